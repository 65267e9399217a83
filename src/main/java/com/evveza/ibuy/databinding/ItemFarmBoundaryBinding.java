/*
 * Binds the item_farm_boundary layout, a MaterialCardView root with four TextViews below it, into
 * one object with a final field per view. Inflating and binding an existing view both go through
 * bind. bind looks up each child in turn and throws a NullPointerException carrying the resource
 * name of the first missing one. A caller therefore either gets every view or no holder at all.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemFarmBoundaryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvHa;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvStatus;

  private ItemFarmBoundaryBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView tvDetails, @NonNull TextView tvHa,
      @NonNull TextView tvLabel, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvDetails = tvDetails;
    this.tvHa = tvHa;
    this.tvLabel = tvLabel;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFarmBoundaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is created without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFarmBoundaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only to compute layout params, with attachToRoot kept false. Attaching happens
    // through addView when attachToParent is set, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_farm_boundary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFarmBoundaryBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor call to the error path, with id
    // still holding that lookup's id.
    missingId: {
      // Fails with ClassCastException if the root is not a MaterialCardView.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.tvDetails;
      // Uses ViewBindings.findChildViewById, which searches the views below rootView. The generic
      // result is cast to TextView by the assignment, so a view of another type with this id
      // throws ClassCastException.
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvHa;
      TextView tvHa = ViewBindings.findChildViewById(rootView, id);
      if (tvHa == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemFarmBoundaryBinding((MaterialCardView) rootView, cardView, tvDetails, tvHa,
          tvLabel, tvStatus);
    }
    // Reached only through a break, so id is always set to the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
