/*
 * Gives a fragment direct typed access to the views of the fragment_edit_dispatch layout: three
 * spinners, eight text fields and a submit button inside a ScrollView root. Both inflate overloads
 * end in bind, which resolves the twelve children one at a time and builds the object only when
 * all of them are present. Because the fields are final and bind rejects any missing view, code
 * that holds an instance can use every field without a null check.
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

public final class FragmentEditDispatchBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A Spinner; etDispatchType and etMaterialType are Spinners as well, so their values are read as
   * selections, not through getText.
   */
  @NonNull
  public final Spinner actvStatus;

  /**
   * The only Button in this layout. Every other field apart from the three Spinners is an
   * EditText.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Spinner etDispatchType;

  @NonNull
  public final EditText etDriverNRC;

  @NonNull
  public final EditText etDriverName;

  @NonNull
  public final EditText etFrom;

  @NonNull
  public final EditText etHorsePlateNum;

  @NonNull
  public final Spinner etMaterialType;

  @NonNull
  public final EditText etTo;

  @NonNull
  public final EditText etTrailerPlateNum;

  @NonNull
  public final EditText etTransporter;

  @NonNull
  public final EditText etTruckWeight;

  /**
   * Takes twelve views positionally, eight of them EditText, so the argument order in bind's call
   * must match this parameter list exactly or fields will point at the wrong inputs.
   */
  private FragmentEditDispatchBinding(@NonNull ScrollView rootView, @NonNull Spinner actvStatus,
      @NonNull Button btnSubmit, @NonNull Spinner etDispatchType, @NonNull EditText etDriverNRC,
      @NonNull EditText etDriverName, @NonNull EditText etFrom, @NonNull EditText etHorsePlateNum,
      @NonNull Spinner etMaterialType, @NonNull EditText etTo, @NonNull EditText etTrailerPlateNum,
      @NonNull EditText etTransporter, @NonNull EditText etTruckWeight) {
    this.rootView = rootView;
    this.actvStatus = actvStatus;
    this.btnSubmit = btnSubmit;
    this.etDispatchType = etDispatchType;
    this.etDriverNRC = etDriverNRC;
    this.etDriverName = etDriverName;
    this.etFrom = etFrom;
    this.etHorsePlateNum = etHorsePlateNum;
    this.etMaterialType = etMaterialType;
    this.etTo = etTo;
    this.etTrailerPlateNum = etTrailerPlateNum;
    this.etTransporter = etTransporter;
    this.etTruckWeight = etTruckWeight;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: no parent, no attachment, so the caller is responsible for
    // adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent; the
    // parent, when given, is used only for layout params.
    View root = inflater.inflate(R.layout.fragment_edit_dispatch, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditDispatchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Twelve lookups in a fixed order, each guarded by a break on null. The first miss ends the
    // search, so only one absent view is reported even if several are missing; if etFrom and etTo
    // were both absent, the message would name etFrom.
    missingId: {
      id = R.id.actvStatus;
      Spinner actvStatus = ViewBindings.findChildViewById(rootView, id);
      if (actvStatus == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etDispatchType;
      Spinner etDispatchType = ViewBindings.findChildViewById(rootView, id);
      if (etDispatchType == null) {
        break missingId;
      }

      id = R.id.etDriverNRC;
      EditText etDriverNRC = ViewBindings.findChildViewById(rootView, id);
      if (etDriverNRC == null) {
        break missingId;
      }

      id = R.id.etDriverName;
      EditText etDriverName = ViewBindings.findChildViewById(rootView, id);
      if (etDriverName == null) {
        break missingId;
      }

      id = R.id.etFrom;
      EditText etFrom = ViewBindings.findChildViewById(rootView, id);
      if (etFrom == null) {
        break missingId;
      }

      id = R.id.etHorsePlateNum;
      EditText etHorsePlateNum = ViewBindings.findChildViewById(rootView, id);
      if (etHorsePlateNum == null) {
        break missingId;
      }

      id = R.id.etMaterialType;
      Spinner etMaterialType = ViewBindings.findChildViewById(rootView, id);
      if (etMaterialType == null) {
        break missingId;
      }

      id = R.id.etTo;
      EditText etTo = ViewBindings.findChildViewById(rootView, id);
      if (etTo == null) {
        break missingId;
      }

      id = R.id.etTrailerPlateNum;
      EditText etTrailerPlateNum = ViewBindings.findChildViewById(rootView, id);
      if (etTrailerPlateNum == null) {
        break missingId;
      }

      id = R.id.etTransporter;
      EditText etTransporter = ViewBindings.findChildViewById(rootView, id);
      if (etTransporter == null) {
        break missingId;
      }

      id = R.id.etTruckWeight;
      EditText etTruckWeight = ViewBindings.findChildViewById(rootView, id);
      if (etTruckWeight == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; any other root type throws
      // ClassCastException after all lookups pass.
      return new FragmentEditDispatchBinding((ScrollView) rootView, actvStatus, btnSubmit,
          etDispatchType, etDriverNRC, etDriverName, etFrom, etHorsePlateNum, etMaterialType, etTo,
          etTrailerPlateNum, etTransporter, etTruckWeight);
    }
    // Converts the last id tried into its resource name so the NullPointerException points at the
    // layout entry, for example package:id/etDriverNRC.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
