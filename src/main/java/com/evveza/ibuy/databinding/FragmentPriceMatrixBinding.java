/*
 * Turns the fragment_price_matrix layout into an object with typed references to a refreshable
 * list, its empty-state text and a subtitle. Inflation in either overload ends in bind. bind
 * checks the four children in a fixed order and either returns a complete binding or throws for
 * the first child it cannot find. The root must be a LinearLayout; getRoot exposes it with that
 * type.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class FragmentPriceMatrixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pmEmpty;

  @NonNull
  public final RecyclerView pmList;

  /**
   * Wraps the list's pull-to-refresh gesture; this class only holds the reference and sets no
   * refresh listener.
   */
  @NonNull
  public final SwipeRefreshLayout pmRefresh;

  @NonNull
  public final TextView pmSubtitle;

  /**
   * Private, so every instance passes through bind's lookups and has no null fields.
   */
  private FragmentPriceMatrixBinding(@NonNull LinearLayout rootView, @NonNull TextView pmEmpty,
      @NonNull RecyclerView pmList, @NonNull SwipeRefreshLayout pmRefresh,
      @NonNull TextView pmSubtitle) {
    this.rootView = rootView;
    this.pmEmpty = pmEmpty;
    this.pmList = pmList;
    this.pmRefresh = pmRefresh;
    this.pmSubtitle = pmSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPriceMatrixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriceMatrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; parent,
    // when given, only provides layout params until the manual addView below.
    View root = inflater.inflate(R.layout.fragment_price_matrix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriceMatrixBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so on a break it names the first missing child: with
    // pmEmpty and pmList present but pmRefresh absent, the error names pmRefresh and pmSubtitle is
    // never searched.
    missingId: {
      id = R.id.pmEmpty;
      TextView pmEmpty = ViewBindings.findChildViewById(rootView, id);
      if (pmEmpty == null) {
        break missingId;
      }

      id = R.id.pmList;
      RecyclerView pmList = ViewBindings.findChildViewById(rootView, id);
      if (pmList == null) {
        break missingId;
      }

      id = R.id.pmRefresh;
      // The lookup searches all of rootView's descendants, so pmList is found by its own ID even
      // if it sits inside pmRefresh.
      SwipeRefreshLayout pmRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pmRefresh == null) {
        break missingId;
      }

      id = R.id.pmSubtitle;
      TextView pmSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pmSubtitle == null) {
        break missingId;
      }

      // A non-LinearLayout root fails here with ClassCastException rather than with the
      // missing-view error.
      return new FragmentPriceMatrixBinding((LinearLayout) rootView, pmEmpty, pmList, pmRefresh,
          pmSubtitle);
    }
    // Builds the error text from the resource name of the ID left in id, giving a name such as
    // package:id/pmRefresh instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
