/*
 * Binds the growers list layout, rooted in a FrameLayout, to four views: a button, a RecyclerView,
 * a TextView and an EditText. Either inflate overload creates the view from
 * R.layout.fragment_growers and delegates to bind. bind checks the four ids in order and throws on
 * the first absent one, so every field of a returned binding is non-null.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class FragmentGrowersBinding implements ViewBinding {
  /**
   * Root of the layout, reachable through getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addContractBtn;

  @NonNull
  public final RecyclerView growersRecyclerView;

  @NonNull
  public final TextView noData;

  @NonNull
  public final EditText searchEdit;

  private FragmentGrowersBinding(@NonNull FrameLayout rootView, @NonNull Button addContractBtn,
      @NonNull RecyclerView growersRecyclerView, @NonNull TextView noData,
      @NonNull EditText searchEdit) {
    this.rootView = rootView;
    this.addContractBtn = addContractBtn;
    this.growersRecyclerView = growersRecyclerView;
    this.noData = noData;
    this.searchEdit = searchEdit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrowersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params; the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent yields layout params suited to it, while false defers attaching to the step
    // below.
    View root = inflater.inflate(R.layout.fragment_growers, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's FrameLayout root, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentGrowersBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.add_contract_btn;
      Button addContractBtn = ViewBindings.findChildViewById(rootView, id);
      if (addContractBtn == null) {
        break missingId;
      }

      id = R.id.growers_recycler_view;
      RecyclerView growersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (growersRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      // Reached only once all four lookups succeed.
      return new FragmentGrowersBinding((FrameLayout) rootView, addContractBtn,
          growersRecyclerView, noData, searchEdit);
    }
    // Names only the first absent view in check order, for example "com.evveza.ibuy:id/no_data".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
