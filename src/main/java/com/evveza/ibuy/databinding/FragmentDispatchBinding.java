/*
 * Binds the dispatch layout: inflate loads R.layout.fragment_dispatch, and bind finds a
 * FloatingActionButton and a RecyclerView by id and wraps them with the FrameLayout root. If
 * either id is absent, bind throws with the missing id's name instead of returning.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Instances come only from bind, so both public fields are non-null once an instance exists.
 */
public final class FragmentDispatchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddDispatch;

  @NonNull
  public final RecyclerView rvDispatchList;

  private FragmentDispatchBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabAddDispatch, @NonNull RecyclerView rvDispatchList) {
    this.rootView = rootView;
    this.fabAddDispatch = fabAddDispatch;
    this.rvDispatchList = rvDispatchList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off during inflation and done by hand afterward, so bind always sees the layout
    // root; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDispatchBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The button is checked first, so a layout lacking both views reports fabAddDispatch.
      id = R.id.fabAddDispatch;
      FloatingActionButton fabAddDispatch = ViewBindings.findChildViewById(rootView, id);
      if (fabAddDispatch == null) {
        break missingId;
      }

      id = R.id.rvDispatchList;
      RecyclerView rvDispatchList = ViewBindings.findChildViewById(rootView, id);
      if (rvDispatchList == null) {
        break missingId;
      }

      // The root must be a FrameLayout, and the cast throws otherwise, after both lookups have
      // passed.
      return new FragmentDispatchBinding((FrameLayout) rootView, fabAddDispatch, rvDispatchList);
    }
    // Gives e.g. "com.evveza.ibuy:id/rvDispatchList" when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
