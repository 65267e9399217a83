/*
 * Binds the item_audit_entry card layout to its two text views, aeAction and aeMeta. Callers
 * either inflate it, which creates the tree and then calls bind, or call bind on a view they
 * already have. bind fails with a NullPointerException naming the first missing child.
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

public final class ItemAuditEntryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView aeAction;

  @NonNull
  public final TextView aeMeta;

  private ItemAuditEntryBinding(@NonNull CardView rootView, @NonNull TextView aeAction,
      @NonNull TextView aeMeta) {
    this.rootView = rootView;
    this.aeAction = aeAction;
    this.aeMeta = aeMeta;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuditEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuditEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the card itself, not the parent, is returned and bound; a true
    // attachToParent then adds it explicitly.
    View root = inflater.inflate(R.layout.item_audit_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuditEntryBinding bind(@NonNull View rootView) {
    // id keeps the view currently looked up, so a missing one can be named in the error.
    int id;
    // With both ids absent, aeAction is named because it is checked first.
    missingId: {
      id = R.id.aeAction;
      TextView aeAction = ViewBindings.findChildViewById(rootView, id);
      if (aeAction == null) {
        break missingId;
      }

      id = R.id.aeMeta;
      TextView aeMeta = ViewBindings.findChildViewById(rootView, id);
      if (aeMeta == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast after both lookups have passed.
      return new ItemAuditEntryBinding((CardView) rootView, aeAction, aeMeta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
