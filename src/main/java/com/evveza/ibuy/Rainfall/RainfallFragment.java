/*
 * Shows rainfall readings from DataSync in a list filtered by a search box, with pull-to-refresh
 * and a summary of the current month. Every refresh path ends in load, which refills the items
 * list, switches the empty message and recomputes the summary. The summary ignores the search
 * text, so typing never changes the month totals. Tapping a row stores the reading in
 * Utility.selectedRainfall, while the + button clears it; either then asks the host NavListener to
 * open the add-rainfall screen.
 */
package com.evveza.ibuy.Rainfall;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.Rainfall;
import com.evveza.ibuy.NavListener;
import com.evveza.ibuy.ObjectBox;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Lists rainfall readings with a search filter and a summary for the current month. */
public class RainfallFragment extends Fragment {

    /**
     * Handed to the adapter when it is built; load clears and refills this same list instead of
     * replacing it, then calls notifyDataSetChanged so the adapter redraws from it.
     */
    private final List<Rainfall> items = new ArrayList<>();
    private RainfallAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipe;
    private TextView emptyText;
    private EditText searchEdit;
    private TextView summaryTotal;
    private TextView summarySub;

    private Context context;
    private NavListener navListener;
    private DataSync dataSync;

    public RainfallFragment() {
    }

    public static RainfallFragment newInstance() {
        return new RainfallFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rainfall, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = requireContext();
        ObjectBox.init(context);
        dataSync = new DataSync(context);

        recyclerView = view.findViewById(R.id.recyclerView);
        swipe = view.findViewById(R.id.swipe);
        emptyText = view.findViewById(R.id.empty_text);
        searchEdit = view.findViewById(R.id.searchEdit);
        summaryTotal = view.findViewById(R.id.tvSummaryTotal);
        summarySub = view.findViewById(R.id.tvSummarySub);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A row tap records the tapped reading in the shared Utility.selectedRainfall before
        // navigating, so the screen opened next can tell which reading was chosen; the FAB below
        // sets it to null instead.
        adapter = new RainfallAdapter(context, items, rainfall -> {
            Utility.selectedRainfall = rainfall;
            if (navListener != null) navListener.onButtonClicked(R.id.nav_add_rainfall);
        });
        recyclerView.setAdapter(adapter);

        swipe.setColorSchemeResources(R.color.brand_600);
        // The callback can arrive after the user has left this screen, so isAdded is checked
        // before views are touched. The success flag is not inspected: the spinner stops and the
        // list reloads with the current search text either way.
        swipe.setOnRefreshListener(() -> dataSync.refreshRainfall(success -> {
            if (!isAdded()) return;
            swipe.setRefreshing(false);
            load(currentFilter());
        }));

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Runs after every edit, including each typed character, so each keystroke re-queries
            // DataSync with the full text.
            @Override public void afterTextChanged(Editable s) { load(s.toString()); }
        });

        view.findViewById(R.id.fab_new_reading).setOnClickListener(v -> {
            Utility.selectedRainfall = null;
            if (navListener != null) navListener.onButtonClicked(R.id.nav_add_rainfall);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        load(currentFilter());
    }

    private String currentFilter() {
        return searchEdit == null ? null : searchEdit.getText().toString();
    }

    private void load(String filter) {
        items.clear();
        items.addAll(dataSync.getRainfall(filter));
        adapter.notifyDataSetChanged();

        // Whitespace-only text counts as no filter, so the empty message blames the search only
        // when real text was typed.
        boolean hasFilter = filter != null && !filter.trim().isEmpty();
        if (items.isEmpty()) {
            emptyText.setText(hasFilter
                    ? "No readings match that search."
                    : "No rainfall readings yet. Tap + to record one.");
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
        updateSummary();
    }

    /** Totals for the current calendar month, plus the count of readings not yet synced. */
    private void updateSummary() {
        // Passes null rather than the search text, so the totals do not depend on the filter.
        List<Rainfall> all = dataSync.getRainfall(null);
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1, and %02d zero-pads, so the prefix is year,
        // dash, two-digit month, dash; a ReadingDate counts only if it is stored in that same
        // zero-padded layout.
        String monthPrefix = String.format(Locale.US, "%04d-%02d-",
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);

        double monthMm = 0;
        int monthCount = 0;
        int pending = 0;
        for (Rainfall r : all) {
            if (r.ReadingDate != null && r.ReadingDate.startsWith(monthPrefix)) {
                monthMm += r.RainfallMm;
                monthCount++;
            }
            // Counted over every reading, not just this month's; a "Local" status is what the
            // summary reports as not yet synced.
            if ("Local".equals(r.sync_status)) pending++;
        }
        summaryTotal.setText(String.format(Locale.US, "%.1f mm this month", monthMm));
        String sub = monthCount + (monthCount == 1 ? " reading" : " readings") + " this month";
        if (pending > 0) sub += " \u00b7 " + pending + " not yet synced";
        summarySub.setText(sub);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof NavListener) {
            navListener = (NavListener) context;
        } else {
            throw new RuntimeException(context
                    + " must implement OnFragmentInteractionListener");
        }
    }
}
