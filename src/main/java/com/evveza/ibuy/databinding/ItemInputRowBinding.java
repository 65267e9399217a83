/*
 * Collects the views of the item_input_row layout: an icon image inside a FrameLayout tile and
 * three TextViews, all under a CardView root. inflate creates the tree and passes it to bind. bind
 * resolves each child by id and builds the holder, or throws a NullPointerException with the first
 * missing id. No public field holds the root; it is reached only through getRoot.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class ItemInputRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView rowIcon;

  @NonNull
  public final FrameLayout rowIconTile;

  @NonNull
  public final TextView rowProductName;

  @NonNull
  public final TextView rowQuantityChip;

  @NonNull
  public final TextView rowStatusChip;

  /**
   * Private, so bind is the only caller and guarantees every argument is non-null.
   */
  private ItemInputRowBinding(@NonNull CardView rootView, @NonNull ImageView rowIcon,
      @NonNull FrameLayout rowIconTile, @NonNull TextView rowProductName,
      @NonNull TextView rowQuantityChip, @NonNull TextView rowStatusChip) {
    this.rootView = rootView;
    this.rowIcon = rowIcon;
    this.rowIconTile = rowIconTile;
    this.rowProductName = rowProductName;
    this.rowQuantityChip = rowQuantityChip;
    this.rowStatusChip = rowStatusChip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which leaves the row detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so any attaching is done by addView below. That path needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_input_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputRowBinding bind(@NonNull View rootView) {
    int id;
    // The root is not cast until the constructor call, so a missing child is reported before a
    // wrong root type would raise ClassCastException.
    missingId: {
      id = R.id.rowIcon;
      // The generic result is cast to ImageView by the assignment, so a view of another type with
      // this id throws ClassCastException.
      ImageView rowIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowIcon == null) {
        break missingId;
      }

      id = R.id.rowIconTile;
      // Looked up separately from rowIcon, so the tile and the icon must each have their own id in
      // the layout.
      FrameLayout rowIconTile = ViewBindings.findChildViewById(rootView, id);
      if (rowIconTile == null) {
        break missingId;
      }

      id = R.id.rowProductName;
      TextView rowProductName = ViewBindings.findChildViewById(rootView, id);
      if (rowProductName == null) {
        break missingId;
      }

      id = R.id.rowQuantityChip;
      TextView rowQuantityChip = ViewBindings.findChildViewById(rootView, id);
      if (rowQuantityChip == null) {
        break missingId;
      }

      id = R.id.rowStatusChip;
      TextView rowStatusChip = ViewBindings.findChildViewById(rootView, id);
      if (rowStatusChip == null) {
        break missingId;
      }

      // Casting to CardView here throws ClassCastException if the root is another type, even
      // though every child was found.
      return new ItemInputRowBinding((CardView) rootView, rowIcon, rowIconTile, rowProductName,
          rowQuantityChip, rowStatusChip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, so id names the first view in lookup order that was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
