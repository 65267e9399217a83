/*
 * Holds typed, final references to six children of the bale-check layout, whose top view must be a
 * LinearLayout. Inflation goes through bind, which finds each child by ID in order and returns the
 * object only when all six exist, otherwise throwing with the first absent ID.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class FragmentBaleCheckBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; the other six fields are the children bind located.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView auditList;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final View overlay;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvResult;

  private FragmentBaleCheckBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView auditList, @NonNull Button btnPrint, @NonNull View overlay,
      @NonNull PreviewView previewView, @NonNull TextView tvDetails, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.auditList = auditList;
    this.btnPrint = btnPrint;
    this.overlay = overlay;
    this.previewView = previewView;
    this.tvDetails = tvDetails;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaleCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the view it returns is the layout's own top view. Attachment
   * to parent happens afterwards only on request and needs a non-null parent.
   */
  @NonNull
  public static FragmentBaleCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bale_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaleCheckBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its resource ID left in id.
    int id;
    // Lookups follow field order. With both overlay and tvDetails absent, the third lookup breaks
    // with id at R.id.overlay and tvDetails is never tried.
    missingId: {
      id = R.id.auditList;
      // A found view of a class other than the declared one throws ClassCastException on this
      // assignment.
      RecyclerView auditList = ViewBindings.findChildViewById(rootView, id);
      if (auditList == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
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

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a top view that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new FragmentBaleCheckBinding((LinearLayout) rootView, auditList, btnPrint, overlay,
          previewView, tvDetails, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names only the first missing ID in lookup order, as a resource name of the form
    // com.evveza.ibuy:id/auditList.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
