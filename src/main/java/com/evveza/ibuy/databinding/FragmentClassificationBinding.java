/*
 * Binds the fragment_classification layout, a FrameLayout root holding a CameraX PreviewView with
 * its frame and an overlay view, a CardView, two LinearLayout containers, text inputs, a CheckBox,
 * a save Button and result text views. Either inflate overload feeds its root into bind. bind
 * fetches thirteen children by ID in a fixed order and gives up at the first one missing, so no
 * field of a built binding is null. The class only holds references: it starts no camera and
 * attaches no listeners.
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

public final class FragmentClassificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cameraFrame;

  @NonNull
  public final LinearLayout classCont;

  @NonNull
  public final TextView classTv;

  @NonNull
  public final LinearLayout commentCont;

  @NonNull
  public final EditText etBale;

  /**
   * A CheckBox, not an EditText: its state is read through isChecked, and getText returns only its
   * label.
   */
  @NonNull
  public final CheckBox etBaleStatus;

  /**
   * MaterialAutoCompleteTextView can show a dropdown of suggestions from an adapter while still
   * accepting typed text.
   */
  @NonNull
  public final MaterialAutoCompleteTextView etClass;

  @NonNull
  public final MaterialAutoCompleteTextView etComment;

  @NonNull
  public final CardView mainCont;

  /**
   * Held as a plain View, so only generic View operations such as visibility or background are
   * available without a cast.
   */
  @NonNull
  public final View overlay;

  /**
   * A CameraX PreviewView shows frames only after a Preview use case is given its surface
   * provider.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TextView tvResult;

  /**
   * Arguments follow the root in alphabetical order of field name, matching the lookup order in
   * bind; etClass and etComment share a type, so swapping them would still compile.
   */
  private FragmentClassificationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cameraFrame, @NonNull LinearLayout classCont, @NonNull TextView classTv,
      @NonNull LinearLayout commentCont, @NonNull EditText etBale, @NonNull CheckBox etBaleStatus,
      @NonNull MaterialAutoCompleteTextView etClass,
      @NonNull MaterialAutoCompleteTextView etComment, @NonNull CardView mainCont,
      @NonNull View overlay, @NonNull PreviewView previewView, @NonNull Button saveBtn,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.cameraFrame = cameraFrame;
    this.classCont = classCont;
    this.classTv = classTv;
    this.commentCont = commentCont;
    this.etBale = etBale;
    this.etBaleStatus = etBaleStatus;
    this.etClass = etClass;
    this.etComment = etComment;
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
  public static FragmentClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_classification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassificationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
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

      // IDs mix naming styles, e.g. class_cont and classTv, but the fields are always camelCase:
      // classCont and classTv.
      id = R.id.classTv;
      TextView classTv = ViewBindings.findChildViewById(rootView, id);
      if (classTv == null) {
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

      id = R.id.etComment;
      MaterialAutoCompleteTextView etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.main_cont;
      CardView mainCont = ViewBindings.findChildViewById(rootView, id);
      if (mainCont == null) {
        break missingId;
      }

      // Matched by ID alone and typed as plain View, so a widget of any type with this ID passes
      // the check.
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

      // The cast requires a FrameLayout root; any other root type throws ClassCastException after
      // all children were found.
      return new FragmentClassificationBinding((FrameLayout) rootView, cameraFrame, classCont,
          classTv, commentCont, etBale, etBaleStatus, etClass, etComment, mainCont, overlay,
          previewView, saveBtn, tvResult);
    }
    // id holds the ID that failed; e.g. if etComment is missing, the seven lookups before it
    // succeeded and the message ends with id/etComment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
