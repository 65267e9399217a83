/*
 * Binds the item_registry_page layout, a FrameLayout holding one text view and two image views, to
 * typed fields. Callers can inflate through either overload or bind an existing view. Both routes
 * end in bind, which resolves the three children in order and throws on the first one that is
 * missing, so a returned binding has no null fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class ItemRegistryPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final ImageView pageRemove;

  @NonNull
  public final ImageView pageThumb;

  private ItemRegistryPageBinding(@NonNull FrameLayout rootView, @NonNull TextView pageNumber,
      @NonNull ImageView pageRemove, @NonNull ImageView pageThumb) {
    this.rootView = rootView;
    this.pageNumber = pageNumber;
    this.pageRemove = pageRemove;
    this.pageThumb = pageThumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegistryPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegistryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the new root takes the parent's layout parameters without
    // being added yet; the addView call below does the attaching when it is requested, and it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_registry_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegistryPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If a child is missing, the block exits with id still set to that child's ID; e.g. if
    // pageNumber resolves and pageRemove does not, the exception names pageRemove.
    missingId: {
      id = R.id.pageNumber;
      TextView pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.pageRemove;
      ImageView pageRemove = ViewBindings.findChildViewById(rootView, id);
      if (pageRemove == null) {
        break missingId;
      }

      id = R.id.pageThumb;
      ImageView pageThumb = ViewBindings.findChildViewById(rootView, id);
      if (pageThumb == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a FrameLayout throws ClassCastException
      // instead of the missing-view error.
      return new ItemRegistryPageBinding((FrameLayout) rootView, pageNumber, pageRemove, pageThumb);
    }
    // getResourceName turns the numeric ID into its resource name, so the message identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
