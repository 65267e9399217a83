/*
 * Shows grades and their unit prices, first from the local DataSync cache and then from the server
 * when a network is available. Pull-to-refresh repeats the live fetch and shows a toast when
 * offline. A successful, non-empty fetch is written back to the cache and replaces the displayed
 * rows; an empty or failed fetch leaves the current rows in place. The adapter shares the grades
 * list, and replaceData changes that list in place before notifying the adapter.
 */
package com.evveza.ibuy.Bales;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evveza.ibuy.Api;
import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.ApiResponse;
import com.evveza.ibuy.Models.Grade;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Grade and unit price (USD/kg) list cached from {@link com.evveza.ibuy.Models.ApiResponse#getGrades()}.
 */
public class PriceMatrixFragment extends Fragment {

    private static final String TAG = "GradesDbg";

    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<Grade> grades = new ArrayList<>();
    private PriceMatrixAdapter adapter;

    private Utility utility;
    private DataSync dataSync;
    private Context context;

    private RecyclerView listView;
    private TextView emptyView;
    private TextView subtitle;
    private SwipeRefreshLayout refresh;

    public PriceMatrixFragment() {}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_price_matrix, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        utility = new Utility(context);
        dataSync = new DataSync(context);

        listView = view.findViewById(R.id.pmList);
        emptyView = view.findViewById(R.id.pmEmpty);
        subtitle = view.findViewById(R.id.pmSubtitle);
        refresh = view.findViewById(R.id.pmRefresh);

        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PriceMatrixAdapter(grades);
        listView.setAdapter(adapter);

        // A swipe counts as user-initiated, so going offline then produces a toast.
        refresh.setOnRefreshListener(() -> loadLive(true));

        // Cached rows appear at once; the live call may replace them later.
        loadCached();
        loadLive(false);
    }

    private void loadCached() {
        replaceData(dataSync.getGradeObjects());
    }

    private void loadLive(boolean userInitiated) {
        ConnectivityManager cm = ContextCompat.getSystemService(context, ConnectivityManager.class);
        // A missing manager, no active network, or a disconnected one all count as offline.
        boolean online = cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
        if (!online) {
            if (refresh != null) {
                refresh.setRefreshing(false);
            }
            if (userInitiated && context != null) {
                Toast.makeText(context, "No internet — showing cached prices.", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (refresh != null) {
            refresh.setRefreshing(true);
        }
        Api.apiCall().getGrades("", utility.token()).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                // The spinner is stopped before the isAdded check, so it never stays running.
                if (refresh != null) {
                    refresh.setRefreshing(false);
                }
                // The response can arrive after the fragment is detached; in that case nothing is
                // touched.
                if (!isAdded()) {
                    return;
                }
                ApiResponse body = response.body();
                List<Grade> fetched = response.isSuccessful() && body != null ? body.getGrades() : null;
                Log.d(TAG,
                        "PriceMatrix loadLive: http=" + response.code()
                                + " count=" + (fetched == null ? "null" : fetched.size()));
                // A null or empty result leaves both the cache and the displayed rows unchanged,
                // so a bad response never clears the prices.
                if (fetched == null || fetched.isEmpty()) {
                    return;
                }
                // Cache is written before display, so the next cached load matches what is shown.
                dataSync.cacheGrades(fetched);
                replaceData(fetched);
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                if (refresh != null) {
                    refresh.setRefreshing(false);
                }
                Log.e(TAG, "PriceMatrix loadLive: network/parse error", t);
            }
        });
    }

    /**
     * Sorts case-insensitively by code, treating a null code as an empty string so it comes first.
     * Example: "b2", "A1", null sorts to null, "A1", "b2". A null source leaves the list empty.
     */
    private void replaceData(List<Grade> source) {
        grades.clear();
        if (source != null) {
            grades.addAll(source);
            Collections.sort(grades, (a, b) -> {
                String ca = a.Code == null ? "" : a.Code;
                String cb = b.Code == null ? "" : b.Code;
                return ca.compareToIgnoreCase(cb);
            });
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateEmpty();
    }

    /**
     * Example: 12 grades gives "12 grades · unit price in USD per kg". An empty list shows the
     * empty view and the plain heading.
     */
    private void updateEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(grades.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (subtitle != null) {
            subtitle.setText(grades.isEmpty()
                    ? "Grade and unit price (USD per kg)"
                    : String.format(Locale.UK, "%d grades  ·  unit price in USD per kg", grades.size()));
        }
    }
}
