/*
 * Shows season statistics fetched from the statistics endpoint. onViewCreated writes labels into
 * the KPI tiles once. loadStats then fetches the data, and bindData fills the tile values, the FCV
 * and BLY sections and a list of sales-floor rows. Each tile is found by its own id and then by
 * the shared kpi_label or kpi_value child id; a tile without them is skipped silently.
 * Pull-to-refresh reruns loadStats, and small state helpers switch the spinner and error text on
 * every outcome. Numbers use US grouping and decimal symbols whatever the device locale.
 */
package com.evveza.ibuy.ui.dashboard;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evveza.ibuy.Api;
import com.evveza.ibuy.Models.DashboardResponse;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardFragment extends Fragment
{
    /**
     * Integer formatter with thousands grouping: 12345 becomes "12,345". Both formatters are
     * shared statics used only from UI callbacks.
     */
    private static final NumberFormat INT_FMT  = NumberFormat.getIntegerInstance(Locale.US);
    private static final NumberFormat DEC_FMT  = NumberFormat.getNumberInstance(Locale.US);
    static {
        // Exactly one decimal: 3 becomes "3.0" and 12.34 becomes "12.3".
        DEC_FMT.setMinimumFractionDigits(1);
        DEC_FMT.setMaximumFractionDigits(1);
    }

    /**
     * Captured in onViewCreated and used later by bindFloors and isOnline.
     */
    private Context                context;
    private Utility                utility;

    private SwipeRefreshLayout     swipe;
    private ProgressBar            loading;
    private TextView               errorText;
    private TextView               seasonLabel;
    private LinearLayout           floorsContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        context = requireContext();
        utility = new Utility(context);

        swipe           = view.findViewById(R.id.swipe_refresh);
        loading         = view.findViewById(R.id.loading);
        errorText       = view.findViewById(R.id.error_text);
        seasonLabel     = view.findViewById(R.id.season_label);
        floorsContainer = view.findViewById(R.id.floors_container);

        swipe.setColorSchemeResources(R.color.brand_600);
        // Every exit path of loadStats calls setRefreshing(false), so the pull spinner always
        // clears, whether the device is offline, the request fails or it succeeds.
        swipe.setOnRefreshListener(this::loadStats);

        // Wire labels on the static KPI cells.
        setLabel(view, R.id.kpi_contracts,    "Approved Contracts");
        setLabel(view, R.id.kpi_growers,      "Active Growers");
        setLabel(view, R.id.kpi_inputs,       "Inputs Distributed");
        setLabel(view, R.id.kpi_advances,     "Advances Distributed");
        setLabel(view, R.id.kpi_recovered,    "Total Recovered");
        setLabel(view, R.id.kpi_paid,         "Total Paid");
        setLabel(view, R.id.kpi_unpaid,       "Total Unpaid");
        setLabel(view, R.id.kpi_overpaid,     "Total Overpaid");
        setLabel(view, R.id.kpi_ha_fcv,       "Hectares FCV");
        setLabel(view, R.id.kpi_yield_fcv,    "Yield FCV (Tons)");
        setLabel(view, R.id.kpi_ha_bly,       "Hectares BLY");
        setLabel(view, R.id.kpi_yield_bly,    "Yield BLY (Tons)");

        // The FCV and BLY cells are looked up with the same kpi_label child id, so they must use
        // the same tile layout as the general KPIs.
        setLabel(view, R.id.fcv_bales,  "Bales");
        setLabel(view, R.id.fcv_weight, "Volume (kg)");
        setLabel(view, R.id.fcv_value,  "Value");
        setLabel(view, R.id.fcv_avg,    "Avg $/kg");

        setLabel(view, R.id.bly_bales,  "Bales");
        setLabel(view, R.id.bly_weight, "Volume (kg)");
        setLabel(view, R.id.bly_value,  "Value");
        setLabel(view, R.id.bly_avg,    "Avg $/kg");

        // First load once all views are bound; later loads come only from the swipe gesture.
        loadStats();
    }

    private void loadStats()
    {
        // The offline path shows the error but leaves earlier values in the tiles, so a refresh
        // with no network keeps the last figures visible.
        if (!isOnline())
        {
            showError("No internet connection. Pull down to retry.");
            swipe.setRefreshing(false);
            return;
        }
        showLoading();

        Api.apiCall().getStatistics(utility.token()).enqueue(new Callback<DashboardResponse>()
        {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response)
            {
                swipe.setRefreshing(false);
                // Failures are checked at two levels. First an HTTP failure or empty body. Then
                // the body's own failure flag or missing data, where a non-empty server message is
                // shown and otherwise a fixed fallback.
                if (!response.isSuccessful() || response.body() == null)
                {
                    showError("Server returned an empty response. Pull down to retry.");
                    return;
                }
                DashboardResponse body = response.body();
                if (!body.isSuccess() || body.getData() == null)
                {
                    String msg = body.getMessage() != null && !body.getMessage().isEmpty()
                            ? body.getMessage() : "Dashboard data unavailable.";
                    showError(msg);
                    return;
                }
                // Clears the spinner and any earlier error before binding, so a successful retry
                // removes the error text.
                hideStates();
                bindData(body.getData());
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t)
            {
                swipe.setRefreshing(false);
                showError("Network error: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Each section is bound only when present. A missing section keeps whatever text its tiles
     * already had rather than being blanked.
     */
    private void bindData(DashboardResponse.Data data)
    {
        DashboardResponse.General g = data.getGeneral();
        if (g != null)
        {
            seasonLabel.setText("Season " + g.getSeason());
            setValue(R.id.kpi_contracts, formatInt(g.getApprovedContracts()));
            setValue(R.id.kpi_growers,   formatInt(g.getActiveGrowers()));
            setValue(R.id.kpi_inputs,    formatMoney(g.getInputsDistributed()));
            setValue(R.id.kpi_advances,  formatMoney(g.getAdvancesDistributed()));
            setValue(R.id.kpi_recovered, formatMoney(g.getTotalRecovered()));
            setValue(R.id.kpi_paid,      formatMoney(g.getTotalPaid()));
            setValue(R.id.kpi_unpaid,    formatMoney(g.getTotalUnpaid()));
            setValue(R.id.kpi_overpaid,  formatMoney(g.getTotalOverpaid()));
            setValue(R.id.kpi_ha_fcv,    formatDec1(g.getHectaresFCV()));
            setValue(R.id.kpi_yield_fcv, formatDec1(g.getExpectedYieldFCV()));
            setValue(R.id.kpi_ha_bly,    formatDec1(g.getHectaresBLY()));
            setValue(R.id.kpi_yield_bly, formatDec1(g.getExpectedYieldBLY()));
        }

        DashboardResponse.TypeStats fcv = data.getFcv();
        if (fcv != null)
        {
            setValue(R.id.fcv_bales,  formatInt(fcv.getBalesCount()));
            // The cast drops the fraction of a kilogram, so 1234.9 kg shows as "1,234".
            setValue(R.id.fcv_weight, formatInt((int) fcv.getTotalWeight()));
            setValue(R.id.fcv_value,  formatMoney(fcv.getTotalValue()));
            // Two decimals: 2.456 shows as "$2.46".
            setValue(R.id.fcv_avg,    formatMoneyDec2(fcv.getAvgPricePerKg()));
        }

        DashboardResponse.TypeStats bly = data.getBly();
        if (bly != null)
        {
            setValue(R.id.bly_bales,  formatInt(bly.getBalesCount()));
            setValue(R.id.bly_weight, formatInt((int) bly.getTotalWeight()));
            setValue(R.id.bly_value,  formatMoney(bly.getTotalValue()));
            setValue(R.id.bly_avg,    formatMoneyDec2(bly.getAvgPricePerKg()));
        }

        // Floors are rebuilt from scratch on every successful load.
        bindFloors(data.getFloors());
    }

    private void bindFloors(List<DashboardResponse.Floor> floors)
    {
        // Cleared first so a refresh replaces the rows instead of appending to them. A null or
        // empty list shows a single placeholder line.
        floorsContainer.removeAllViews();
        if (floors == null || floors.isEmpty())
        {
            TextView empty = new TextView(context);
            empty.setText("No sales-floor activity yet this season.");
            empty.setTextColor(context.getResources().getColor(R.color.ink_500));
            empty.setTextSize(13f);
            // Raw pixel padding, not scaled for screen density.
            empty.setPadding(0, 16, 0, 16);
            floorsContainer.addView(empty);
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        for (DashboardResponse.Floor f : floors)
        {
            // Inflated against the container for its layout params but not attached, then added
            // explicitly. A null name shows a dash and a null code an empty string.
            View row = inflater.inflate(R.layout.item_dashboard_floor,
                    floorsContainer, false);
            ((TextView) row.findViewById(R.id.floor_name)).setText(f.getName() != null ? f.getName() : "—");
            ((TextView) row.findViewById(R.id.floor_code)).setText(f.getCode() != null ? f.getCode() : "");
            ((TextView) row.findViewById(R.id.floor_bales)).setText(formatInt(f.getBales()));
            ((TextView) row.findViewById(R.id.floor_weight)).setText(formatInt((int) f.getWeight()));
            ((TextView) row.findViewById(R.id.floor_value)).setText(formatMoney(f.getValue()));
            floorsContainer.addView(row);
        }
    }

    // ─── State helpers ────────────────────────────────────────────────

    private void showLoading()
    {
        // Old values and the error are not cleared here; only the spinner changes until the
        // response decides the next state.
        loading.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
    }

    private void hideStates()
    {
        loading.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
    }

    private void showError(String msg)
    {
        loading.setVisibility(View.GONE);
        errorText.setText(msg);
        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * Reports offline when there is no ConnectivityManager, no active network, or the active
     * network is not connected.
     */
    private boolean isOnline()
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null
                && cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isConnected();
    }

    // ─── View helpers (KPI tiles use kpi_label / kpi_value ids) ───

    private void setLabel(View root, int tileId, String text)
    {
        // Looks up the tile, then its kpi_label child; if either is missing the call does nothing.
        View tile = root.findViewById(tileId);
        if (tile == null) return;
        TextView t = tile.findViewById(R.id.kpi_label);
        if (t != null) t.setText(text);
    }

    private void setValue(int tileId, String text)
    {
        // Reads getView() at call time because it runs from the network callback. If the view is
        // already gone, the value is skipped.
        View root = this.getView();
        View tile = root == null ? null : root.findViewById(tileId);
        if (tile == null) return;
        TextView t = tile.findViewById(R.id.kpi_value);
        if (t != null) t.setText(text);
    }

    // ─── Number formatters ────────────────────────────────────────────

    private static String formatInt(int n)        { return INT_FMT.format(n); }
    private static String formatDec1(double v)    { return DEC_FMT.format(v); }
    /**
     * Rounds to whole dollars before grouping: 1234.5 rounds to 1235 and shows as "$1,235"; -49.6
     * gives "$-50".
     */
    private static String formatMoney(double v)   { return "$" + INT_FMT.format(Math.round(v)); }

    private static String formatMoneyDec2(double v)
    {
        // A new two-decimal formatter is built on each call: 0.5 gives "$0.50" and 1234.567 gives
        // "$1,234.57".
        NumberFormat f = NumberFormat.getNumberInstance(Locale.US);
        f.setMinimumFractionDigits(2);
        f.setMaximumFractionDigits(2);
        return "$" + f.format(v);
    }
}
