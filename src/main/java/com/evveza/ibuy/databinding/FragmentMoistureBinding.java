/*
 * Binds the views of the fragment_moisture layout, including a CameraX PreviewView, a card
 * container, radio choices, text inputs, a spinner and a checkbox, to typed final fields. Either
 * inflate overload inflates the layout and hands the root to bind; bind can also be called on an
 * existing root. bind checks each of eighteen ids in a fixed order and constructs the binding only
 * when all are present, otherwise throwing with the first missing id's resource name. The root
 * must be a FrameLayout.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class FragmentMoistureBinding implements ViewBinding {
  /**
   * The root passed to bind; only getRoot exposes it, and it is the view every child below was
   * searched under.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton accepted;

  @NonNull
  public final Button btnConnectMeter;

  @NonNull
  public final FrameLayout cameraFrame;

  @NonNull
  public final LinearLayout commentCont;

  @NonNull
  public final EditText etBale;

  @NonNull
  public final EditText etBaleMoisture;

  @NonNull
  public final CheckBox etBaleStatus;

  @NonNull
  public final Spinner etComment;

  @NonNull
  public final CardView mainCont;

  @NonNull
  public final LinearLayout moistureCont;

  @NonNull
  public final LinearLayout ntrmCont;

  /**
   * Declared as plain View, so a view of any class carrying this id satisfies the lookup in bind.
   */
  @NonNull
  public final View overlay;

  /**
   * Only held here; nothing in this class connects a camera stream to it.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RadioGroup rdNTRMGroup;

  @NonNull
  public final RadioButton rejected;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TextView tvMeterStatus;

  @NonNull
  public final TextView tvResult;

  /**
   * Private, so the only way to get an instance is bind, after each argument has been found
   * non-null.
   */
  private FragmentMoistureBinding(@NonNull FrameLayout rootView, @NonNull RadioButton accepted,
      @NonNull Button btnConnectMeter, @NonNull FrameLayout cameraFrame,
      @NonNull LinearLayout commentCont, @NonNull EditText etBale, @NonNull EditText etBaleMoisture,
      @NonNull CheckBox etBaleStatus, @NonNull Spinner etComment, @NonNull CardView mainCont,
      @NonNull LinearLayout moistureCont, @NonNull LinearLayout ntrmCont, @NonNull View overlay,
      @NonNull PreviewView previewView, @NonNull RadioGroup rdNTRMGroup,
      @NonNull RadioButton rejected, @NonNull Button saveBtn, @NonNull TextView tvMeterStatus,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.accepted = accepted;
    this.btnConnectMeter = btnConnectMeter;
    this.cameraFrame = cameraFrame;
    this.commentCont = commentCont;
    this.etBale = etBale;
    this.etBaleMoisture = etBaleMoisture;
    this.etBaleStatus = etBaleStatus;
    this.etComment = etComment;
    this.mainCont = mainCont;
    this.moistureCont = moistureCont;
    this.ntrmCont = ntrmCont;
    this.overlay = overlay;
    this.previewView = previewView;
    this.rdNTRMGroup = rdNTRMGroup;
    this.rejected = rejected;
    this.saveBtn = saveBtn;
    this.tvMeterStatus = tvMeterStatus;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false); the returned root is unattached and its layout_
   * attributes have no parent to resolve against.
   */
  @NonNull
  public static FragmentMoistureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoistureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout's root instead of parent; parent only
    // shapes the root's layout parameters. A true attachToParent then adds the root by hand, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_moisture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the FrameLayout root of fragment_moisture, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentMoistureBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.accepted;
      RadioButton accepted = ViewBindings.findChildViewById(rootView, id);
      if (accepted == null) {
        // With id still set to accepted, control jumps past the return to the throw; no later id
        // is checked.
        break missingId;
      }

      id = R.id.btnConnectMeter;
      Button btnConnectMeter = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectMeter == null) {
        break missingId;
      }

      id = R.id.camera_frame;
      FrameLayout cameraFrame = ViewBindings.findChildViewById(rootView, id);
      if (cameraFrame == null) {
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

      id = R.id.etBaleMoisture;
      EditText etBaleMoisture = ViewBindings.findChildViewById(rootView, id);
      if (etBaleMoisture == null) {
        break missingId;
      }

      id = R.id.etBaleStatus;
      CheckBox etBaleStatus = ViewBindings.findChildViewById(rootView, id);
      if (etBaleStatus == null) {
        break missingId;
      }

      id = R.id.etComment;
      Spinner etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.main_cont;
      CardView mainCont = ViewBindings.findChildViewById(rootView, id);
      if (mainCont == null) {
        break missingId;
      }

      id = R.id.moisture_cont;
      LinearLayout moistureCont = ViewBindings.findChildViewById(rootView, id);
      if (moistureCont == null) {
        break missingId;
      }

      id = R.id.ntrm_cont;
      LinearLayout ntrmCont = ViewBindings.findChildViewById(rootView, id);
      if (ntrmCont == null) {
        break missingId;
      }

      id = R.id.overlay;
      // Because overlay is typed View, this lookup can fail only by absence, never by a class
      // mismatch as the typed lookups around it can.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.rdNTRMGroup;
      RadioGroup rdNTRMGroup = ViewBindings.findChildViewById(rootView, id);
      if (rdNTRMGroup == null) {
        break missingId;
      }

      id = R.id.rejected;
      RadioButton rejected = ViewBindings.findChildViewById(rootView, id);
      if (rejected == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.tvMeterStatus;
      TextView tvMeterStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterStatus == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Argument order must match the constructor; accepted and rejected, for example, are both
      // RadioButtons, so swapping them would compile yet bind each field to the other view.
      return new FragmentMoistureBinding((FrameLayout) rootView, accepted, btnConnectMeter,
          cameraFrame, commentCont, etBale, etBaleMoisture, etBaleStatus, etComment, mainCont,
          moistureCont, ntrmCont, overlay, previewView, rdNTRMGroup, rejected, saveBtn,
          tvMeterStatus, tvResult);
    }
    // Turns the id of the first absent view into its resource name, of the form package:id/entry,
    // for example ending in id/etBale.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, with the missing view's name appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
