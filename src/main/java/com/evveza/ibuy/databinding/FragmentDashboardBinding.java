/*
 * Binds the dashboard layout, whose root is a SwipeRefreshLayout: inflate loads
 * R.layout.fragment_dashboard and hands the root to bind, which looks up twenty-four child views
 * by id. Twenty of those are included sub-layouts, and bind passes each found view to
 * IncludeDashboardKpiInlineBinding.bind or IncludeDashboardKpiBinding.bind, storing the nested
 * binding rather than the raw view. The other four are plain widgets stored as found, and the root
 * itself fills the swipeRefresh field. Lookups stop at the first missing id, which the thrown
 * exception names.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

/**
 * Each instance holds twenty-five public fields plus the private root, and rootView and
 * swipeRefresh refer to the same view.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * The eight bly and fcv fields hold IncludeDashboardKpiInlineBinding objects built by bind from
   * included views, not the views themselves.
   */
  @NonNull
  public final IncludeDashboardKpiInlineBinding blyAvg;

  @NonNull
  public final IncludeDashboardKpiInlineBinding blyBales;

  @NonNull
  public final IncludeDashboardKpiInlineBinding blyValue;

  @NonNull
  public final IncludeDashboardKpiInlineBinding blyWeight;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final IncludeDashboardKpiInlineBinding fcvAvg;

  @NonNull
  public final IncludeDashboardKpiInlineBinding fcvBales;

  @NonNull
  public final IncludeDashboardKpiInlineBinding fcvValue;

  @NonNull
  public final IncludeDashboardKpiInlineBinding fcvWeight;

  /**
   * Stored as the LinearLayout itself, so callers can add or remove its child views directly.
   */
  @NonNull
  public final LinearLayout floorsContainer;

  /**
   * The twelve kpi fields use IncludeDashboardKpiBinding, a different nested type from the bly and
   * fcv fields.
   */
  @NonNull
  public final IncludeDashboardKpiBinding kpiAdvances;

  @NonNull
  public final IncludeDashboardKpiBinding kpiContracts;

  @NonNull
  public final IncludeDashboardKpiBinding kpiGrowers;

  @NonNull
  public final IncludeDashboardKpiBinding kpiHaBly;

  @NonNull
  public final IncludeDashboardKpiBinding kpiHaFcv;

  @NonNull
  public final IncludeDashboardKpiBinding kpiInputs;

  @NonNull
  public final IncludeDashboardKpiBinding kpiOverpaid;

  @NonNull
  public final IncludeDashboardKpiBinding kpiPaid;

  @NonNull
  public final IncludeDashboardKpiBinding kpiRecovered;

  @NonNull
  public final IncludeDashboardKpiBinding kpiUnpaid;

  @NonNull
  public final IncludeDashboardKpiBinding kpiYieldBly;

  @NonNull
  public final IncludeDashboardKpiBinding kpiYieldFcv;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView seasonLabel;

  /**
   * bind fills this with the cast root, so it is the same object getRoot returns rather than a
   * separate child view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Takes nested bindings, not raw views, for the twenty include slots; arguments are stored
   * without checks because bind has already rejected any missing view.
   */
  private FragmentDashboardBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull IncludeDashboardKpiInlineBinding blyAvg,
      @NonNull IncludeDashboardKpiInlineBinding blyBales,
      @NonNull IncludeDashboardKpiInlineBinding blyValue,
      @NonNull IncludeDashboardKpiInlineBinding blyWeight, @NonNull TextView errorText,
      @NonNull IncludeDashboardKpiInlineBinding fcvAvg,
      @NonNull IncludeDashboardKpiInlineBinding fcvBales,
      @NonNull IncludeDashboardKpiInlineBinding fcvValue,
      @NonNull IncludeDashboardKpiInlineBinding fcvWeight,
      @NonNull LinearLayout floorsContainer, @NonNull IncludeDashboardKpiBinding kpiAdvances,
      @NonNull IncludeDashboardKpiBinding kpiContracts,
      @NonNull IncludeDashboardKpiBinding kpiGrowers, @NonNull IncludeDashboardKpiBinding kpiHaBly,
      @NonNull IncludeDashboardKpiBinding kpiHaFcv, @NonNull IncludeDashboardKpiBinding kpiInputs,
      @NonNull IncludeDashboardKpiBinding kpiOverpaid,
      @NonNull IncludeDashboardKpiBinding kpiPaid,
      @NonNull IncludeDashboardKpiBinding kpiRecovered,
      @NonNull IncludeDashboardKpiBinding kpiUnpaid,
      @NonNull IncludeDashboardKpiBinding kpiYieldBly,
      @NonNull IncludeDashboardKpiBinding kpiYieldFcv, @NonNull ProgressBar loading,
      @NonNull TextView seasonLabel, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.blyAvg = blyAvg;
    this.blyBales = blyBales;
    this.blyValue = blyValue;
    this.blyWeight = blyWeight;
    this.errorText = errorText;
    this.fcvAvg = fcvAvg;
    this.fcvBales = fcvBales;
    this.fcvValue = fcvValue;
    this.fcvWeight = fcvWeight;
    this.floorsContainer = floorsContainer;
    this.kpiAdvances = kpiAdvances;
    this.kpiContracts = kpiContracts;
    this.kpiGrowers = kpiGrowers;
    this.kpiHaBly = kpiHaBly;
    this.kpiHaFcv = kpiHaFcv;
    this.kpiInputs = kpiInputs;
    this.kpiOverpaid = kpiOverpaid;
    this.kpiPaid = kpiPaid;
    this.kpiRecovered = kpiRecovered;
    this.kpiUnpaid = kpiUnpaid;
    this.kpiYieldBly = kpiYieldBly;
    this.kpiYieldFcv = kpiYieldFcv;
    this.loading = loading;
    this.seasonLabel = seasonLabel;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Returns the SwipeRefreshLayout root, which is also exposed as swipeRefresh.
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot to its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so layout params come from parent when one is given, and
    // attaching, if requested, happens afterward; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, so lookups are scoped to this layout even after
    // it has been attached.
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Each include is first found as a plain View and checked for null before its nested bind
      // runs, so a missing include is reported with its own id.
      id = R.id.bly_avg;
      View blyAvg = ViewBindings.findChildViewById(rootView, id);
      if (blyAvg == null) {
        break missingId;
      }
      // Nested bindings are built as the lookups go, before later ids are checked; if a later id
      // is missing, these earlier results are dropped when the exception is thrown.
      IncludeDashboardKpiInlineBinding binding_blyAvg = IncludeDashboardKpiInlineBinding.bind(blyAvg);

      id = R.id.bly_bales;
      View blyBales = ViewBindings.findChildViewById(rootView, id);
      if (blyBales == null) {
        break missingId;
      }
      IncludeDashboardKpiInlineBinding binding_blyBales = IncludeDashboardKpiInlineBinding.bind(blyBales);

      id = R.id.bly_value;
      View blyValue = ViewBindings.findChildViewById(rootView, id);
      if (blyValue == null) {
        break missingId;
      }
      IncludeDashboardKpiInlineBinding binding_blyValue = IncludeDashboardKpiInlineBinding.bind(blyValue);

      id = R.id.bly_weight;
      View blyWeight = ViewBindings.findChildViewById(rootView, id);
      if (blyWeight == null) {
        break missingId;
      }
      IncludeDashboardKpiInlineBinding binding_blyWeight = IncludeDashboardKpiInlineBinding.bind(blyWeight);

      // Plain widgets such as this one are stored as found, with no nested binding.
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The fcv group mirrors the bly group above: four includes, each wrapped by
      // IncludeDashboardKpiInlineBinding.
      id = R.id.fcv_avg;
      View fcvAvg = ViewBindings.findChildViewById(rootView, id);
      if (fcvAvg == null) {
        break missingId;
      }
      IncludeDashboardKpiInlineBinding binding_fcvAvg = IncludeDashboardKpiInlineBinding.bind(fcvAvg);

      id = R.id.fcv_bales;
      View fcvBales = ViewBindings.findChildViewById(rootView, id);
      if (fcvBales == null) {
        break missingId;
      }
      IncludeDashboardKpiInlineBinding binding_fcvBales = IncludeDashboardKpiInlineBinding.bind(fcvBales);

      id = R.id.fcv_value;
      View fcvValue = ViewBindings.findChildViewById(rootView, id);
      if (fcvValue == null) {
        break missingId;
      }
      IncludeDashboardKpiInlineBinding binding_fcvValue = IncludeDashboardKpiInlineBinding.bind(fcvValue);

      id = R.id.fcv_weight;
      View fcvWeight = ViewBindings.findChildViewById(rootView, id);
      if (fcvWeight == null) {
        break missingId;
      }
      IncludeDashboardKpiInlineBinding binding_fcvWeight = IncludeDashboardKpiInlineBinding.bind(fcvWeight);

      id = R.id.floors_container;
      LinearLayout floorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (floorsContainer == null) {
        break missingId;
      }

      // From here the twelve kpi includes are wrapped by IncludeDashboardKpiBinding, matching the
      // field types declared for them, while the bly and fcv entries above use the inline type.
      id = R.id.kpi_advances;
      View kpiAdvances = ViewBindings.findChildViewById(rootView, id);
      if (kpiAdvances == null) {
        break missingId;
      }
      IncludeDashboardKpiBinding binding_kpiAdvances = IncludeDashboardKpiBinding.bind(kpiAdvances);

      id = R.id.kpi_contracts;
      View kpiContracts = ViewBindings.findChildViewById(rootView, id);
      if (kpiContracts == null) {
        break missingId;
      }
      IncludeDashboardKpiBinding binding_kpiContracts = IncludeDashboardKpiBinding.bind(kpiContracts);

      id = R.id.kpi_growers;
      View kpiGrowers = ViewBindings.findChildViewById(rootView, id);
      if (kpiGrowers == null) {
        break missingId;
      }
      IncludeDashboardKpiBinding binding_kpiGrowers = IncludeDashboardKpiBinding.bind(kpiGrowers);

      id = R.id.kpi_ha_bly;
      View kpiHaBly = ViewBindings.findChildViewById(rootView, id);
      if (kpiHaBly == null) {
        break missingId;
      }
      IncludeDashboardKpiBinding binding_kpiHaBly = IncludeDashboardKpiBinding.bind(kpiHaBly);

      id = R.id.kpi_ha_fcv;
      View kpiHaFcv = ViewBindings.findChildViewById(rootView, id);
      if (kpiHaFcv == null) {
        break missingId;
      }
      IncludeDashboardKpiBinding binding_kpiHaFcv = IncludeDashboardKpiBinding.bind(kpiHaFcv);

      id = R.id.kpi_inputs;
      View kpiInputs = ViewBindings.findChildViewById(rootView, id);
      if (kpiInputs == null) {
        break missingId;
      }
      IncludeDashboardKpiBinding binding_kpiInputs = IncludeDashboardKpiBinding.bind(kpiInputs);

      id = R.id.kpi_overpaid;
      View kpiOverpaid = ViewBindings.findChildViewById(rootView, id);
      if (kpiOverpaid == null) {
        break missingId;
      }
      IncludeDashboardKpiBinding binding_kpiOverpaid = IncludeDashboardKpiBinding.bind(kpiOverpaid);

      id = R.id.kpi_paid;
      View kpiPaid = ViewBindings.findChildViewById(rootView, id);
      if (kpiPaid == null) {
        break missingId;
      }
      IncludeDashboardKpiBinding binding_kpiPaid = IncludeDashboardKpiBinding.bind(kpiPaid);

      id = R.id.kpi_recovered;
      View kpiRecovered = ViewBindings.findChildViewById(rootView, id);
      if (kpiRecovered == null) {
        break missingId;
      }
      IncludeDashboardKpiBinding binding_kpiRecovered = IncludeDashboardKpiBinding.bind(kpiRecovered);

      id = R.id.kpi_unpaid;
      View kpiUnpaid = ViewBindings.findChildViewById(rootView, id);
      if (kpiUnpaid == null) {
        break missingId;
      }
      IncludeDashboardKpiBinding binding_kpiUnpaid = IncludeDashboardKpiBinding.bind(kpiUnpaid);

      id = R.id.kpi_yield_bly;
      View kpiYieldBly = ViewBindings.findChildViewById(rootView, id);
      if (kpiYieldBly == null) {
        break missingId;
      }
      IncludeDashboardKpiBinding binding_kpiYieldBly = IncludeDashboardKpiBinding.bind(kpiYieldBly);

      id = R.id.kpi_yield_fcv;
      View kpiYieldFcv = ViewBindings.findChildViewById(rootView, id);
      if (kpiYieldFcv == null) {
        break missingId;
      }
      IncludeDashboardKpiBinding binding_kpiYieldFcv = IncludeDashboardKpiBinding.bind(kpiYieldFcv);

      // loading and seasonLabel are the last lookups, and only after both succeed does the root
      // cast happen.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.season_label;
      TextView seasonLabel = ViewBindings.findChildViewById(rootView, id);
      if (seasonLabel == null) {
        break missingId;
      }

      // No lookup is done for swipeRefresh because the root itself is the SwipeRefreshLayout; the
      // cast throws ClassCastException if the layout root has another type.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // The same cast root is passed twice, once as rootView and once as swipeRefresh.
      return new FragmentDashboardBinding((SwipeRefreshLayout) rootView, binding_blyAvg,
          binding_blyBales, binding_blyValue, binding_blyWeight, errorText, binding_fcvAvg,
          binding_fcvBales, binding_fcvValue, binding_fcvWeight, floorsContainer, binding_kpiAdvances,
          binding_kpiContracts, binding_kpiGrowers, binding_kpiHaBly, binding_kpiHaFcv,
          binding_kpiInputs, binding_kpiOverpaid, binding_kpiPaid, binding_kpiRecovered,
          binding_kpiUnpaid, binding_kpiYieldBly, binding_kpiYieldFcv, loading, seasonLabel,
          swipeRefresh);
    }
    // Builds the message from the last id tried, e.g. "com.evveza.ibuy:id/kpi_paid" if that
    // include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookup order decides this message: with both kpi_inputs and loading absent, bind stops at
    // kpi_inputs and only that id is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
