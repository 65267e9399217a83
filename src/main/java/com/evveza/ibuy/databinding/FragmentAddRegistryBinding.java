/*
 * Collects the views of the add-registry layout into one object whose public final fields give
 * typed access to ten child views. Both inflate overloads inflate the layout and pass its top view
 * to bind. bind looks each child up by ID in a fixed order and builds the object only when every
 * one is found; otherwise it throws an exception naming the first absent ID. The layout's top view
 * must be a ScrollView, since bind casts it to one and getRoot returns it as that type.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class FragmentAddRegistryBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, which narrows ViewBinding's View return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCapture;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final EditText notesField;

  @NonNull
  public final HorizontalScrollView pagesScroll;

  @NonNull
  public final LinearLayout pagesStrip;

  @NonNull
  public final EditText titleField;

  @NonNull
  public final TextView tvGrower;

  @NonNull
  public final TextView tvPagesHint;

  @NonNull
  public final TextView tvPagesLabel;

  @NonNull
  public final ProgressBar uploadProgress;

  private FragmentAddRegistryBinding(@NonNull ScrollView rootView, @NonNull Button btnCapture,
      @NonNull Button btnUpload, @NonNull EditText notesField,
      @NonNull HorizontalScrollView pagesScroll, @NonNull LinearLayout pagesStrip,
      @NonNull EditText titleField, @NonNull TextView tvGrower, @NonNull TextView tvPagesHint,
      @NonNull TextView tvPagesLabel, @NonNull ProgressBar uploadProgress) {
    this.rootView = rootView;
    this.btnCapture = btnCapture;
    this.btnUpload = btnUpload;
    this.notesField = notesField;
    this.pagesScroll = pagesScroll;
    this.pagesStrip = pagesStrip;
    this.titleField = titleField;
    this.tvGrower = tvGrower;
    this.tvPagesHint = tvPagesHint;
    this.tvPagesLabel = tvPagesLabel;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddRegistryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, because when attaching it returns the parent rather
   * than the layout's top view that bind needs; the view is added by hand afterwards. A non-null
   * parent still lets the inflater build the root's layout parameters. Passing true with a null
   * parent fails at parent.addView.
   */
  @NonNull
  public static FragmentAddRegistryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_registry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddRegistryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its resource ID left in id.
    int id;
    // Ten lookups run in field order. If titleField and notesField are both absent, the third
    // lookup breaks with id holding R.id.notesField, and titleField, the sixth, is never checked.
    missingId: {
      id = R.id.btnCapture;
      // The result type comes from the assignment, so a view with this ID but another class throws
      // ClassCastException here instead of breaking out.
      Button btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.notesField;
      EditText notesField = ViewBindings.findChildViewById(rootView, id);
      if (notesField == null) {
        break missingId;
      }

      id = R.id.pagesScroll;
      HorizontalScrollView pagesScroll = ViewBindings.findChildViewById(rootView, id);
      if (pagesScroll == null) {
        break missingId;
      }

      id = R.id.pagesStrip;
      LinearLayout pagesStrip = ViewBindings.findChildViewById(rootView, id);
      if (pagesStrip == null) {
        break missingId;
      }

      id = R.id.titleField;
      EditText titleField = ViewBindings.findChildViewById(rootView, id);
      if (titleField == null) {
        break missingId;
      }

      id = R.id.tvGrower;
      TextView tvGrower = ViewBindings.findChildViewById(rootView, id);
      if (tvGrower == null) {
        break missingId;
      }

      id = R.id.tvPagesHint;
      TextView tvPagesHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPagesHint == null) {
        break missingId;
      }

      id = R.id.tvPagesLabel;
      TextView tvPagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPagesLabel == null) {
        break missingId;
      }

      id = R.id.uploadProgress;
      ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; a top view that is not a ScrollView then fails
      // with ClassCastException.
      return new FragmentAddRegistryBinding((ScrollView) rootView, btnCapture, btnUpload,
          notesField, pagesScroll, pagesStrip, titleField, tvGrower, tvPagesHint, tvPagesLabel,
          uploadProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported, e.g. a missing btnUpload gives
    // "Missing required view with ID: com.evveza.ibuy:id/btnUpload".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
