/*
 * Binds the item_registry card layout to typed references for its four text views. The inflate
 * overloads build the view tree and pass it to bind, which finds each child by ID in a fixed
 * order. bind only constructs the binding when all four children are present; otherwise it throws,
 * naming the first absent ID.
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

public final class ItemRegistryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvFilename;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotes;

  private ItemRegistryBinding(@NonNull CardView rootView, @NonNull TextView tvFilename,
      @NonNull TextView tvMeta, @NonNull TextView tvName, @NonNull TextView tvNotes) {
    this.rootView = rootView;
    this.tvFilename = tvFilename;
    this.tvMeta = tvMeta;
    this.tvName = tvName;
    this.tvNotes = tvNotes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegistryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegistryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at this point; attaching happens afterwards
    // and only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_registry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegistryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id keeps the
    // failing ID; e.g. if tvFilename and tvMeta are found but tvName is missing, id is left at
    // R.id.tvName.
    missingId: {
      id = R.id.tvFilename;
      TextView tvFilename = ViewBindings.findChildViewById(rootView, id);
      if (tvFilename == null) {
        break missingId;
      }

      id = R.id.tvMeta;
      TextView tvMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvMeta == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root that is not a CardView throws ClassCastException
      // here, after all four children have already been found.
      return new ItemRegistryBinding((CardView) rootView, tvFilename, tvMeta, tvName, tvNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
