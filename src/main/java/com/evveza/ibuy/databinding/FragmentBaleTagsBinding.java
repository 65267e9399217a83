/*
 * Wraps the bale-tags layout, whose top view is a FrameLayout, with typed, final fields for five
 * children, including a SwipeRefreshLayout and a RecyclerView, each looked up from the top view
 * regardless of nesting. inflate produces the view tree and defers to bind, which checks the five
 * IDs in order and throws naming the first one not found.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentBaleTagsBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FloatingActionButton fabNewRequest;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private FragmentBaleTagsBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyText,
      @NonNull FloatingActionButton fabNewRequest, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.fabNewRequest = fabNewRequest;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaleTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaleTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout's top view for bind. The view
    // joins parent only via the addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_bale_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaleTagsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its resource ID left in id.
    int id;
    // Five lookups run in field order. If progress is missing, emptyText and fabNewRequest pass,
    // the third lookup breaks, and recyclerView and swipe are not checked.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.fab_new_request;
      // Assigning to FloatingActionButton casts the found view, so another view class under this
      // ID throws ClassCastException.
      FloatingActionButton fabNewRequest = ViewBindings.findChildViewById(rootView, id);
      if (fabNewRequest == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the FrameLayout cast is the final check.
      return new FragmentBaleTagsBinding((FrameLayout) rootView, emptyText, fabNewRequest, progress,
          recyclerView, swipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the first missing ID in lookup order, e.g. com.evveza.ibuy:id/swipe.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
