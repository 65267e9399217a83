/*
 * Builds a typed holder for the crop update layout: inflate loads R.layout.fragment_crop_update
 * and hands the new root to bind. bind looks up eleven child views by id and, once all are found,
 * passes them with the root to the private constructor. Callers either call inflate or call bind
 * on a view they already have. Either way, the result exposes each child as a non-null public
 * final field and the ScrollView root through getRoot, and a layout lacking any of the ids makes
 * bind throw instead of returning a partly filled object.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

/**
 * Instances only come from bind, since the constructor is private, so every field is set once from
 * a view already confirmed present.
 */
public final class FragmentCropUpdateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSkipStep;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final CardView cont2;

  @NonNull
  public final Spinner cropType1;

  @NonNull
  public final EditText editHectarage1;

  @NonNull
  public final EditText editSeason1;

  @NonNull
  public final EditText editUID;

  @NonNull
  public final Spinner editVariety1;

  @NonNull
  public final EditText editYield1;

  @NonNull
  public final EditText gpsField;

  @NonNull
  public final TextView updateLocation;

  /**
   * Stores the arguments as given without checks, relying on bind to have rejected any missing
   * view first.
   */
  private FragmentCropUpdateBinding(@NonNull ScrollView rootView, @NonNull Button btnSkipStep,
      @NonNull Button buttonSubmit, @NonNull CardView cont2, @NonNull Spinner cropType1,
      @NonNull EditText editHectarage1, @NonNull EditText editSeason1, @NonNull EditText editUID,
      @NonNull Spinner editVariety1, @NonNull EditText editYield1, @NonNull EditText gpsField,
      @NonNull TextView updateLocation) {
    this.rootView = rootView;
    this.btnSkipStep = btnSkipStep;
    this.buttonSubmit = buttonSubmit;
    this.cont2 = cont2;
    this.cropType1 = cropType1;
    this.editHectarage1 = editHectarage1;
    this.editSeason1 = editSeason1;
    this.editUID = editUID;
    this.editVariety1 = editVariety1;
    this.editYield1 = editYield1;
    this.gpsField = gpsField;
    this.updateLocation = updateLocation;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, and parent here only supplies layout params for the root.
    // Attaching happens on the next line, so bind gets the layout root either way; passing true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_crop_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropUpdateBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order and the first null stops the block, so later ids are never
      // tried. For a layout missing editSeason1, the first five lookups succeed, id ends as
      // R.id.editSeason1, and the exception names that id.
      id = R.id.btn_skip_step;
      Button btnSkipStep = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipStep == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.cont_2;
      CardView cont2 = ViewBindings.findChildViewById(rootView, id);
      if (cont2 == null) {
        break missingId;
      }

      id = R.id.cropType1;
      Spinner cropType1 = ViewBindings.findChildViewById(rootView, id);
      if (cropType1 == null) {
        break missingId;
      }

      id = R.id.editHectarage1;
      EditText editHectarage1 = ViewBindings.findChildViewById(rootView, id);
      if (editHectarage1 == null) {
        break missingId;
      }

      id = R.id.editSeason1;
      EditText editSeason1 = ViewBindings.findChildViewById(rootView, id);
      if (editSeason1 == null) {
        break missingId;
      }

      id = R.id.editUID;
      EditText editUID = ViewBindings.findChildViewById(rootView, id);
      if (editUID == null) {
        break missingId;
      }

      id = R.id.editVariety1;
      Spinner editVariety1 = ViewBindings.findChildViewById(rootView, id);
      if (editVariety1 == null) {
        break missingId;
      }

      id = R.id.editYield1;
      EditText editYield1 = ViewBindings.findChildViewById(rootView, id);
      if (editYield1 == null) {
        break missingId;
      }

      id = R.id.gpsField;
      EditText gpsField = ViewBindings.findChildViewById(rootView, id);
      if (gpsField == null) {
        break missingId;
      }

      id = R.id.update_location;
      TextView updateLocation = ViewBindings.findChildViewById(rootView, id);
      if (updateLocation == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ScrollView; any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new FragmentCropUpdateBinding((ScrollView) rootView, btnSkipStep, buttonSubmit, cont2,
          cropType1, editHectarage1, editSeason1, editUID, editVariety1, editYield1, gpsField,
          updateLocation);
    }
    // getResourceName returns the package:type/entry form, e.g.
    // "com.evveza.ibuy:id/btn_skip_step", so the message names the layout id instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through a break, so id holds the failed lookup and bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
