/*
 * Binds the include_dashboard_kpi layout, a CardView holding a label and a value text, so callers
 * can set both without repeated id lookups. inflate creates the tree and passes it to bind, which
 * finds kpi_label then kpi_value and throws naming the first one that is missing.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class IncludeDashboardKpiBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView kpiLabel;

  @NonNull
  public final TextView kpiValue;

  private IncludeDashboardKpiBinding(@NonNull CardView rootView, @NonNull TextView kpiLabel,
      @NonNull TextView kpiValue) {
    this.rootView = rootView;
    this.kpiLabel = kpiLabel;
    this.kpiValue = kpiValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDashboardKpiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDashboardKpiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when a parent is given; parent only supplies layout params, and
    // attaching happens in the next step when requested.
    View root = inflater.inflate(R.layout.include_dashboard_kpi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDashboardKpiBinding bind(@NonNull View rootView) {
    // id keeps the view currently looked up, so a missing one can be named in the error.
    int id;
    // kpi_label is checked first, so if both ids are absent the exception names kpi_label.
    missingId: {
      id = R.id.kpi_label;
      TextView kpiLabel = ViewBindings.findChildViewById(rootView, id);
      if (kpiLabel == null) {
        break missingId;
      }

      id = R.id.kpi_value;
      TextView kpiValue = ViewBindings.findChildViewById(rootView, id);
      if (kpiValue == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type fails this cast.
      return new IncludeDashboardKpiBinding((CardView) rootView, kpiLabel, kpiValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
