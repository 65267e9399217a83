/*
 * Loads bale tag requests from the API into a list shown by BaleTagAdapter, with swipe-to-refresh
 * and an empty-state message. Other screens are told what to do through static fields on Utility.
 * Tapping a row stores it as selectedBaleTagRequest and opens the add screen, which treats it as
 * an edit. The new-request button clears both selections, sets pickGrowerForBaleTag and opens the
 * growers screen. load runs when the view is created and on each swipe, and an "Unauthorized"
 * message logs the user out.
 */
package com.evveza.ibuy.BaleTags;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evveza.ibuy.Api;
import com.evveza.ibuy.Models.ApiResponse;
import com.evveza.ibuy.Models.BaleTagsRequest;
import com.evveza.ibuy.NavListener;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Top-level "Bale Tags" landing screen. Lists the bale-tag requests returned
 * by the backend. Tapping an item opens the edit form; the FAB starts a fresh
 * request via the grower picker.
 */
public class BaleTagsFragment extends Fragment {

    private NavListener navListener;
    private Utility utility;
    private BaleTagAdapter adapter;

    /**
     * This is the same list instance the adapter holds; load clears and refills it in place rather
     * than replacing it.
     */
    private final List<BaleTagsRequest> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipe;
    private ProgressBar progress;
    private TextView emptyText;

    public static BaleTagsFragment newInstance() {
        return new BaleTagsFragment();
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_bale_tags, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        utility = new Utility(requireContext());
        recyclerView = view.findViewById(R.id.recyclerView);
        swipe = view.findViewById(R.id.swipe);
        progress = view.findViewById(R.id.progress);
        emptyText = view.findViewById(R.id.empty_text);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The tapped request is handed over through the static field before navigating, which puts
        // the add screen in edit mode.
        adapter = new BaleTagAdapter(items, req -> {
            Utility.selectedBaleTagRequest = req;
            if (navListener != null) navListener.onButtonClicked(R.id.nav_add_bale_tag);
        });
        recyclerView.setAdapter(adapter);

        swipe.setColorSchemeResources(R.color.brand_600);
        // Each swipe calls load again; every outcome of load, offline included, stops the swipe
        // spinner.
        swipe.setOnRefreshListener(this::load);

        view.findViewById(R.id.fab_new_request).setOnClickListener(v -> {
            // Clear any stale selections, then open the grower list to pick a grower
            Utility.selectedBaleTagRequest = null;
            Utility.selectedGrower = null;
            Utility.pickGrowerForBaleTag = true;
            // No filter on the grower list
            Utility.growerListFilter = null;
            if (navListener != null) navListener.onButtonClicked(R.id.nav_growers);
        });

        load();
    }

    private void load() {
        if (!isOnline()) {
            swipe.setRefreshing(false);
            progress.setVisibility(View.GONE);
            utility.generalDialog("No internet connection.");
            return;
        }

        // The full-screen progress bar shows only while the list is empty, as on first load; later
        // refreshes rely on the swipe spinner and keep the current rows on screen.
        progress.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);

        Api.apiCall().getBaleTagRequests(utility.token()).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                progress.setVisibility(View.GONE);
                swipe.setRefreshing(false);
                // On an HTTP error or empty body, rows from an earlier load stay in the list, and
                // the message is shown beside them.
                if (!response.isSuccessful() || response.body() == null) {
                    showEmpty("Couldn't load bale tag requests.");
                    return;
                }
                ApiResponse body = response.body();
                // This is an exact string match; Objects.equals also handles a null message
                // without throwing.
                if (Objects.equals(body.getMessage(), "Unauthorized")) {
                    utility.logout();
                    return;
                }
                ArrayList<BaleTagsRequest> list = body.getBaleTagRequests();
                items.clear();
                // A missing list is treated as no requests, so the list ends up empty and the "No
                // pending requests" text appears.
                if (list != null) items.addAll(list);
                // The whole list is replaced, so a full refresh is signalled rather than per-row
                // changes.
                adapter.notifyDataSetChanged();
                if (items.isEmpty()) {
                    showEmpty("No pending requests yet.");
                } else {
                    emptyText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                progress.setVisibility(View.GONE);
                swipe.setRefreshing(false);
                showEmpty("Network error: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Only the text view is shown; the RecyclerView is not hidden, so any existing rows stay
     * visible.
     */
    private void showEmpty(String msg) {
        emptyText.setText(msg);
        emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true only when the connectivity service exists and reports an active network that is
     * connected.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null
                && cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // navListener stays null if the host does not implement NavListener, and taps on rows or
        // the new-request button then do not navigate.
        if (context instanceof NavListener) navListener = (NavListener) context;
    }
}
