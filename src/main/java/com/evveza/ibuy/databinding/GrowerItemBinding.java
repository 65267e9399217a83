/*
 * Binds the grower_item card layout, whose root is a CardView, to typed fields for its text, image
 * and container children. inflate creates the view tree and hands it to bind. bind looks up the
 * children in a fixed order and, if all exist, builds the binding through the private constructor.
 * Unlike the other children, gcard is not looked up: it is the root itself, so gcard and getRoot
 * return the same object.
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

public final class GrowerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cmpBank;

  @NonNull
  public final TextView cmpContract;

  @NonNull
  public final TextView cmpCrop;

  @NonNull
  public final TextView cmpInput;

  @NonNull
  public final CardView gcard;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView pImage;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView syncBadge;

  private GrowerItemBinding(@NonNull CardView rootView, @NonNull TextView cmpBank,
      @NonNull TextView cmpContract, @NonNull TextView cmpCrop, @NonNull TextView cmpInput,
      @NonNull CardView gcard, @NonNull ImageView icon, @NonNull LinearLayout layout1,
      @NonNull TextView nameView, @NonNull ImageView pImage, @NonNull TextView statusView,
      @NonNull TextView syncBadge) {
    this.rootView = rootView;
    this.cmpBank = cmpBank;
    this.cmpContract = cmpContract;
    this.cmpCrop = cmpCrop;
    this.cmpInput = cmpInput;
    this.gcard = gcard;
    this.icon = icon;
    this.layout1 = layout1;
    this.nameView = nameView;
    this.pImage = pImage;
    this.statusView = statusView;
    this.syncBadge = syncBadge;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GrowerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrowerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the card pick up the parent's layout params
    // without being added, so the caller decides separately whether to attach it.
    View root = inflater.inflate(R.layout.grower_item, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrowerItemBinding bind(@NonNull View rootView) {
    // id keeps the view currently looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in declaration order, and the first missing id ends the block and is the one
    // named in the exception. For example, with cmpCrop and syncBadge both absent, the message
    // names cmpCrop.
    missingId: {
      id = R.id.cmpBank;
      TextView cmpBank = ViewBindings.findChildViewById(rootView, id);
      if (cmpBank == null) {
        break missingId;
      }

      id = R.id.cmpContract;
      TextView cmpContract = ViewBindings.findChildViewById(rootView, id);
      if (cmpContract == null) {
        break missingId;
      }

      id = R.id.cmpCrop;
      TextView cmpCrop = ViewBindings.findChildViewById(rootView, id);
      if (cmpCrop == null) {
        break missingId;
      }

      id = R.id.cmpInput;
      TextView cmpInput = ViewBindings.findChildViewById(rootView, id);
      if (cmpInput == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, since it is the card itself. A root that is
      // not a CardView fails at this cast with a ClassCastException, before icon and the later ids
      // are checked.
      CardView gcard = (CardView) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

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

      id = R.id.syncBadge;
      TextView syncBadge = ViewBindings.findChildViewById(rootView, id);
      if (syncBadge == null) {
        break missingId;
      }

      // The root argument and gcard are the same view, passed once as getRoot's value and once as
      // the named field.
      return new GrowerItemBinding((CardView) rootView, cmpBank, cmpContract, cmpCrop, cmpInput,
          gcard, icon, layout1, nameView, pImage, statusView, syncBadge);
    }
    // Builds the error text from the id that failed, as a qualified resource name in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
