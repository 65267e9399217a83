/*
 * Binds the item_about_row layout, a LinearLayout row with a label, a value and a divider view, to
 * typed fields. Every path ends in bind, which resolves the three children in order and builds the
 * binding only when all are present, so none of the public fields is null.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class ItemAboutRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class placed under row_divider in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View rowDivider;

  @NonNull
  public final TextView rowLabel;

  @NonNull
  public final TextView rowValue;

  private ItemAboutRowBinding(@NonNull LinearLayout rootView, @NonNull View rowDivider,
      @NonNull TextView rowLabel, @NonNull TextView rowValue) {
    this.rootView = rootView;
    this.rowDivider = rowDivider;
    this.rowLabel = rowLabel;
    this.rowValue = rowValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the row itself; attaching, if asked for, is
    // done by the check below.
    View root = inflater.inflate(R.layout.item_about_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutRowBinding bind(@NonNull View rootView) {
    // id keeps the view currently looked up, so a missing one can be named in the error.
    int id;
    // row_divider is looked up first, so a layout lacking both it and row_value reports
    // row_divider.
    missingId: {
      id = R.id.row_divider;
      View rowDivider = ViewBindings.findChildViewById(rootView, id);
      if (rowDivider == null) {
        break missingId;
      }

      id = R.id.row_label;
      TextView rowLabel = ViewBindings.findChildViewById(rootView, id);
      if (rowLabel == null) {
        break missingId;
      }

      id = R.id.row_value;
      TextView rowValue = ViewBindings.findChildViewById(rootView, id);
      if (rowValue == null) {
        break missingId;
      }

      return new ItemAboutRowBinding((LinearLayout) rootView, rowDivider, rowLabel, rowValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
