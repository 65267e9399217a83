/*
 * Turns the fragment_pan_edit layout into an object with typed references to its three text fields
 * and its submit button. Both inflate overloads inflate the layout and pass the new root to bind.
 * bind looks up each child by ID, and the constructor is reached only if every lookup succeeds.
 * The root must be a ScrollView, which getRoot returns with that type.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class FragmentPanEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText cardNoField;

  @NonNull
  public final EditText nrcField;

  @NonNull
  public final EditText panField;

  @NonNull
  public final Button submitButton;

  /**
   * Private so the only way in is bind, which guarantees all four children were found.
   */
  private FragmentPanEditBinding(@NonNull ScrollView rootView, @NonNull EditText cardNoField,
      @NonNull EditText nrcField, @NonNull EditText panField, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.cardNoField = cardNoField;
    this.nrcField = nrcField;
    this.panField = panField;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPanEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPanEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A false attach flag makes inflate return the new root instead of the parent. A non-null
    // parent still gives it layout params. Attaching is then done by hand, and only when asked,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_pan_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPanEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order cardNoField, nrcField, panField, submitButton. The first one
    // missing stops the search with id set to it, so if both nrcField and panField are absent, the
    // error names nrcField.
    missingId: {
      id = R.id.cardNoField;
      EditText cardNoField = ViewBindings.findChildViewById(rootView, id);
      if (cardNoField == null) {
        break missingId;
      }

      id = R.id.nrcField;
      EditText nrcField = ViewBindings.findChildViewById(rootView, id);
      if (nrcField == null) {
        break missingId;
      }

      id = R.id.panField;
      EditText panField = ViewBindings.findChildViewById(rootView, id);
      if (panField == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ScrollView.
      return new FragmentPanEditBinding((ScrollView) rootView, cardNoField, nrcField, panField,
          submitButton);
    }
    // The missing ID is turned into its resource name so the NullPointerException message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
