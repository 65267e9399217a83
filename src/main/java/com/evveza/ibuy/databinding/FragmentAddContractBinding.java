/*
 * Binds the fragment_add_contract layout. Its ScrollView root holds skip and confirm buttons,
 * three Spinners for crop type, variety and year, and text inputs for grower, hectarage, tbznumber
 * and tpin. inflate creates the tree, and bind collects the nine children by id into final fields.
 * Any absent child ends the lookup with a NullPointerException naming it. Callers read the widgets
 * through these fields and getRoot.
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

public final class FragmentAddContractBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSkipStep;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final Spinner cropType1;

  @NonNull
  public final EditText grower;

  @NonNull
  public final EditText hectarage;

  @NonNull
  public final EditText tbznumber;

  @NonNull
  public final EditText tpin;

  @NonNull
  public final Spinner varietyField;

  @NonNull
  public final Spinner yearSpinner;

  private FragmentAddContractBinding(@NonNull ScrollView rootView, @NonNull Button btnSkipStep,
      @NonNull Button confirmBtn, @NonNull Spinner cropType1, @NonNull EditText grower,
      @NonNull EditText hectarage, @NonNull EditText tbznumber, @NonNull EditText tpin,
      @NonNull Spinner varietyField, @NonNull Spinner yearSpinner) {
    this.rootView = rootView;
    this.btnSkipStep = btnSkipStep;
    this.confirmBtn = confirmBtn;
    this.cropType1 = cropType1;
    this.grower = grower;
    this.hectarage = hectarage;
    this.tbznumber = tbznumber;
    this.tpin = tpin;
    this.varietyField = varietyField;
    this.yearSpinner = yearSpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so its return value is always the new root. addView then
    // attaches it if requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_add_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddContractBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Layout ids mix styles (btn_skip_step, confirm_btn, cropType1, yearSpinner), so each lookup
      // uses the exact layout id while the fields use camel case.
      id = R.id.btn_skip_step;
      Button btnSkipStep = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipStep == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.cropType1;
      // The Spinner lookups assume the layout declares Spinner for these ids; a different widget
      // class throws ClassCastException on assignment rather than taking the missing-view path.
      Spinner cropType1 = ViewBindings.findChildViewById(rootView, id);
      if (cropType1 == null) {
        break missingId;
      }

      id = R.id.grower;
      EditText grower = ViewBindings.findChildViewById(rootView, id);
      if (grower == null) {
        break missingId;
      }

      id = R.id.hectarage;
      EditText hectarage = ViewBindings.findChildViewById(rootView, id);
      if (hectarage == null) {
        break missingId;
      }

      id = R.id.tbznumber;
      EditText tbznumber = ViewBindings.findChildViewById(rootView, id);
      if (tbznumber == null) {
        break missingId;
      }

      id = R.id.tpin;
      EditText tpin = ViewBindings.findChildViewById(rootView, id);
      if (tpin == null) {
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

      // Reached only when all nine lookups returned non-null, so every field of the new binding is
      // set.
      return new FragmentAddContractBinding((ScrollView) rootView, btnSkipStep, confirmBtn, cropType1,
          grower, hectarage, tbznumber, tpin, varietyField, yearSpinner);
    }
    // Example: if only yearSpinner is absent, the eight earlier lookups pass, id ends as
    // R.id.yearSpinner and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
