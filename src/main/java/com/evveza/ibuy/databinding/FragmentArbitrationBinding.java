/*
 * Collects the views of the arbitration layout into one object with typed, final fields for twelve
 * children, among them a CameraX PreviewView, a Material auto-complete field and a Spinner. Each
 * inflate overload inflates the layout without letting the inflater attach it, attaches it by hand
 * if asked, and hands the top view to bind. bind looks every child up by ID in a fixed order and
 * either returns the complete object or throws naming the first ID it could not find. The layout's
 * top view must be a FrameLayout, which getRoot returns.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class FragmentArbitrationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as FrameLayout instead of ViewBinding's plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cameraFrame;

  @NonNull
  public final LinearLayout classCont;

  @NonNull
  public final LinearLayout commentCont;

  @NonNull
  public final EditText etBale;

  @NonNull
  public final CheckBox etBaleStatus;

  /**
   * Both etClass and etClassOld are required, so a layout that keeps only one of them makes bind
   * throw.
   */
  @NonNull
  public final MaterialAutoCompleteTextView etClass;

  @NonNull
  public final Spinner etClassOld;

  @NonNull
  public final CardView mainCont;

  /**
   * Declared as a plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TextView tvResult;

  private FragmentArbitrationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cameraFrame, @NonNull LinearLayout classCont,
      @NonNull LinearLayout commentCont, @NonNull EditText etBale, @NonNull CheckBox etBaleStatus,
      @NonNull MaterialAutoCompleteTextView etClass, @NonNull Spinner etClassOld,
      @NonNull CardView mainCont, @NonNull View overlay, @NonNull PreviewView previewView,
      @NonNull Button saveBtn, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.cameraFrame = cameraFrame;
    this.classCont = classCont;
    this.commentCont = commentCont;
    this.etBale = etBale;
    this.etBaleStatus = etBaleStatus;
    this.etClass = etClass;
    this.etClassOld = etClassOld;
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

  @NonNull
  public static FragmentArbitrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout's top view, then adds it
   * to parent only when attachToParent is true; in that case parent must not be null.
   */
  @NonNull
  public static FragmentArbitrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_arbitration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArbitrationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its resource ID left in id.
    int id;
    // Twelve lookups run in field order and stop at the first null. A layout lacking only save_btn
    // passes the first ten checks, leaves id at R.id.save_btn and never checks tvResult.
    missingId: {
      id = R.id.camera_frame;
      // Each typed assignment casts the found view, so a matching ID on a view of another class
      // throws ClassCastException rather than breaking out.
      FrameLayout cameraFrame = ViewBindings.findChildViewById(rootView, id);
      if (cameraFrame == null) {
        break missingId;
      }

      id = R.id.class_cont;
      LinearLayout classCont = ViewBindings.findChildViewById(rootView, id);
      if (classCont == null) {
        break missingId;
      }

      id = R.id.comment_cont;
      LinearLayout commentCont = ViewBindings.findChildViewById(rootView, id);
      if (commentCont == null) {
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

      id = R.id.etClass_old;
      Spinner etClassOld = ViewBindings.findChildViewById(rootView, id);
      if (etClassOld == null) {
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

      // Runs only when all twelve children were found; the FrameLayout cast is the last check on
      // the tree.
      return new FragmentArbitrationBinding((FrameLayout) rootView, cameraFrame, classCont,
          commentCont, etBale, etBaleStatus, etClass, etClassOld, mainCont, overlay, previewView,
          saveBtn, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name, e.g. "Missing required view with ID:
    // com.evveza.ibuy:id/save_btn". Only the first gap in lookup order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
