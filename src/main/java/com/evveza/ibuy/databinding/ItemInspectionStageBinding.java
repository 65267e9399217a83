/*
 * Binds the item_inspection_stage layout: a CardView root holding two TextViews. Both inflate
 * overloads end in bind, which finds the two children by id or throws a NullPointerException with
 * the missing resource name. The root is cast only when the holder is built.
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

public final class ItemInspectionStageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView sMeta;

  @NonNull
  public final TextView sName;

  /**
   * Private, so bind is the only way to build an instance, after both children were found.
   */
  private ItemInspectionStageBinding(@NonNull CardView rootView, @NonNull TextView sMeta,
      @NonNull TextView sName) {
    this.rootView = rootView;
    this.sMeta = sMeta;
    this.sName = sName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspectionStageBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspectionStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater. addView does it when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_inspection_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspectionStageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // s_meta is checked first, so if both views are absent the error names s_meta.
      id = R.id.s_meta;
      TextView sMeta = ViewBindings.findChildViewById(rootView, id);
      if (sMeta == null) {
        break missingId;
      }

      id = R.id.s_name;
      TextView sName = ViewBindings.findChildViewById(rootView, id);
      if (sName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView, once both lookups have passed.
      return new ItemInspectionStageBinding((CardView) rootView, sMeta, sName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
