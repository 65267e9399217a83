/*
 * Holds typed references to the views of the crop_item layout, whose root is a CardView. Either
 * inflate overload builds the view tree and passes it to bind. bind looks up each required child
 * by id and returns a binding with every field set, or throws naming the first id it could not
 * find. Callers reach the tree through getRoot and the public fields, and nothing here changes
 * after construction.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class CropItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as the root: bind fills it from rootView itself rather than from a child lookup.
   */
  @NonNull
  public final CardView itemCont;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView pImage;

  @NonNull
  public final TextView statusView;

  private CropItemBinding(@NonNull CardView rootView, @NonNull ImageView icon,
      @NonNull CardView itemCont, @NonNull LinearLayout layout1, @NonNull TextView nameView,
      @NonNull ImageView pImage, @NonNull TextView statusView) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemCont = itemCont;
    this.layout1 = layout1;
    this.nameView = nameView;
    this.pImage = pImage;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CropItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false stops it from
    // attaching. The addView below does the attaching, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.crop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Casts the root itself, after icon has already been found; a root that is not a CardView
      // throws ClassCastException here.
      CardView itemCont = (CardView) rootView;

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.pImage;
      ImageView pImage = ViewBindings.findChildViewById(rootView, id);
      if (pImage == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      return new CropItemBinding((CardView) rootView, icon, itemCont, layout1, nameView, pImage,
          statusView);
    }
    // id still holds the lookup that failed. For example, if icon is found but layout1 is absent,
    // id is R.id.layout1 and the message ends in the resource name, such as :id/layout1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
