/*
 * Turns the fragment_ntrm layout into one object holding typed references to its views. Both
 * inflate overloads build the view tree and then pass its root to bind. Callers that already have
 * an inflated root can call bind directly. bind looks up every required child by ID and fails on
 * the first one it cannot find, so a built instance always has all fourteen child fields non-null.
 * The root must be a FrameLayout, and every reference is final after construction, so the object
 * stays tied to the one tree it was built from.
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

/**
 * Each instance refers to exactly one inflated view tree; it holds references into that tree and
 * does not create or copy views itself.
 */
public final class FragmentNtrmBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton accepted;

  @NonNull
  public final FrameLayout cameraFrame;

  @NonNull
  public final LinearLayout commentCont;

  @NonNull
  public final EditText etBale;

  @NonNull
  public final CheckBox etBaleStatus;

  @NonNull
  public final Spinner etComment;

  @NonNull
  public final CardView mainCont;

  @NonNull
  public final LinearLayout ntrmCont;

  @NonNull
  public final View overlay;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RadioGroup rdNTRMGroup;

  @NonNull
  public final RadioButton rejected;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TextView tvResult;

  /**
   * Private so instances come only from bind, after it has checked that every lookup returned a
   * view.
   */
  private FragmentNtrmBinding(@NonNull FrameLayout rootView, @NonNull RadioButton accepted,
      @NonNull FrameLayout cameraFrame, @NonNull LinearLayout commentCont,
      @NonNull EditText etBale, @NonNull CheckBox etBaleStatus, @NonNull Spinner etComment,
      @NonNull CardView mainCont, @NonNull LinearLayout ntrmCont, @NonNull View overlay,
      @NonNull PreviewView previewView, @NonNull RadioGroup rdNTRMGroup,
      @NonNull RadioButton rejected, @NonNull Button saveBtn, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.accepted = accepted;
    this.cameraFrame = cameraFrame;
    this.commentCont = commentCont;
    this.etBale = etBale;
    this.etBaleStatus = etBaleStatus;
    this.etComment = etComment;
    this.mainCont = mainCont;
    this.ntrmCont = ntrmCont;
    this.overlay = overlay;
    this.previewView = previewView;
    this.rdNTRMGroup = rdNTRMGroup;
    this.rejected = rejected;
    this.saveBtn = saveBtn;
    this.tvResult = tvResult;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the returned root has no layout params from a
   * container and is not added to any view group.
   */
  @NonNull
  public static FragmentNtrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNtrmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root rather than the parent, while a
    // non-null parent still supplies layout params; attaching is done by hand below so bind always
    // receives the new root.
    View root = inflater.inflate(R.layout.fragment_ntrm, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNtrmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before searching, so breaking out leaves id holding the first
    // one not found and skips all later lookups. For example, if accepted and camera_frame are
    // found but comment_cont is not, id is R.id.comment_cont at the break.
    missingId: {
      id = R.id.accepted;
      // findChildViewById searches the views below rootView, so a view is found only if it sits
      // inside this tree.
      RadioButton accepted = ViewBindings.findChildViewById(rootView, id);
      if (accepted == null) {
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

      id = R.id.ntrm_cont;
      LinearLayout ntrmCont = ViewBindings.findChildViewById(rootView, id);
      if (ntrmCont == null) {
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

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout, even though
      // every child was found.
      return new FragmentNtrmBinding((FrameLayout) rootView, accepted, cameraFrame, commentCont,
          etBale, etBaleStatus, etComment, mainCont, ntrmCont, overlay, previewView, rdNTRMGroup,
          rejected, saveBtn, tvResult);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
