/*
 * Binds the item_dashboard_floor card layout to five text views: floor_bales, floor_code,
 * floor_name, floor_value and floor_weight. inflate produces the view tree and passes it to bind,
 * which resolves each child once in a fixed order and hands them to the private constructor. The
 * binding exists only when all five were found, so its fields need no null checks.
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

public final class ItemDashboardFloorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView floorBales;

  @NonNull
  public final TextView floorCode;

  @NonNull
  public final TextView floorName;

  @NonNull
  public final TextView floorValue;

  @NonNull
  public final TextView floorWeight;

  /**
   * All five arguments after the root are TextViews, so swapping two of them would still compile.
   * Their order must stay in step with the call in bind and the assignments below.
   */
  private ItemDashboardFloorBinding(@NonNull CardView rootView, @NonNull TextView floorBales,
      @NonNull TextView floorCode, @NonNull TextView floorName, @NonNull TextView floorValue,
      @NonNull TextView floorWeight) {
    this.rootView = rootView;
    this.floorBales = floorBales;
    this.floorCode = floorCode;
    this.floorName = floorName;
    this.floorValue = floorValue;
    this.floorWeight = floorWeight;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The view is added to it afterwards if requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dashboard_floor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardFloorBinding bind(@NonNull View rootView) {
    // id keeps the view currently looked up, so a missing one can be named in the error.
    int id;
    // Lookups go floor_bales, floor_code, floor_name, floor_value, floor_weight. With floor_name
    // and floor_weight both absent, the message names floor_name.
    missingId: {
      id = R.id.floor_bales;
      TextView floorBales = ViewBindings.findChildViewById(rootView, id);
      if (floorBales == null) {
        break missingId;
      }

      id = R.id.floor_code;
      TextView floorCode = ViewBindings.findChildViewById(rootView, id);
      if (floorCode == null) {
        break missingId;
      }

      id = R.id.floor_name;
      TextView floorName = ViewBindings.findChildViewById(rootView, id);
      if (floorName == null) {
        break missingId;
      }

      id = R.id.floor_value;
      TextView floorValue = ViewBindings.findChildViewById(rootView, id);
      if (floorValue == null) {
        break missingId;
      }

      id = R.id.floor_weight;
      TextView floorWeight = ViewBindings.findChildViewById(rootView, id);
      if (floorWeight == null) {
        break missingId;
      }

      return new ItemDashboardFloorBinding((CardView) rootView, floorBales, floorCode, floorName,
          floorValue, floorWeight);
    }
    // getResourceName yields the qualified name, such as package:id/floor_weight, which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
