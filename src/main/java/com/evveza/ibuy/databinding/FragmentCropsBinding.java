/*
 * Binds the crops list layout: inflate loads R.layout.fragment_crops and passes the root to bind.
 * bind finds a button, a RecyclerView, a TextView and an EditText by id and returns them as
 * non-null fields around the FrameLayout root, or throws naming the first missing id.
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

public final class FragmentCropsBinding implements ViewBinding {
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

  private FragmentCropsBinding(@NonNull FrameLayout rootView, @NonNull Button addContractBtn,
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
  public static FragmentCropsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off and adds the root to parent itself only when asked, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_crops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked in this order, so if growers_recycler_view is absent, the message names it and
      // no_data and searchEdit are never looked up.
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

      // Casting requires the root to be a FrameLayout, and any other root type throws
      // ClassCastException.
      return new FragmentCropsBinding((FrameLayout) rootView, addContractBtn, growersRecyclerView,
          noData, searchEdit);
    }
    // id still holds the value set just before the failed lookup, so the name matches the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
