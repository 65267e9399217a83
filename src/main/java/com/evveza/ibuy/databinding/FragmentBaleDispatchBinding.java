/*
 * Gathers the eight children of the bale-dispatch layout into typed, final fields, with a
 * FrameLayout as the top view. inflate creates the view tree without letting the inflater attach
 * it and passes the top view to bind. bind finds each child by ID in a fixed order and either
 * builds the object or throws naming the first missing ID. Calling bind twice on the same tree
 * yields two objects referring to the same views.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class FragmentBaleDispatchBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox actionCheckBox;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final FrameLayout cameraFrame;

  @NonNull
  public final Button finishBtn;

  @NonNull
  public final View overlay;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvResult;

  private FragmentBaleDispatchBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox actionCheckBox, @NonNull Button addBtn, @NonNull FrameLayout cameraFrame,
      @NonNull Button finishBtn, @NonNull View overlay, @NonNull PreviewView previewView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.actionCheckBox = actionCheckBox;
    this.addBtn = addBtn;
    this.cameraFrame = cameraFrame;
    this.finishBtn = finishBtn;
    this.overlay = overlay;
    this.previewView = previewView;
    this.recyclerView = recyclerView;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaleDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaleDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout's top view, not parent. The
    // manual addView below attaches it instead and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_bale_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaleDispatchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its resource ID left in id.
    int id;
    // The resource IDs are snake_case while the fields are camelCase, e.g. R.id.action_check_box
    // fills actionCheckBox. With only finish_btn absent, three lookups pass and the fourth breaks
    // with id at R.id.finish_btn.
    missingId: {
      id = R.id.action_check_box;
      // The declared type is enforced by a cast on assignment, so a view of another class under
      // this ID throws ClassCastException.
      CheckBox actionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (actionCheckBox == null) {
        break missingId;
      }

      id = R.id.add_btn;
      Button addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.camera_frame;
      FrameLayout cameraFrame = ViewBindings.findChildViewById(rootView, id);
      if (cameraFrame == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      Button finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Only reached when all eight lookups return views; the FrameLayout cast then fails if the
      // top view is of another type.
      return new FragmentBaleDispatchBinding((FrameLayout) rootView, actionCheckBox, addBtn,
          cameraFrame, finishBtn, overlay, previewView, recyclerView, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing ID in lookup order, e.g. "Missing required view with ID:
    // com.evveza.ibuy:id/finish_btn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
