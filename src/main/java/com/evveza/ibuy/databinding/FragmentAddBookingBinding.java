/*
 * Binds the fragment_add_booking layout. Its FrameLayout root holds a submit button, a container
 * with id class_cont, text inputs with ids etBales, etNrc and etSaleDate, and a Material dropdown
 * for sales floor. Both inflate overloads route through bind. bind finds the six children by id,
 * stops at the first one missing and reports it by resource name. The root and each field are
 * fixed at construction.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class FragmentAddBookingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout classCont;

  @NonNull
  public final EditText etBales;

  @NonNull
  public final EditText etNrc;

  @NonNull
  public final EditText etSaleDate;

  @NonNull
  public final MaterialAutoCompleteTextView etSalesFloor;

  private FragmentAddBookingBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout classCont, @NonNull EditText etBales, @NonNull EditText etNrc,
      @NonNull EditText etSaleDate, @NonNull MaterialAutoCompleteTextView etSalesFloor) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.classCont = classCont;
    this.etBales = etBales;
    this.etNrc = etNrc;
    this.etSaleDate = etSaleDate;
    this.etSalesFloor = etSalesFloor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root has no container layout params until the
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so inflate always returns the inflated
    // root rather than the parent. The addView below then attaches it.
    View root = inflater.inflate(R.layout.fragment_add_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddBookingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.class_cont;
      LinearLayout classCont = ViewBindings.findChildViewById(rootView, id);
      if (classCont == null) {
        break missingId;
      }

      id = R.id.etBales;
      EditText etBales = ViewBindings.findChildViewById(rootView, id);
      if (etBales == null) {
        break missingId;
      }

      id = R.id.etNrc;
      EditText etNrc = ViewBindings.findChildViewById(rootView, id);
      if (etNrc == null) {
        break missingId;
      }

      id = R.id.etSaleDate;
      EditText etSaleDate = ViewBindings.findChildViewById(rootView, id);
      if (etSaleDate == null) {
        break missingId;
      }

      id = R.id.etSalesFloor;
      MaterialAutoCompleteTextView etSalesFloor = ViewBindings.findChildViewById(rootView, id);
      if (etSalesFloor == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only once all six children are found; any other root type
      // throws ClassCastException.
      return new FragmentAddBookingBinding((FrameLayout) rootView, btnSubmit, classCont, etBales,
          etNrc, etSaleDate, etSalesFloor);
    }
    // Example: with btnSubmit and class_cont present but etBales missing, id is R.id.etBales here
    // and the thrown message ends in :id/etBales.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
