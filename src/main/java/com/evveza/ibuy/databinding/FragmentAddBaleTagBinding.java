/*
 * Gives typed access to the fragment_add_bale_tag form. Its ScrollView root holds a booking
 * section, text inputs for bales, grower ID and sale date, two Material dropdown inputs for sales
 * floor and type, a title, a subtitle, a submit button and a progress bar. inflate produces the
 * view tree, and bind resolves all ten children by id in a fixed order. bind either returns a
 * fully populated binding or throws on the first id it cannot find. The fields are final, so a new
 * layout needs a new binding.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class FragmentAddBaleTagBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout bookingSection;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etBales;

  @NonNull
  public final EditText etGrowerID;

  @NonNull
  public final EditText etSaleDate;

  @NonNull
  public final MaterialAutoCompleteTextView etSalesFloor;

  @NonNull
  public final MaterialAutoCompleteTextView etType;

  @NonNull
  public final TextView formSubtitle;

  @NonNull
  public final TextView formTitle;

  @NonNull
  public final ProgressBar loading;

  private FragmentAddBaleTagBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bookingSection, @NonNull Button btnSubmit, @NonNull EditText etBales,
      @NonNull EditText etGrowerID, @NonNull EditText etSaleDate,
      @NonNull MaterialAutoCompleteTextView etSalesFloor,
      @NonNull MaterialAutoCompleteTextView etType, @NonNull TextView formSubtitle,
      @NonNull TextView formTitle, @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.bookingSection = bookingSection;
    this.btnSubmit = btnSubmit;
    this.etBales = etBales;
    this.etGrowerID = etGrowerID;
    this.etSaleDate = etSaleDate;
    this.etSalesFloor = etSalesFloor;
    this.etType = etType;
    this.formSubtitle = formSubtitle;
    this.formTitle = formTitle;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBaleTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBaleTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the view take layout params from it.
    // Attachment, when asked for, happens on the next lines and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_add_bale_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddBaleTagBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in field order from bookingSection to loading, and id is reassigned before each
    // one so that a break leaves it naming the view that failed. For example, if every view up to
    // etSaleDate exists but etSalesFloor does not, the block exits with id set to
    // R.id.etSalesFloor and the remaining three views are never searched.
    missingId: {
      id = R.id.bookingSection;
      LinearLayout bookingSection = ViewBindings.findChildViewById(rootView, id);
      if (bookingSection == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etBales;
      EditText etBales = ViewBindings.findChildViewById(rootView, id);
      if (etBales == null) {
        break missingId;
      }

      id = R.id.etGrowerID;
      EditText etGrowerID = ViewBindings.findChildViewById(rootView, id);
      if (etGrowerID == null) {
        break missingId;
      }

      id = R.id.etSaleDate;
      EditText etSaleDate = ViewBindings.findChildViewById(rootView, id);
      if (etSaleDate == null) {
        break missingId;
      }

      id = R.id.etSalesFloor;
      // The result is assigned to a MaterialAutoCompleteTextView, so if the layout uses a
      // different class for this id the assignment throws ClassCastException rather than taking
      // the missing-view path.
      MaterialAutoCompleteTextView etSalesFloor = ViewBindings.findChildViewById(rootView, id);
      if (etSalesFloor == null) {
        break missingId;
      }

      id = R.id.etType;
      MaterialAutoCompleteTextView etType = ViewBindings.findChildViewById(rootView, id);
      if (etType == null) {
        break missingId;
      }

      id = R.id.formSubtitle;
      TextView formSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (formSubtitle == null) {
        break missingId;
      }

      id = R.id.formTitle;
      TextView formTitle = ViewBindings.findChildViewById(rootView, id);
      if (formTitle == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new FragmentAddBaleTagBinding((ScrollView) rootView, bookingSection, btnSubmit, etBales,
          etGrowerID, etSaleDate, etSalesFloor, etType, formSubtitle, formTitle, loading);
    }
    // Converts the numeric id to its resource name, so the message reads like :id/etSalesFloor
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
