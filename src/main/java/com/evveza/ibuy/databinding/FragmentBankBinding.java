/*
 * Binds five children of the bank layout, three EditTexts, a Spinner and a Button under a
 * FrameLayout top view, to typed, final fields. inflate builds the view tree and passes it to
 * bind, which finds the children by ID in a fixed order and returns the object or throws naming
 * the first ID absent.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class FragmentBankBinding implements ViewBinding {
  /**
   * Private, and handed out by getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText AccountBeneficiary;

  @NonNull
  public final EditText accountNumber;

  @NonNull
  public final Spinner bankName;

  @NonNull
  public final EditText branchCode;

  @NonNull
  public final Button confirmBtn;

  private FragmentBankBinding(@NonNull FrameLayout rootView, @NonNull EditText AccountBeneficiary,
      @NonNull EditText accountNumber, @NonNull Spinner bankName, @NonNull EditText branchCode,
      @NonNull Button confirmBtn) {
    this.rootView = rootView;
    this.AccountBeneficiary = AccountBeneficiary;
    this.accountNumber = accountNumber;
    this.bankName = bankName;
    this.branchCode = branchCode;
    this.confirmBtn = confirmBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach, so it returns the layout's top view. When attachToParent is
   * true the view is added to parent here, which must then be non-null.
   */
  @NonNull
  public static FragmentBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its resource ID left in id.
    int id;
    // AccountBeneficiary keeps the exact resource name as its field name, while underscore IDs
    // become camelCase, e.g. R.id.branch_code fills branchCode. If both are absent the first
    // lookup breaks, so branchCode is never tried.
    missingId: {
      id = R.id.AccountBeneficiary;
      EditText AccountBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (AccountBeneficiary == null) {
        break missingId;
      }

      id = R.id.account_number;
      EditText accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.bank_name;
      // bankName is a Spinner; a view of another class under this ID throws ClassCastException on
      // assignment.
      Spinner bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.branch_code;
      EditText branchCode = ViewBindings.findChildViewById(rootView, id);
      if (branchCode == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a top view other than a FrameLayout fails the
      // cast.
      return new FragmentBankBinding((FrameLayout) rootView, AccountBeneficiary, accountNumber,
          bankName, branchCode, confirmBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is named, e.g. "Missing required view with ID:
    // com.evveza.ibuy:id/bank_name".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
