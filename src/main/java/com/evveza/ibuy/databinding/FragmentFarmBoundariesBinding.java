/*
 * Binds the fragment_farm_boundaries layout, which has a FrameLayout root with a list, a
 * pull-to-refresh container, a floating action button and four text views. The inflate overloads
 * create the tree and pass its root to bind, which finds the seven required children in order.
 * Only when every one resolves does bind return an instance, so code using the binding reaches
 * these views through the fields without its own id lookups or null checks.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentFarmBoundariesBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, and getRoot returns that type, so callers can use FrameLayout methods
   * without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under empty_text. Like fabNewPlot, its id uses underscores while the field name does
   * not, which matters when matching error messages to fields.
   */
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FloatingActionButton fabNewPlot;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The SwipeRefreshLayout is a child found by id like the others, not the root; the root is
   * always the FrameLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvGrower;

  @NonNull
  public final TextView tvSummarySub;

  @NonNull
  public final TextView tvSummaryTotal;

  /**
   * Parameters are positional, and four of them are TextView, so their order in bind's call must
   * match this list to keep each field on its intended view.
   */
  private FragmentFarmBoundariesBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyText,
      @NonNull FloatingActionButton fabNewPlot, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView tvGrower,
      @NonNull TextView tvSummarySub, @NonNull TextView tvSummaryTotal) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.fabNewPlot = fabNewPlot;
    this.recyclerView = recyclerView;
    this.swipe = swipe;
    this.tvGrower = tvGrower;
    this.tvSummarySub = tvSummarySub;
    this.tvSummaryTotal = tvSummaryTotal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFarmBoundariesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent, no attachment, so the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFarmBoundariesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false; attachment
    // happens only in the branch below.
    View root = inflater.inflate(R.layout.fragment_farm_boundaries, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFarmBoundariesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Seven lookups in fixed order, ending at the first miss. If fab_new_plot were missing, id
    // would hold its value at the break and the message would read package:id/fab_new_plot, not
    // the field name fabNewPlot.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.fab_new_plot;
      FloatingActionButton fabNewPlot = ViewBindings.findChildViewById(rootView, id);
      if (fabNewPlot == null) {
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

      id = R.id.tvGrower;
      TextView tvGrower = ViewBindings.findChildViewById(rootView, id);
      if (tvGrower == null) {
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

      // The cast throws ClassCastException when the root is not a FrameLayout, even though all
      // seven children were found.
      return new FragmentFarmBoundariesBinding((FrameLayout) rootView, emptyText, fabNewPlot,
          recyclerView, swipe, tvGrower, tvSummarySub, tvSummaryTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
