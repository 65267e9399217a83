/*
 * Binds the fragment_contract layout: a FrameLayout root with a search EditText, a RecyclerView, a
 * no-data TextView and an add Button. inflate hands the new root to bind. bind checks the four
 * children in order and builds the binding only when all are found, so callers can use every field
 * without null checks.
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

public final class FragmentContractBinding implements ViewBinding {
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

  /**
   * Private, with bind as its only caller; bind passes the children in alphabetical order of field
   * name.
   */
  private FragmentContractBinding(@NonNull FrameLayout rootView, @NonNull Button addContractBtn,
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
  public static FragmentContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false applies parent's layout params without
    // adding the view; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContractBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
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

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentContractBinding((FrameLayout) rootView, addContractBtn,
          growersRecyclerView, noData, searchEdit);
    }
    // id is the ID that failed; e.g. with no_data absent, add_contract_btn and
    // growers_recycler_view were found first and the message ends with id/no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
