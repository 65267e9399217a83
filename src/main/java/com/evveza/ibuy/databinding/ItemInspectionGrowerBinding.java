/*
 * Binds the item_inspection_grower layout: a CardView root with two TextViews under it. Inflating
 * goes through bind, which finds both children by id and throws a NullPointerException naming the
 * first missing one. The root is cast only when the object is built.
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

public final class ItemInspectionGrowerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView gMeta;

  @NonNull
  public final TextView gName;

  /**
   * Private, so instances come only from bind, after both lookups have succeeded.
   */
  private ItemInspectionGrowerBinding(@NonNull CardView rootView, @NonNull TextView gMeta,
      @NonNull TextView gName) {
    this.rootView = rootView;
    this.gMeta = gMeta;
    this.gName = gName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspectionGrowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspectionGrowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches through addView only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_inspection_grower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspectionGrowerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before g_name, so if both are missing the message names g_meta.
      id = R.id.g_meta;
      TextView gMeta = ViewBindings.findChildViewById(rootView, id);
      if (gMeta == null) {
        break missingId;
      }

      id = R.id.g_name;
      TextView gName = ViewBindings.findChildViewById(rootView, id);
      if (gName == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after both children were
      // found.
      return new ItemInspectionGrowerBinding((CardView) rootView, gMeta, gName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
