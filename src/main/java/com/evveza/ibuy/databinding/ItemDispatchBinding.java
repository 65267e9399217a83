/*
 * Holds typed references to the views of the item_dispatch layout: a CardView root plus seven
 * TextViews found beneath it. Both inflate overloads end in bind, which either returns a holder
 * with every field filled or throws naming the first id it could not find. All fields are final
 * and are set once by the private constructor, so a holder stays tied to the one view tree it was
 * bound to.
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

public final class ItemDispatchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView mainCont;

  @NonNull
  public final TextView tvCreatedDate;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvMaterialType;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvTransporter;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already been
   * checked for null there.
   */
  private ItemDispatchBinding(@NonNull CardView rootView, @NonNull CardView mainCont,
      @NonNull TextView tvCreatedDate, @NonNull TextView tvDriverName,
      @NonNull TextView tvFrom, @NonNull TextView tvMaterialType, @NonNull TextView tvStatus,
      @NonNull TextView tvTo, @NonNull TextView tvTransporter) {
    this.rootView = rootView;
    this.mainCont = mainCont;
    this.tvCreatedDate = tvCreatedDate;
    this.tvDriverName = tvDriverName;
    this.tvFrom = tvFrom;
    this.tvMaterialType = tvMaterialType;
    this.tvStatus = tvStatus;
    this.tvTo = tvTo;
    this.tvTransporter = tvTransporter;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. The parent is
    // passed only so the root's layout params are computed from it, and attaching is left to the
    // explicit addView below. If attachToParent is true but parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDispatchBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so when a break leaves this block, id holds
    // the first view that was not found. Because the lookups run in this order, if both tvFrom and
    // tvTo are missing the message names tvFrom.
    missingId: {
      // Throws ClassCastException if the root is not a CardView, before any child lookup runs.
      CardView mainCont = (CardView) rootView;

      id = R.id.tvCreatedDate;
      TextView tvCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedDate == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvMaterialType;
      TextView tvMaterialType = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialType == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tvTransporter;
      TextView tvTransporter = ViewBindings.findChildViewById(rootView, id);
      if (tvTransporter == null) {
        break missingId;
      }

      return new ItemDispatchBinding((CardView) rootView, mainCont, tvCreatedDate, tvDriverName,
          tvFrom, tvMaterialType, tvStatus, tvTo, tvTransporter);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
