/*
 * Gives typed access to the item_input layout: a CardView root and six TextViews inside it. Views
 * are created by inflate or taken from an existing tree, and bind then checks and collects them.
 * bind checks the children in a fixed order and throws a NullPointerException naming the first
 * missing id. The resulting object holds only final references, set once by the private
 * constructor.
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

public final class ItemInputBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView, since bind takes it by casting the root.
   */
  @NonNull
  public final CardView inputCont;

  @NonNull
  public final TextView tvAssignedBy;

  @NonNull
  public final TextView tvDateAssigned;

  @NonNull
  public final TextView tvGrowerId;

  @NonNull
  public final TextView tvInputName;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvSeason;

  /**
   * Only bind calls this, and only after all six lookups have returned non-null views.
   */
  private ItemInputBinding(@NonNull CardView rootView, @NonNull CardView inputCont,
      @NonNull TextView tvAssignedBy, @NonNull TextView tvDateAssigned,
      @NonNull TextView tvGrowerId, @NonNull TextView tvInputName, @NonNull TextView tvQuantity,
      @NonNull TextView tvSeason) {
    this.rootView = rootView;
    this.inputCont = inputCont;
    this.tvAssignedBy = tvAssignedBy;
    this.tvDateAssigned = tvDateAssigned;
    this.tvGrowerId = tvGrowerId;
    this.tvInputName = tvInputName;
    this.tvQuantity = tvQuantity;
    this.tvSeason = tvSeason;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when attachToParent is true, and lets the addView below do
    // it. A true flag with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break always carries the id of the view that failed.
    // With tvQuantity and tvSeason both missing, the message names tvQuantity, because it is
    // checked first.
    missingId: {
      // Casting first means a root that is not a CardView throws ClassCastException before any
      // child is searched.
      CardView inputCont = (CardView) rootView;

      id = R.id.tvAssignedBy;
      // Each lookup searches below rootView, and the assignment casts the result to TextView.
      TextView tvAssignedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedBy == null) {
        break missingId;
      }

      id = R.id.tvDateAssigned;
      TextView tvDateAssigned = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAssigned == null) {
        break missingId;
      }

      id = R.id.tvGrowerId;
      TextView tvGrowerId = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowerId == null) {
        break missingId;
      }

      id = R.id.tvInputName;
      TextView tvInputName = ViewBindings.findChildViewById(rootView, id);
      if (tvInputName == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvSeason;
      TextView tvSeason = ViewBindings.findChildViewById(rootView, id);
      if (tvSeason == null) {
        break missingId;
      }

      return new ItemInputBinding((CardView) rootView, inputCont, tvAssignedBy, tvDateAssigned,
          tvGrowerId, tvInputName, tvQuantity, tvSeason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the full resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
