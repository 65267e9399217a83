/*
 * Binds the user_list_item layout, a ConstraintLayout with three text views, to typed fields.
 * Callers get a binding from either inflate overload or from bind on an existing view. Both routes
 * go through bind, which resolves the three children by ID in order and throws on the first one
 * that is missing, so a returned binding always has all three fields set.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class UserListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names are camel-case forms of the underscore IDs; this one is found through
   * R.id.ibuynumber_view.
   */
  @NonNull
  public final TextView ibuynumberView;

  @NonNull
  public final TextView nrcView;

  @NonNull
  public final TextView unameView;

  private UserListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ibuynumberView, @NonNull TextView nrcView, @NonNull TextView unameView) {
    this.rootView = rootView;
    this.ibuynumberView = ibuynumberView;
    this.nrcView = nrcView;
    this.unameView = unameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the parent's layout parameters apply; it is attached below only
    // when requested, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress; if ibuynumber_view resolves but nrc_view does not, the
    // break leaves id at R.id.nrc_view and the message names it.
    missingId: {
      id = R.id.ibuynumber_view;
      TextView ibuynumberView = ViewBindings.findChildViewById(rootView, id);
      if (ibuynumberView == null) {
        break missingId;
      }

      id = R.id.nrc_view;
      TextView nrcView = ViewBindings.findChildViewById(rootView, id);
      if (nrcView == null) {
        break missingId;
      }

      id = R.id.uname_view;
      TextView unameView = ViewBindings.findChildViewById(rootView, id);
      if (unameView == null) {
        break missingId;
      }

      // The unchecked cast requires a ConstraintLayout root; any other type throws
      // ClassCastException here.
      return new UserListItemBinding((ConstraintLayout) rootView, ibuynumberView, nrcView,
          unameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
