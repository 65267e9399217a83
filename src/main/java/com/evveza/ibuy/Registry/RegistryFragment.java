/*
 * Lists the documents filed for the selected grower, with uploads still queued on this device on
 * top and the server's files below. The grower is read once from Utility.selectedGrower when the
 * view is built. Every later step uses it, and if it is null nothing loads. Each resume and each
 * finished sync calls load, which refills the one list the adapter shares. Tapping a row opens its
 * download link in another app. The upload button asks the host activity, taken in onAttach, to
 * navigate.
 */
package com.evveza.ibuy.Registry;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Api;
import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.RegistryFile;
import com.evveza.ibuy.Models.RegistryUpload;
import com.evveza.ibuy.Models.ResponseData;
import com.evveza.ibuy.Models.User;
import com.evveza.ibuy.NavListener;
import com.evveza.ibuy.R;
import com.evveza.ibuy.SyncAware;
import com.evveza.ibuy.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The documents filed for the grower picked on the Growers screen ({@link Utility#selectedGrower}):
 * the ones still queued on this device first, then the ones the server holds.
 */
public class RegistryFragment extends Fragment implements SyncAware {

    /** The adapter holds this same list instance, so it is refilled in place. */
    private final List<RegistryFile> items = new ArrayList<>();
    /**
     * Built in onViewCreated; show needs it, and onResume, which calls load, runs only after the
     * view exists.
     */
    private RegistryAdapter adapter;
    private TextView emptyText;

    private Context context;
    private NavListener navListener;
    private DataSync dataSync;
    private Utility utility;
    /**
     * Null when no grower was selected; growerKey dereferences it, so every path that reaches
     * growerKey checks it first.
     */
    private User grower;

    public RegistryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_registry, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = requireContext();
        utility = new Utility(context);
        dataSync = new DataSync(context);
        grower = Utility.selectedGrower;

        emptyText = view.findViewById(R.id.empty_text);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // this::open is the row-tap callback.
        adapter = new RegistryAdapter(context, items, this::open);
        recyclerView.setAdapter(adapter);

        // Without a grower the list is attached but stays empty, the header keeps its layout text
        // and the upload button gets no listener.
        if (grower == null) {
            Toast.makeText(context, "No grower selected.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Blank parts fall away: first name "Ann" with a null surname gives "Ann " trimmed to
        // "Ann". Both null give "", shown as "Grower".
        String name = ((grower.getFirstName() == null ? "" : grower.getFirstName()) + " "
                + (grower.getSurname() == null ? "" : grower.getSurname())).trim();
        ((TextView) view.findViewById(R.id.tvGrower)).setText(name.isEmpty() ? "Grower" : name);
        ((TextView) view.findViewById(R.id.tvGrowerSub)).setText(growerKey());
        view.findViewById(R.id.fab_upload).setOnClickListener(v -> {
            if (navListener != null) navListener.onButtonClicked(R.id.nav_add_registry);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows a document queued on the upload screen as soon as the
        // user comes back.
        load();
    }

    @Override
    public void onDataSynced() {
        // A sync may have sent queued uploads to the server, so both halves of the list are
        // rebuilt.
        load();
    }

    /** Shows the queued documents at once, then adds the server's list when it arrives. */
    private void load() {
        if (grower == null) return;
        // Shows the queued documents before the network answers; show clears items first, so the
        // later call does not list them twice.
        show(new ArrayList<>());
        Api.apiCall().getRegistryFiles(growerKey(), utility.token())
                .enqueue(new Callback<ResponseData<List<RegistryFile>>>() {
                    @Override
                    public void onResponse(Call<ResponseData<List<RegistryFile>>> call,
                                           Response<ResponseData<List<RegistryFile>>> response) {
                        ResponseData<List<RegistryFile>> body = response.body();
                        // Only a successful reply with data replaces the list, and only while the
                        // fragment is still attached; otherwise the queued-only list stays.
                        if (isAdded() && body != null && body.success && body.data != null) show(body.data);
                    }

                    @Override
                    public void onFailure(Call<ResponseData<List<RegistryFile>>> call, Throwable t) {
                        // Offline the queued documents stay on screen alone.
                    }
                });
    }

    /**
     * Rebuilds the whole list: 2 queued uploads and 3 server files give 5 rows, the queued two
     * first, and the empty text shows only when both are zero.
     */
    private void show(List<RegistryFile> uploaded) {
        items.clear();
        for (RegistryUpload u : dataSync.getPendingRegistryUploads(growerKey())) {
            RegistryFile f = new RegistryFile();
            f.name = u.title;
            f.filename = u.fileName;
            f.notes = u.notes;
            // Queued uploads carry no type of their own, so each is labelled "PDF"; pending marks
            // it for open.
            f.type = "PDF";
            f.uploaded = u.createdAt;
            f.pending = true;
            items.add(f);
        }
        items.addAll(uploaded);
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void open(RegistryFile file) {
        // A queued row, or one whose link is null or blank, has nothing to open yet.
        if (file.pending || file.download == null || file.download.trim().isEmpty()) {
            Toast.makeText(context, "This document is not on the server yet.", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(file.download.trim())));
        } catch (Exception e) {
            utility.generalDialog("No app on this device can open this document.");
        }
    }

    /** The key documents are filed under: the grower's nrc, else the uid. */
    private String growerKey() {
        // A non-blank nrc wins, trimmed, so " 123 " gives "123". Otherwise the trimmed uid is
        // used, or "" when uid is null.
        if (grower.nrc != null && !grower.nrc.trim().isEmpty()) return grower.nrc.trim();
        return grower.uid == null ? "" : grower.uid.trim();
    }

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        context = ctx;
        // The host must implement NavListener, or attaching fails at once.
        if (ctx instanceof NavListener) {
            navListener = (NavListener) ctx;
        } else {
            throw new RuntimeException(ctx + " must implement OnFragmentInteractionListener");
        }
    }
}
