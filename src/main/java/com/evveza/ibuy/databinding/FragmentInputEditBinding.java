/*
 * Wraps the fragment_input_edit layout, rooted at a ScrollView, around a Spinner, two EditTexts
 * and a Button. Both inflate overloads hand the inflated root to bind, which resolves the four ids
 * in order and throws on the first absent one. Otherwise bind passes the views to the private
 * constructor.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class FragmentInputEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Spinner inputNameField;

  @NonNull
  public final EditText nrcField;

  @NonNull
  public final EditText quantityField;

  @NonNull
  public final Button submitButton;

  private FragmentInputEditBinding(@NonNull ScrollView rootView, @NonNull Spinner inputNameField,
      @NonNull EditText nrcField, @NonNull EditText quantityField, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.inputNameField = inputNameField;
    this.nrcField = nrcField;
    this.quantityField = quantityField;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the ScrollView itself reaches bind;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_input_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputEditBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // With four lookups, a layout missing both nrcField and submitButton reports nrcField, the
    // second one, because the break leaves before submitButton is searched.
    missingId: {
      id = R.id.inputNameField;
      Spinner inputNameField = ViewBindings.findChildViewById(rootView, id);
      if (inputNameField == null) {
        break missingId;
      }

      id = R.id.nrcField;
      EditText nrcField = ViewBindings.findChildViewById(rootView, id);
      if (nrcField == null) {
        break missingId;
      }

      id = R.id.quantityField;
      EditText quantityField = ViewBindings.findChildViewById(rootView, id);
      if (quantityField == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all four views are found and throws ClassCastException
      // if the root is another type.
      return new FragmentInputEditBinding((ScrollView) rootView, inputNameField, nrcField,
          quantityField, submitButton);
    }
    // The message carries the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
