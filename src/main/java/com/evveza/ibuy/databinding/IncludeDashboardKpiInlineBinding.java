/*
 * Binds the include_dashboard_kpi_inline layout, whose root is a LinearLayout, exposing its label
 * and value texts. It uses the same kpi_label and kpi_value ids as the card KPI binding, so the
 * two bindings expose identically named fields over different root types. The flow is inflate,
 * then bind, then the private constructor.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class IncludeDashboardKpiInlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView kpiLabel;

  @NonNull
  public final TextView kpiValue;

  private IncludeDashboardKpiInlineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView kpiLabel, @NonNull TextView kpiValue) {
    this.rootView = rootView;
    this.kpiLabel = kpiLabel;
    this.kpiValue = kpiValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDashboardKpiInlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDashboardKpiInlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here and attaching is a separate step. With attachToParent
    // true, a null parent would fail at addView.
    View root = inflater.inflate(R.layout.include_dashboard_kpi_inline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDashboardKpiInlineBinding bind(@NonNull View rootView) {
    // id keeps the view currently looked up, so a missing one can be named in the error.
    int id;
    // Lookups stop at the first missing id, which is the one reported; kpi_label comes before
    // kpi_value.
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

      // Casting to LinearLayout means this binding cannot wrap the card variant's root, which is a
      // CardView.
      return new IncludeDashboardKpiInlineBinding((LinearLayout) rootView, kpiLabel, kpiValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
