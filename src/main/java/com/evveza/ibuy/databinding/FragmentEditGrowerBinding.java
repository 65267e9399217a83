/*
 * Maps the fragment_edit_grower layout onto twenty-one typed fields under a ScrollView root:
 * nineteen EditText inputs, one Spinner and one Button. Instances come from bind, either directly
 * or through one of the two inflate overloads, which create the tree first. bind checks each
 * required id in turn and builds the object only after all twenty-one views are found. A layout
 * missing any of them makes bind throw, which is why each public field can be annotated non-null.
 * Because the views belong to the inflated tree, the binding holds the same objects the user sees,
 * and it is only valid for as long as that tree is in use.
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

/**
 * The constructor is private, so bind is the only path that creates an instance, and it runs only
 * after every lookup has succeeded.
 */
public final class FragmentEditGrowerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText addressField;

  /**
   * The single Spinner among the inputs, read by selection rather than by text.
   */
  @NonNull
  public final Spinner clubField;

  @NonNull
  public final EditText countryField;

  @NonNull
  public final EditText districtField;

  @NonNull
  public final EditText dobField;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final EditText firstNameField;

  @NonNull
  public final EditText genderField;

  @NonNull
  public final EditText locationField;

  @NonNull
  public final EditText middleNameField;

  @NonNull
  public final EditText nrcField;

  @NonNull
  public final EditText phoneField;

  @NonNull
  public final EditText provinceField;

  @NonNull
  public final EditText roleField;

  @NonNull
  public final EditText statusField;

  /**
   * The only Button; all remaining public fields are EditText.
   */
  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText surnameField;

  @NonNull
  public final EditText townField;

  @NonNull
  public final EditText typeField;

  @NonNull
  public final EditText uidField;

  @NonNull
  public final EditText usernameField;

  /**
   * Twenty-two positional parameters, twenty of them EditText after the root. An argument order in
   * bind's call that differs from this list still compiles but silently assigns the wrong views,
   * so the two must change together.
   */
  private FragmentEditGrowerBinding(@NonNull ScrollView rootView, @NonNull EditText addressField,
      @NonNull Spinner clubField, @NonNull EditText countryField, @NonNull EditText districtField,
      @NonNull EditText dobField, @NonNull EditText emailField, @NonNull EditText firstNameField,
      @NonNull EditText genderField, @NonNull EditText locationField,
      @NonNull EditText middleNameField, @NonNull EditText nrcField, @NonNull EditText phoneField,
      @NonNull EditText provinceField, @NonNull EditText roleField, @NonNull EditText statusField,
      @NonNull Button submitButton, @NonNull EditText surnameField, @NonNull EditText townField,
      @NonNull EditText typeField, @NonNull EditText uidField, @NonNull EditText usernameField) {
    this.rootView = rootView;
    this.addressField = addressField;
    this.clubField = clubField;
    this.countryField = countryField;
    this.districtField = districtField;
    this.dobField = dobField;
    this.emailField = emailField;
    this.firstNameField = firstNameField;
    this.genderField = genderField;
    this.locationField = locationField;
    this.middleNameField = middleNameField;
    this.nrcField = nrcField;
    this.phoneField = phoneField;
    this.provinceField = provinceField;
    this.roleField = roleField;
    this.statusField = statusField;
    this.submitButton = submitButton;
    this.surnameField = surnameField;
    this.townField = townField;
    this.typeField = typeField;
    this.uidField = uidField;
    this.usernameField = usernameField;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditGrowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching; the returned root is detached
    // and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditGrowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets its layout params apply, yet
    // returns the layout root that bind expects instead of the parent.
    View root = inflater.inflate(R.layout.fragment_edit_grower, parent, false);
    // With true, parent must not be null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditGrowerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Lookups run in alphabetical order of field name, from addressField to usernameField, and
    // stop at the first null. With emailField and phoneField both absent, id holds the emailField
    // id at the break, so only that one is reported; fixing it and retrying would then surface
    // phoneField.
    missingId: {
      id = R.id.addressField;
      EditText addressField = ViewBindings.findChildViewById(rootView, id);
      if (addressField == null) {
        break missingId;
      }

      id = R.id.clubField;
      Spinner clubField = ViewBindings.findChildViewById(rootView, id);
      if (clubField == null) {
        break missingId;
      }

      id = R.id.countryField;
      EditText countryField = ViewBindings.findChildViewById(rootView, id);
      if (countryField == null) {
        break missingId;
      }

      id = R.id.districtField;
      EditText districtField = ViewBindings.findChildViewById(rootView, id);
      if (districtField == null) {
        break missingId;
      }

      id = R.id.dobField;
      EditText dobField = ViewBindings.findChildViewById(rootView, id);
      if (dobField == null) {
        break missingId;
      }

      id = R.id.emailField;
      EditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.firstNameField;
      EditText firstNameField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameField == null) {
        break missingId;
      }

      id = R.id.genderField;
      EditText genderField = ViewBindings.findChildViewById(rootView, id);
      if (genderField == null) {
        break missingId;
      }

      id = R.id.locationField;
      EditText locationField = ViewBindings.findChildViewById(rootView, id);
      if (locationField == null) {
        break missingId;
      }

      id = R.id.middleNameField;
      EditText middleNameField = ViewBindings.findChildViewById(rootView, id);
      if (middleNameField == null) {
        break missingId;
      }

      id = R.id.nrcField;
      EditText nrcField = ViewBindings.findChildViewById(rootView, id);
      if (nrcField == null) {
        break missingId;
      }

      id = R.id.phoneField;
      EditText phoneField = ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      id = R.id.provinceField;
      EditText provinceField = ViewBindings.findChildViewById(rootView, id);
      if (provinceField == null) {
        break missingId;
      }

      id = R.id.roleField;
      EditText roleField = ViewBindings.findChildViewById(rootView, id);
      if (roleField == null) {
        break missingId;
      }

      id = R.id.statusField;
      EditText statusField = ViewBindings.findChildViewById(rootView, id);
      if (statusField == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.surnameField;
      EditText surnameField = ViewBindings.findChildViewById(rootView, id);
      if (surnameField == null) {
        break missingId;
      }

      id = R.id.townField;
      EditText townField = ViewBindings.findChildViewById(rootView, id);
      if (townField == null) {
        break missingId;
      }

      id = R.id.typeField;
      EditText typeField = ViewBindings.findChildViewById(rootView, id);
      if (typeField == null) {
        break missingId;
      }

      id = R.id.uidField;
      EditText uidField = ViewBindings.findChildViewById(rootView, id);
      if (uidField == null) {
        break missingId;
      }

      id = R.id.usernameField;
      EditText usernameField = ViewBindings.findChildViewById(rootView, id);
      if (usernameField == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast still throws
      // ClassCastException if the root view is not a ScrollView.
      return new FragmentEditGrowerBinding((ScrollView) rootView, addressField, clubField,
          countryField, districtField, dobField, emailField, firstNameField, genderField,
          locationField, middleNameField, nrcField, phoneField, provinceField, roleField,
          statusField, submitButton, surnameField, townField, typeField, uidField, usernameField);
    }
    // getResourceName turns the failed id into a name such as package:id/middleNameField, so the
    // error names the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
