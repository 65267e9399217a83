/*
 * Lists the boundary plots stored for one grower's crop registration in the active season and
 * compares their summed measured hectarage with the declared hectarage. onViewCreated reads the
 * grower and crop from Utility's static selections and pops back if the grower, crop or season is
 * missing. onResume reloads from DataSync's local store each time, and on the first resume of this
 * instance it also asks the server to refresh, reloading again when that callback returns. The
 * plots list is shared with FarmBoundaryAdapter, so load refills it in place and notifies the
 * adapter. Tapping a plot opens a details dialog that leads either to the capture screen via
 * Utility.selectedBoundary or to a confirm-then-delete flow that ends with a reload.
 */
package com.evveza.ibuy.Crops;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.Crop;
import com.evveza.ibuy.Models.FarmBoundary;
import com.evveza.ibuy.Models.User;
import com.evveza.ibuy.NavListener;
import com.evveza.ibuy.ObjectBox;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Farm Boundaries list - the plots measured for one grower's registration in the
 * active season, with the measured-vs-declared hectarage.
 *
 * <p>Expects the grower and crop in {@link Utility#selectedGrower} and
 * {@link Utility#selectedCrop}; tapping a plot, or the capture FAB, hands off to
 * the capture screen via {@link Utility#selectedBoundary}.
 */
public class FarmBoundariesFragment extends Fragment {

    private static final String TAG = "FarmBoundaries";

    /**
     * Fractional gap between measured and declared hectares above which the total is drawn in the
     * danger colour; for example, 2.4 ha measured against 2.0 declared is 0.20, so it warns, while
     * 2.2 against 2.0 is 0.10, so it does not.
     */
    static final double VARIANCE_WARN_THRESHOLD = 0.15;

    /**
     * The same list instance is handed to the adapter and is never reassigned, only cleared and
     * refilled, so the adapter sees new contents once notifyDataSetChanged runs.
     */
    private final List<FarmBoundary> plots = new ArrayList<>();
    private FarmBoundaryAdapter adapter;

    private DataSync dataSync;
    private Utility utility;
    private Context context;
    private NavListener navListener;

    private User grower;
    private Crop crop;
    private String season;
    /**
     * uid, nrc and season are the keys for every DataSync query and delete-refresh cycle on this
     * screen.
     */
    private String uid;
    private String nrc;
    /**
     * Stays false until the first onResume, so the automatic server pull runs once per fragment
     * instance; later refreshes come from the swipe gesture.
     */
    private boolean pulledOnOpen = false;

    private SwipeRefreshLayout swipe;
    private TextView growerText;
    private TextView summaryTotal;
    private TextView summarySub;
    private TextView emptyText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_farm_boundaries, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        context = requireContext();
        ObjectBox.init(context);
        dataSync = new DataSync(context);
        utility = new Utility(context);
        grower = Utility.selectedGrower;
        crop = Utility.selectedCrop;
        season = utility.activeSeason();

        if (grower == null || crop == null || season == null) {
            // No grower, crop or active season selected: go back to the picker.
            Toast.makeText(context, "Pick a grower from the Capture Boundary tile first.", Toast.LENGTH_LONG).show();
            popBack();
            return;
        }

        // Prefers the grower's identifiers and falls back to the crop's; notBlank also treats the
        // literal text "null" as missing.
        uid = notBlank(grower.uid) ? grower.uid : crop.UID;
        nrc = notBlank(grower.nrc) ? grower.nrc : crop.nrc;

        swipe = view.findViewById(R.id.swipe);
        growerText = view.findViewById(R.id.tvGrower);
        summaryTotal = view.findViewById(R.id.tvSummaryTotal);
        summarySub = view.findViewById(R.id.tvSummarySub);
        emptyText = view.findViewById(R.id.empty_text);

        growerText.setText(growerName(grower) + " · Season " + season);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Plot taps from the adapter route to onPlotClicked through the method reference.
        adapter = new FarmBoundaryAdapter(context, plots, this::onPlotClicked);
        recyclerView.setAdapter(adapter);

        swipe.setColorSchemeResources(R.color.brand_600);
        swipe.setOnRefreshListener(this::pullFromServer);

        view.findViewById(R.id.fab_new_plot).setOnClickListener(v -> {
            // A fresh measurement: no plot pre-selected, the same grower/crop.
            Utility.selectedBoundary = null;
            // Passes on the crop held here, which load may have replaced with a fresher copy from
            // the store.
            Utility.selectedCrop = crop;
            if (navListener != null) {
                // Navigation only happens when the host activity implements NavListener; otherwise
                // the tap does nothing.
                navListener.onButtonClicked(R.id.nav_boundary_capture);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (swipe == null) {
            return; // setup bailed out in onViewCreated
        }
        load();
        if (!pulledOnOpen) {
            pulledOnOpen = true;
            // Shows the spinner manually because this pull is not started by a swipe gesture.
            swipe.setRefreshing(true);
            pullFromServer();
        }
    }

    private void pullFromServer() {
        dataSync.refreshBoundaries(uid, nrc, season, result -> {
            // The server callback can arrive after the fragment has left the screen, so views are
            // only touched while it is still added and has a view.
            if (!isAdded() || getView() == null) {
                return;
            }
            swipe.setRefreshing(false);
            load();
        });
    }

    private void load() {
        // Refresh the crop handle too, so the declared hectarage stays current.
        Crop refreshed = dataSync.findCropForSeason(uid, nrc, season);
        // A null lookup keeps the previous crop, so the summary still has a declared figure to
        // compare against.
        if (refreshed != null) {
            crop = refreshed;
        }

        plots.clear();
        plots.addAll(dataSync.getBoundaries(uid, nrc, season, false));
        // The adapter renders from this same list.
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(plots.isEmpty() ? View.VISIBLE : View.GONE);
        // The summary is rebuilt after the list, because it totals and counts the refilled plots.
        updateSummary();
    }

    private void updateSummary() {
        double measured = DataSync.totalHectares(plots);
        Double declared = declaredHectares(crop);

        summaryTotal.setText(totalLine(measured, declared));
        summaryTotal.setTextColor(ContextCompat.getColor(context,
                totalColor(measured, declared)));

        int unsynced = 0;
        int rejected = 0;
        // Only the "Local" and "Rejected" statuses are counted; any other status adds to neither
        // figure.
        for (FarmBoundary plot : plots) {
            if ("Local".equals(plot.sync_status)) {
                unsynced++;
            } else if ("Rejected".equals(plot.sync_status)) {
                rejected++;
            }
        }
        StringBuilder sub = new StringBuilder();
        // Builds, for example, "1 plot measured" or "3 plots measured · 1 not yet synced · 1
        // rejected"; the extra parts appear only when their counts are above zero.
        sub.append(plots.size()).append(plots.size() == 1 ? " plot" : " plots").append(" measured");
        if (unsynced > 0) {
            sub.append(" · ").append(unsynced).append(" not yet synced");
        }
        if (rejected > 0) {
            sub.append(" · ").append(rejected).append(" rejected");
        }
        summarySub.setText(sub.toString());
    }

    private void onPlotClicked(@NonNull FarmBoundary plot) {
        String label = notBlank(plot.Label) ? plot.Label.trim() : "Plot";
        StringBuilder message = new StringBuilder();
        // Locale.US keeps a dot as the decimal separator whatever the device locale is, for
        // example "1.25 ha · 14 points".
        message.append(String.format(Locale.US, "%.2f ha · %d points",
                plot.MeasuredHectarage, plot.PointCount));
        if (notBlank(plot.CapturedAt)) {
            message.append("\nCaptured ").append(plot.CapturedAt);
        }
        boolean rejected = "Rejected".equals(plot.sync_status);
        if (rejected) {
            // isDeleted separates a refused deletion from a refused upload, and the server's
            // reason is added when one is present.
            message.append("\n\n").append(plot.isDeleted()
                    ? "The server refused to delete this plot"
                    : "The server rejected this plot");
            if (notBlank(plot.SyncMessage)) {
                message.append(":\n").append(plot.SyncMessage.trim());
            }
        } else if ("Local".equals(plot.sync_status)) {
            message.append("\n\nSaved on this device - not yet synced.");
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle(label)
                .setMessage(message.toString())
                .setPositiveButton("View on map", (d, which) -> {
                    // Sets the plot before navigating, so the capture screen opens on this plot
                    // rather than a new measurement.
                    Utility.selectedBoundary = plot;
                    Utility.selectedCrop = crop;
                    if (navListener != null) {
                        navListener.onButtonClicked(R.id.nav_boundary_capture);
                    }
                })
                .setNeutralButton("Close", null);
        // A rejected plot is offered "Discard" instead of "Delete", and the flag is passed on so
        // the confirmation text matches the case.
        dialog.setNegativeButton(rejected ? "Discard" : "Delete",
                (d, which) -> confirmDelete(plot, rejected));
        dialog.show();
    }

    private void confirmDelete(@NonNull FarmBoundary plot, boolean server_refused) {
        String label = notBlank(plot.Label) ? plot.Label.trim() : "this plot";
        String warning;
        // Chooses among three warnings: a refused deletion, a refused upload, or an ordinary
        // delete that shows the hectares about to leave the total.
        if (server_refused) {
            warning = plot.isDeleted()
                    ? "Stop trying to delete " + label + "? It stays on the server and will reappear after the next sync."
                    : "Discard " + label + "? The server never accepted it, so its GPS points will be lost.";
        } else {
            warning = "Delete " + label + " (" + String.format(Locale.US, "%.2f ha", plot.MeasuredHectarage)
                    + ")? It will be removed from the registration's measured total.";
        }
        new AlertDialog.Builder(context)
                .setMessage(warning)
                .setPositiveButton(server_refused ? "Discard" : "Delete", (d, which) -> {
                    dataSync.deleteBoundary(plot);
                    // Reloads right after deleting, so the list, empty text and summary reflect
                    // the change.
                    load();
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** The registration's declared hectarage, or null when none was declared. */
    @Nullable
    static Double declaredHectares(@Nullable Crop crop) {
        // Returns null for a missing crop, a blank, unparseable, zero or negative value; for
        // example " 2.5 " gives 2.5, while "0" and "abc" both give null.
        if (crop == null || crop.Hectarage == null || crop.Hectarage.trim().isEmpty()) {
            return null;
        }
        try {
            double declared = Double.parseDouble(crop.Hectarage.trim());
            return declared > 0 ? declared : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** "X of Y ha declared · ±Z%", or the plain measured number when Y is unknown. */
    @NonNull
    static String totalLine(double measured, @Nullable Double declared) {
        if (declared == null) {
            return String.format(Locale.US, "%.2f ha measured · nothing declared", measured);
        }
        // Relative gap from the declared area; for example, 1.5 measured against 2.0 declared
        // gives -0.25, shown as "1.50 of 2.00 ha declared · -25%".
        double diff = (measured - declared) / declared;
        return String.format(Locale.US, "%.2f of %.2f ha declared · %s%.0f%%",
                measured, declared, diff >= 0 ? "+" : "-", Math.abs(diff) * 100);
    }

    static int totalColor(double measured, @Nullable Double declared) {
        if (declared == null) {
            return R.color.ink_700;
        }
        // Uses strictly greater-than, so a gap exactly at the threshold keeps the normal colour;
        // declaredHectares only yields positive values, so this division never divides by zero
        // when fed from it.
        return Math.abs(measured - declared) / declared > VARIANCE_WARN_THRESHOLD
                ? R.color.danger_500 : R.color.brand_700;
    }

    @NonNull
    static String growerName(@NonNull User grower) {
        // Joins the trimmed first name and surname with one space, falls back to the NRC when both
        // are blank, and falls back to "Grower" when the NRC is blank too.
        StringBuilder name = new StringBuilder();
        if (notBlank(grower.FirstName)) {
            name.append(grower.FirstName.trim());
        }
        if (notBlank(grower.Surname)) {
            name.append(name.length() > 0 ? " " : "").append(grower.Surname.trim());
        }
        if (name.length() == 0 && notBlank(grower.nrc)) {
            name.append(grower.nrc.trim());
        }
        return name.length() == 0 ? "Grower" : name.toString();
    }

    static boolean notBlank(@Nullable String value) {
        // Rejects null, whitespace-only text and the word "null" in any letter case, after
        // trimming.
        return value != null && !value.trim().isEmpty() && !"null".equalsIgnoreCase(value.trim());
    }

    private void popBack() {
        // Navigation errors are logged rather than thrown, so a failed pop leaves the user on this
        // screen.
        try {
            Navigation.findNavController(requireView()).popBackStack();
        } catch (Exception e) {
            Log.e(TAG, "popBack failed", e);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stays null when the host does not implement NavListener, which is why every navigation
        // call checks it first.
        if (context instanceof NavListener) {
            navListener = (NavListener) context;
        }
    }
}
