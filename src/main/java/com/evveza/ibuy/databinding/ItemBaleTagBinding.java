/*
 * Binds the item_bale_tag card layout, exposing its tvBales, tvGrowerID and tvType text views plus
 * the card itself. inflate creates the tree and calls bind. bind takes the root as the card, then
 * looks up the three children in order and throws naming the first one missing. cardView and
 * getRoot return the same CardView.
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

public final class ItemBaleTagBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView tvBales;

  @NonNull
  public final TextView tvGrowerID;

  @NonNull
  public final TextView tvType;

  private ItemBaleTagBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView tvBales, @NonNull TextView tvGrowerID, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvBales = tvBales;
    this.tvGrowerID = tvGrowerID;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaleTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaleTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the card as the returned root. When attachToParent is true the
    // card is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_bale_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaleTagBinding bind(@NonNull View rootView) {
    // id keeps the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails here with a
      // ClassCastException even if all three children are present.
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

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The same root object fills both the private root and the public cardView field.
      return new ItemBaleTagBinding((CardView) rootView, cardView, tvBales, tvGrowerID, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
