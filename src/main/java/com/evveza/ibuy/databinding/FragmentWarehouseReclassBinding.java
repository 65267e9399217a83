/*
 * Inflates or wraps the warehouse reclass layout and exposes its camera preview, input fields,
 * checkbox, save button and result text as typed final fields. Callers use one of the inflate
 * methods or call bind directly on an already inflated root. Both paths end in bind, which
 * resolves every child by id once and passes them all to the private constructor. A binding is
 * only built when every listed view was found, so its public fields are never null.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class FragmentWarehouseReclassBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the given root to FrameLayout, so a root
   * of another type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cameraFrame;

  @NonNull
  public final LinearLayout classCont;

  @NonNull
  public final TextView classTv;

  @NonNull
  public final EditText etBale;

  @NonNull
  public final CheckBox etBaleStatus;

  @NonNull
  public final MaterialAutoCompleteTextView etClass;

  @NonNull
  public final MaterialAutoCompleteTextView etFloor;

  @NonNull
  public final LinearLayout floorCont;

  @NonNull
  public final CardView mainCont;

  @NonNull
  public final View overlay;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TextView tvResult;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null when it
   * arrives.
   */
  private FragmentWarehouseReclassBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cameraFrame, @NonNull LinearLayout classCont,
      @NonNull TextView classTv, @NonNull EditText etBale, @NonNull CheckBox etBaleStatus,
      @NonNull MaterialAutoCompleteTextView etClass, @NonNull MaterialAutoCompleteTextView etFloor,
      @NonNull LinearLayout floorCont, @NonNull CardView mainCont, @NonNull View overlay,
      @NonNull PreviewView previewView, @NonNull Button saveBtn, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.cameraFrame = cameraFrame;
    this.classCont = classCont;
    this.classTv = classTv;
    this.etBale = etBale;
    this.etBaleStatus = etBaleStatus;
    this.etClass = etClass;
    this.etFloor = etFloor;
    this.floorCont = floorCont;
    this.mainCont = mainCont;
    this.overlay = overlay;
    this.previewView = previewView;
    this.saveBtn = saveBtn;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The inflated root's layout params are not resolved against
   * any container, and the root is not attached anywhere.
   */
  @NonNull
  public static FragmentWarehouseReclassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarehouseReclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root, while
    // attaching is done separately below. This keeps the returned root as the layout's own top
    // view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_warehouse_reclass, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; the one-argument inflate never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarehouseReclassBinding bind(@NonNull View rootView) {
    // id keeps the view currently looked up, so a missing one can be named in the error.
    int id;
    // Each lookup that returns null breaks out of this block, skipping construction and falling
    // through to the throw below. Views are checked in a fixed order, so if both etClass and
    // save_btn were absent, only etClass would be reported.
    missingId: {
      id = R.id.camera_frame;
      FrameLayout cameraFrame = ViewBindings.findChildViewById(rootView, id);
      if (cameraFrame == null) {
        break missingId;
      }

      id = R.id.class_cont;
      LinearLayout classCont = ViewBindings.findChildViewById(rootView, id);
      if (classCont == null) {
        break missingId;
      }

      id = R.id.classTv;
      TextView classTv = ViewBindings.findChildViewById(rootView, id);
      if (classTv == null) {
        break missingId;
      }

      id = R.id.etBale;
      EditText etBale = ViewBindings.findChildViewById(rootView, id);
      if (etBale == null) {
        break missingId;
      }

      id = R.id.etBaleStatus;
      CheckBox etBaleStatus = ViewBindings.findChildViewById(rootView, id);
      if (etBaleStatus == null) {
        break missingId;
      }

      id = R.id.etClass;
      MaterialAutoCompleteTextView etClass = ViewBindings.findChildViewById(rootView, id);
      if (etClass == null) {
        break missingId;
      }

      id = R.id.etFloor;
      MaterialAutoCompleteTextView etFloor = ViewBindings.findChildViewById(rootView, id);
      if (etFloor == null) {
        break missingId;
      }

      id = R.id.floor_cont;
      LinearLayout floorCont = ViewBindings.findChildViewById(rootView, id);
      if (floorCont == null) {
        break missingId;
      }

      id = R.id.main_cont;
      CardView mainCont = ViewBindings.findChildViewById(rootView, id);
      if (mainCont == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Reached only when all thirteen child lookups succeeded; the root cast happens here, after
      // the lookups.
      return new FragmentWarehouseReclassBinding((FrameLayout) rootView, cameraFrame, classCont,
          classTv, etBale, etBaleStatus, etClass, etFloor, floorCont, mainCont, overlay,
          previewView, saveBtn, tvResult);
    }
    // getResourceName turns the numeric id into its qualified name, in the form package:id/entry,
    // so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
