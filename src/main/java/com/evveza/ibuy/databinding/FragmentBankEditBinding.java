/*
 * Binds the fragment_bank_edit layout, whose root is a ScrollView, to typed references for three
 * EditText inputs, two Spinners, a TextView and a Button. Both inflate overloads pass the new root
 * to bind, which looks up every child by ID and builds the object only once all seven are found,
 * so no public field of a built binding is null. Callers read the fields directly and use getRoot
 * as the screen's content view.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class FragmentBankEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText accountBeneficiaryField;

  @NonNull
  public final EditText accountNoField;

  @NonNull
  public final Spinner bankNameSpinner;

  @NonNull
  public final TextView branchCodeView;

  @NonNull
  public final Spinner branchSpinner;

  @NonNull
  public final EditText nrcField;

  @NonNull
  public final Button submitButton;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private FragmentBankEditBinding(@NonNull ScrollView rootView,
      @NonNull EditText accountBeneficiaryField, @NonNull EditText accountNoField,
      @NonNull Spinner bankNameSpinner, @NonNull TextView branchCodeView,
      @NonNull Spinner branchSpinner, @NonNull EditText nrcField, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.accountBeneficiaryField = accountBeneficiaryField;
    this.accountNoField = accountNoField;
    this.bankNameSpinner = bankNameSpinner;
    this.branchCodeView = branchCodeView;
    this.branchSpinner = branchSpinner;
    this.nrcField = nrcField;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params have no container to be resolved against, and
    // the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params and the root is not added
    // twice; if attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_bank_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankEditBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.accountBeneficiaryField;
      EditText accountBeneficiaryField = ViewBindings.findChildViewById(rootView, id);
      if (accountBeneficiaryField == null) {
        break missingId;
      }

      id = R.id.accountNoField;
      EditText accountNoField = ViewBindings.findChildViewById(rootView, id);
      if (accountNoField == null) {
        break missingId;
      }

      id = R.id.bankNameSpinner;
      Spinner bankNameSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bankNameSpinner == null) {
        break missingId;
      }

      id = R.id.branchCodeView;
      TextView branchCodeView = ViewBindings.findChildViewById(rootView, id);
      if (branchCodeView == null) {
        break missingId;
      }

      id = R.id.branchSpinner;
      Spinner branchSpinner = ViewBindings.findChildViewById(rootView, id);
      if (branchSpinner == null) {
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

      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException here, even though every child was found.
      return new FragmentBankEditBinding((ScrollView) rootView, accountBeneficiaryField,
          accountNoField, bankNameSpinner, branchCodeView, branchSpinner, nrcField, submitButton);
    }
    // Reached only through a break, with id still holding the ID that failed; e.g. if nrcField is
    // absent, five lookups succeeded and the message ends with the resource name in
    // package:type/entry form, such as id/nrcField.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
