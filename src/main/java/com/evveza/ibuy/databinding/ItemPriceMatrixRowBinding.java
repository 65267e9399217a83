/*
 * Wraps the item_price_matrix_row layout: a CardView root with three TextViews below it. bind
 * finds the three children in a fixed order and either builds the holder or throws a
 * NullPointerException naming the first missing id. The inflate overloads only create the tree and
 * pass it on to bind.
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

public final class ItemPriceMatrixRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView pmGrade;

  @NonNull
  public final TextView pmPrice;

  @NonNull
  public final TextView pmType;

  /**
   * Only bind calls this, with all three views already checked for null.
   */
  private ItemPriceMatrixRowBinding(@NonNull CardView rootView, @NonNull TextView pmGrade,
      @NonNull TextView pmPrice, @NonNull TextView pmType) {
    this.rootView = rootView;
    this.pmGrade = pmGrade;
    this.pmPrice = pmPrice;
    this.pmType = pmType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceMatrixRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceMatrixRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attaching happens through addView when
    // requested. That requires a non-null parent.
    View root = inflater.inflate(R.layout.item_price_matrix_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceMatrixRowBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so with pmPrice missing, pmGrade succeeds, id becomes pmPrice,
    // and the break reports pmPrice.
    missingId: {
      id = R.id.pmGrade;
      TextView pmGrade = ViewBindings.findChildViewById(rootView, id);
      if (pmGrade == null) {
        break missingId;
      }

      id = R.id.pmPrice;
      TextView pmPrice = ViewBindings.findChildViewById(rootView, id);
      if (pmPrice == null) {
        break missingId;
      }

      id = R.id.pmType;
      TextView pmType = ViewBindings.findChildViewById(rootView, id);
      if (pmType == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type throws ClassCastException only after all
      // three views were found.
      return new ItemPriceMatrixRowBinding((CardView) rootView, pmGrade, pmPrice, pmType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
