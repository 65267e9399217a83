/*
 * Wraps the fragment_input_batch layout, rooted at a LinearLayout, around six descendants: four
 * TextViews, a Button and a RecyclerView. inflate produces the root and hands it to bind, which
 * finds each id in turn and throws on the first missing one. Otherwise bind builds the instance
 * through the private constructor, so no field is null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class FragmentInputBatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView despite its name, matching the type bind looks it up as, so only
   * TextView members are available through it.
   */
  @NonNull
  public final TextView btnAddRow;

  @NonNull
  public final Button btnSaveAll;

  @NonNull
  public final RecyclerView inputRowsRecycler;

  @NonNull
  public final TextView tvGrower;

  @NonNull
  public final TextView tvInputCount;

  @NonNull
  public final TextView tvNrc;

  private FragmentInputBatchBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAddRow,
      @NonNull Button btnSaveAll, @NonNull RecyclerView inputRowsRecycler,
      @NonNull TextView tvGrower, @NonNull TextView tvInputCount, @NonNull TextView tvNrc) {
    this.rootView = rootView;
    this.btnAddRow = btnAddRow;
    this.btnSaveAll = btnSaveAll;
    this.inputRowsRecycler = inputRowsRecycler;
    this.tvGrower = tvGrower;
    this.tvInputCount = tvInputCount;
    this.tvNrc = tvNrc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputBatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout's LinearLayout root; the manual addView
    // for attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_input_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputBatchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If btnAddRow is found but inputRowsRecycler is not, the break fires at the third lookup with
    // id set to R.id.inputRowsRecycler, and tvGrower, tvInputCount and tvNrc are never searched.
    missingId: {
      id = R.id.btnAddRow;
      TextView btnAddRow = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRow == null) {
        break missingId;
      }

      id = R.id.btnSaveAll;
      Button btnSaveAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAll == null) {
        break missingId;
      }

      id = R.id.inputRowsRecycler;
      RecyclerView inputRowsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (inputRowsRecycler == null) {
        break missingId;
      }

      id = R.id.tvGrower;
      TextView tvGrower = ViewBindings.findChildViewById(rootView, id);
      if (tvGrower == null) {
        break missingId;
      }

      id = R.id.tvInputCount;
      TextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      id = R.id.tvNrc;
      TextView tvNrc = ViewBindings.findChildViewById(rootView, id);
      if (tvNrc == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the LinearLayout cast throws
      // ClassCastException for a root of any other type.
      return new FragmentInputBatchBinding((LinearLayout) rootView, btnAddRow, btnSaveAll,
          inputRowsRecycler, tvGrower, tvInputCount, tvNrc);
    }
    // Converts the id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
