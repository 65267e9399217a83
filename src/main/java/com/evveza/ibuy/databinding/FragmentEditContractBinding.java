/*
 * Holds typed references to the nine views of the fragment_edit_contract layout: a scrolling root,
 * three spinners, four text fields and a button. Callers get an instance from either inflate
 * overload, which builds the view tree and passes it to bind, or by calling bind on a tree they
 * already hold. bind resolves every child before it constructs the object, so a finished instance
 * has no null field, and a layout that lacks any of the ids fails with an exception instead.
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

public final class FragmentEditContractBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Spinner cropField;

  @NonNull
  public final EditText hectarageField;

  @NonNull
  public final EditText nrcField;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText tbzNumberField;

  @NonNull
  public final EditText tpinField;

  @NonNull
  public final Spinner varietyField;

  @NonNull
  public final Spinner yearSpinner;

  /**
   * Stores the references exactly as bind found them and checks nothing itself, so the non-null
   * guarantee rests entirely on bind.
   */
  private FragmentEditContractBinding(@NonNull ScrollView rootView, @NonNull Spinner cropField,
      @NonNull EditText hectarageField, @NonNull EditText nrcField, @NonNull Button submitButton,
      @NonNull EditText tbzNumberField, @NonNull EditText tpinField, @NonNull Spinner varietyField,
      @NonNull Spinner yearSpinner) {
    this.rootView = rootView;
    this.cropField = cropField;
    this.hectarageField = hectarageField;
    this.nrcField = nrcField;
    this.submitButton = submitButton;
    this.tbzNumberField = tbzNumberField;
    this.tpinField = tpinField;
    this.varietyField = varietyField;
    this.yearSpinner = yearSpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditContractBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false: the returned root has no parent and no container layout
    // params, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which is what bind needs, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_edit_contract, parent, false);
    // attachToParent true requires a non-null parent; otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditContractBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.cropField;
      Spinner cropField = ViewBindings.findChildViewById(rootView, id);
      if (cropField == null) {
        break missingId;
      }

      id = R.id.hectarageField;
      EditText hectarageField = ViewBindings.findChildViewById(rootView, id);
      if (hectarageField == null) {
        break missingId;
      }

      id = R.id.nrcField;
      EditText nrcField = ViewBindings.findChildViewById(rootView, id);
      if (nrcField == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tbzNumberField;
      EditText tbzNumberField = ViewBindings.findChildViewById(rootView, id);
      if (tbzNumberField == null) {
        break missingId;
      }

      id = R.id.tpinField;
      EditText tpinField = ViewBindings.findChildViewById(rootView, id);
      if (tpinField == null) {
        break missingId;
      }

      id = R.id.varietyField;
      Spinner varietyField = ViewBindings.findChildViewById(rootView, id);
      if (varietyField == null) {
        break missingId;
      }

      id = R.id.yearSpinner;
      Spinner yearSpinner = ViewBindings.findChildViewById(rootView, id);
      if (yearSpinner == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView, even when all eight children
      // resolved.
      return new FragmentEditContractBinding((ScrollView) rootView, cropField, hectarageField,
          nrcField, submitButton, tbzNumberField, tpinField, varietyField, yearSpinner);
    }
    // Reached only by a break, so id still holds the first id in check order that failed.
    // getResourceName gives a form such as package:id/cropField for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
