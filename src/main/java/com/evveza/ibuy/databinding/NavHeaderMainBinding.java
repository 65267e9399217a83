/*
 * Binds the nav_header_main layout, a LinearLayout with one image view and two text views, to
 * typed fields. Both inflate overloads pass the new tree to bind, which resolves each child by ID
 * and throws, naming the first missing ID, before any binding is built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is named after the imageView ID, which bind looks up first.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * The camel-case field names come from the underscore IDs, so this field is found through
   * R.id.nav_header_id.
   */
  @NonNull
  public final TextView navHeaderId;

  @NonNull
  public final TextView navHeaderName;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView navHeaderId, @NonNull TextView navHeaderName) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.navHeaderId = navHeaderId;
    this.navHeaderName = navHeaderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with the parent used only for layout parameters, and is
    // attached below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID of the lookup in progress, so after a break it names the missing child; e.g.
    // if imageView is found but nav_header_id is not, the message names nav_header_id.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nav_header_id;
      TextView navHeaderId = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderId == null) {
        break missingId;
      }

      id = R.id.nav_header_name;
      TextView navHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderName == null) {
        break missingId;
      }

      // The unchecked cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new NavHeaderMainBinding((LinearLayout) rootView, imageView, navHeaderId,
          navHeaderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
