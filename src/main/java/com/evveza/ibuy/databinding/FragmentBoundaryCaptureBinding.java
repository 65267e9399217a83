/*
 * Binds the fragment_boundary_capture layout: an osmdroid MapView inside a FrameLayout root,
 * together with action buttons, MaterialCardView containers and their text views. Both inflate
 * overloads pass the root to bind. bind checks all fourteen children in a fixed order and stops at
 * the first one that is absent, so a built binding never holds a null field. The class only stores
 * references; it sets up no map and attaches no listeners.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;
import com.google.android.material.card.MaterialCardView;

import org.osmdroid.views.MapView;

public final class FragmentBoundaryCaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAddPoint;

  /**
   * Typed as TextView rather than Button, matching its lookup in bind; a Button is also a
   * TextView, so either widget in the layout satisfies the type.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnUndo;

  @NonNull
  public final TextView contextText;

  @NonNull
  public final MaterialCardView controlBar;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final MaterialCardView resultPanel;

  @NonNull
  public final TextView resultSummary;

  @NonNull
  public final TextView resultSyncNote;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final MaterialCardView statusPill;

  @NonNull
  public final TextView statusText;

  /**
   * The fourteen child arguments follow the root in alphabetical order of field name, the same
   * order bind finds them in. Several share a type, so swapping two of them would compile and
   * would put the wrong view in a field.
   */
  private FragmentBoundaryCaptureBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnAddPoint, @NonNull TextView btnCancel, @NonNull Button btnDone,
      @NonNull Button btnFinish, @NonNull Button btnUndo, @NonNull TextView contextText,
      @NonNull MaterialCardView controlBar, @NonNull MapView mapView,
      @NonNull MaterialCardView resultPanel, @NonNull TextView resultSummary,
      @NonNull TextView resultSyncNote, @NonNull TextView resultTitle,
      @NonNull MaterialCardView statusPill, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.btnAddPoint = btnAddPoint;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.btnFinish = btnFinish;
    this.btnUndo = btnUndo;
    this.contextText = contextText;
    this.controlBar = controlBar;
    this.mapView = mapView;
    this.resultPanel = resultPanel;
    this.resultSummary = resultSummary;
    this.resultSyncNote = resultSyncNote;
    this.resultTitle = resultTitle;
    this.statusPill = statusPill;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoundaryCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoundaryCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; adding to it happens in the next step,
    // and passing attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_boundary_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoundaryCaptureBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // IDs here are snake_case and fields are camelCase, e.g. btn_add_point is stored in
      // btnAddPoint.
      id = R.id.btn_add_point;
      Button btnAddPoint = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPoint == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      Button btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.context_text;
      TextView contextText = ViewBindings.findChildViewById(rootView, id);
      if (contextText == null) {
        break missingId;
      }

      id = R.id.control_bar;
      MaterialCardView controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }

      id = R.id.map_view;
      // A missing MapView is caught here like any other child, so a layout without the map fails
      // when bind runs, not when the field is first used.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.result_panel;
      MaterialCardView resultPanel = ViewBindings.findChildViewById(rootView, id);
      if (resultPanel == null) {
        break missingId;
      }

      id = R.id.result_summary;
      TextView resultSummary = ViewBindings.findChildViewById(rootView, id);
      if (resultSummary == null) {
        break missingId;
      }

      id = R.id.result_sync_note;
      TextView resultSyncNote = ViewBindings.findChildViewById(rootView, id);
      if (resultSyncNote == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.status_pill;
      MaterialCardView statusPill = ViewBindings.findChildViewById(rootView, id);
      if (statusPill == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException even after all fourteen children were found.
      return new FragmentBoundaryCaptureBinding((FrameLayout) rootView, btnAddPoint, btnCancel,
          btnDone, btnFinish, btnUndo, contextText, controlBar, mapView, resultPanel, resultSummary,
          resultSyncNote, resultTitle, statusPill, statusText);
    }
    // id holds the last ID assigned before the break; e.g. if status_pill is absent, the twelve
    // lookups before it succeeded and the message ends with id/status_pill.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
