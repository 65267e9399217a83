/*
 * Wraps the views of the item_floor_booking layout: the CardView root and four TextViews inside
 * it. Each inflate overload creates the tree and hands it to bind. bind resolves every required
 * child by id before calling the private constructor, so no field of a returned instance is null.
 * A missing child ends the process with a NullPointerException that names its resource.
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

public final class ItemFloorBookingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Shares its object with rootView, since bind takes it from a cast of the root, not from an id
   * lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView tvBales;

  @NonNull
  public final TextView tvGrowerID;

  @NonNull
  public final TextView tvSaleDate;

  @NonNull
  public final TextView tvSalesFloor;

  /**
   * Reached only from bind after all four children were found, which keeps the non-null
   * annotations true.
   */
  private ItemFloorBookingBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView tvBales, @NonNull TextView tvGrowerID, @NonNull TextView tvSaleDate,
      @NonNull TextView tvSalesFloor) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvBales = tvBales;
    this.tvGrowerID = tvGrowerID;
    this.tvSaleDate = tvSaleDate;
    this.tvSalesFloor = tvSalesFloor;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFloorBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false, which leaves the root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFloorBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so attaching is done only by the addView below. The parent
    // still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.item_floor_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloorBookingBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup fails, id names that view. For example, with tvSaleDate missing, tvBales and
    // tvGrowerID succeed, id is then set to tvSaleDate, and the break leaves with that id.
    missingId: {
      // The cast happens before any search, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view error.
      CardView cardView = (CardView) rootView;

      id = R.id.tvBales;
      TextView tvBales = ViewBindings.findChildViewById(rootView, id);
      if (tvBales == null) {
        break missingId;
      }

      id = R.id.tvGrowerID;
      TextView tvGrowerID = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowerID == null) {
        break missingId;
      }

      id = R.id.tvSaleDate;
      TextView tvSaleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleDate == null) {
        break missingId;
      }

      id = R.id.tvSalesFloor;
      TextView tvSalesFloor = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesFloor == null) {
        break missingId;
      }

      return new ItemFloorBookingBinding((CardView) rootView, cardView, tvBales, tvGrowerID,
          tvSaleDate, tvSalesFloor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view, reported as a NullPointerException with the
    // view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
