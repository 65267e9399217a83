/*
 * Binds the item_bale_dispatch card layout, exposing its tvBaleID and tvStatus text views as typed
 * fields. inflate builds the view tree and delegates to bind, which checks both ids in order, then
 * casts the root to CardView and constructs the binding.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class ItemBaleDispatchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvBaleID;

  @NonNull
  public final TextView tvStatus;

  private ItemBaleDispatchBinding(@NonNull CardView rootView, @NonNull TextView tvBaleID,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvBaleID = tvBaleID;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaleDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaleDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bale_dispatch, parent, false);
    // Requires a non-null parent, since addView is called without a null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaleDispatchBinding bind(@NonNull View rootView) {
    // id keeps the view currently looked up, so a missing one can be named in the error.
    int id;
    // tvBaleID is checked before tvStatus, so if both are missing the exception names tvBaleID.
    missingId: {
      id = R.id.tvBaleID;
      TextView tvBaleID = ViewBindings.findChildViewById(rootView, id);
      if (tvBaleID == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemBaleDispatchBinding((CardView) rootView, tvBaleID, tvStatus);
    }
    // Only reached through a break, with id holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
