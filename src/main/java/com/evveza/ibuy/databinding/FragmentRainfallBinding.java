/*
 * Turns the fragment_rainfall layout into an object with typed references to a searchable,
 * refreshable list, its empty text, two summary labels and a floating button. inflate builds the
 * view tree and passes its root to bind. bind looks up each of the seven children by ID, and the
 * first one missing ends the search with a NullPointerException naming it. On success the private
 * constructor stores the children with the FrameLayout root. The references never change
 * afterwards. Nothing here sets listeners or text; callers do that through the public fields.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * An instance belongs to one inflated tree, and its fields point into that tree for the object's
 * whole life.
 */
public final class FragmentRainfallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyText;

  /**
   * The floating button comes from the Material Components library, so that library must be on the
   * classpath for this layout and class.
   */
  @NonNull
  public final FloatingActionButton fabNewReading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvSummarySub;

  @NonNull
  public final TextView tvSummaryTotal;

  /**
   * Private; instances only come from bind once all seven lookups have returned views.
   */
  private FragmentRainfallBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyText,
      @NonNull FloatingActionButton fabNewReading, @NonNull RecyclerView recyclerView,
      @NonNull EditText searchEdit, @NonNull SwipeRefreshLayout swipe,
      @NonNull TextView tvSummarySub, @NonNull TextView tvSummaryTotal) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.fabNewReading = fabNewReading;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
    this.swipe = swipe;
    this.tvSummarySub = tvSummarySub;
    this.tvSummaryTotal = tvSummaryTotal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRainfallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRainfallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, comes back for bind; the parent
    // only lends layout params here.
    View root = inflater.inflate(R.layout.fragment_rainfall, parent, false);
    // With attachToParent true and parent null, addView fails with NullPointerException, so a
    // caller asking to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRainfallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID to id first. A break therefore leaves id pointing at the first
    // absent view: if recyclerView is missing, id is R.id.recyclerView, and searchEdit, swipe and
    // both summary labels are not looked up.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Resource IDs in snake case, such as fab_new_reading, are exposed as camel-case fields such
      // as fabNewReading.
      id = R.id.fab_new_reading;
      FloatingActionButton fabNewReading = ViewBindings.findChildViewById(rootView, id);
      if (fabNewReading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.tvSummarySub;
      TextView tvSummarySub = ViewBindings.findChildViewById(rootView, id);
      if (tvSummarySub == null) {
        break missingId;
      }

      id = R.id.tvSummaryTotal;
      TextView tvSummaryTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTotal == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the layout root is some other type.
      return new FragmentRainfallBinding((FrameLayout) rootView, emptyText, fabNewReading,
          recyclerView, searchEdit, swipe, tvSummarySub, tvSummaryTotal);
    }
    // Converts the integer ID into its resource name so the failure message identifies the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
