/*
 * Binds the fragment_edit_crop layout to typed fields: two spinners, five text fields, a button
 * and a plain TextView under a scrolling root. The inflate overloads create the tree and then rely
 * on bind, which finds each required child in a fixed order before building the object. If any
 * child is absent, bind throws before an instance exists, so every public field of a returned
 * binding refers to a real view in that tree.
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

public final class FragmentEditCropBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Spinner cropField;

  @NonNull
  public final EditText gpsField;

  @NonNull
  public final EditText hectarageField;

  @NonNull
  public final EditText nrcField;

  @NonNull
  public final EditText seasonField;

  @NonNull
  public final Button submitButton;

  /**
   * Looked up under the id update_location, the only view here whose id differs from its field
   * name. It is typed as TextView, so only TextView methods are available without a cast.
   */
  @NonNull
  public final TextView updateLocation;

  @NonNull
  public final Spinner varietyField;

  @NonNull
  public final EditText yieldField;

  /**
   * Arguments are positional and five of them are EditText, so swapping two in the call from bind
   * would still compile but would wire the wrong views.
   */
  private FragmentEditCropBinding(@NonNull ScrollView rootView, @NonNull Spinner cropField,
      @NonNull EditText gpsField, @NonNull EditText hectarageField, @NonNull EditText nrcField,
      @NonNull EditText seasonField, @NonNull Button submitButton,
      @NonNull TextView updateLocation, @NonNull Spinner varietyField,
      @NonNull EditText yieldField) {
    this.rootView = rootView;
    this.cropField = cropField;
    this.gpsField = gpsField;
    this.hectarageField = hectarageField;
    this.nrcField = nrcField;
    this.seasonField = seasonField;
    this.submitButton = submitButton;
    this.updateLocation = updateLocation;
    this.varietyField = varietyField;
    this.yieldField = yieldField;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root that the caller must place in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is the layout root itself; attachment, if
    // requested, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_edit_crop, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCropBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Nine lookups run in the order listed and stop at the first miss. If both gpsField and
    // yieldField were absent, the message would name gpsField, because it is checked earlier.
    missingId: {
      id = R.id.cropField;
      Spinner cropField = ViewBindings.findChildViewById(rootView, id);
      if (cropField == null) {
        break missingId;
      }

      id = R.id.gpsField;
      EditText gpsField = ViewBindings.findChildViewById(rootView, id);
      if (gpsField == null) {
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

      id = R.id.seasonField;
      EditText seasonField = ViewBindings.findChildViewById(rootView, id);
      if (seasonField == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.update_location;
      TextView updateLocation = ViewBindings.findChildViewById(rootView, id);
      if (updateLocation == null) {
        break missingId;
      }

      id = R.id.varietyField;
      Spinner varietyField = ViewBindings.findChildViewById(rootView, id);
      if (varietyField == null) {
        break missingId;
      }

      id = R.id.yieldField;
      EditText yieldField = ViewBindings.findChildViewById(rootView, id);
      if (yieldField == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, after all nine lookups
      // have succeeded.
      return new FragmentEditCropBinding((ScrollView) rootView, cropField, gpsField, hectarageField,
          nrcField, seasonField, submitButton, updateLocation, varietyField, yieldField);
    }
    // The message carries the resource name of the id that failed, not the Java field name; for
    // update_location it shows the underscore form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
