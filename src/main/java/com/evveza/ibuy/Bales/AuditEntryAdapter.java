/*
 * Binds a bale's audit entries to rows. A missing action shows "-", a missing time or user is left
 * out of the second line, and a null list shows no rows.
 */
package com.evveza.ibuy.Bales;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Models.AuditEntry;
import com.evveza.ibuy.R;

import java.util.List;

/** Read-only rows of a bale's audit trail: the action, then who and when. */
public class AuditEntryAdapter extends RecyclerView.Adapter<AuditEntryAdapter.VH> {

    /** Held by reference; the owner refills it in place and calls notifyDataSetChanged. */
    private final List<AuditEntry> items;

    public AuditEntryAdapter(List<AuditEntry> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_audit_entry, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH h, int position) {
        AuditEntry e = items.get(position);
        // A null action shows "-", so the row never looks blank.
        h.action.setText(e.action != null ? e.action : "-");
        // For example "2026-04-14 10:20:00  ·  user 1".
        h.meta.setText((e.dateTime != null ? e.dateTime : "")
                + (e.userId != null ? "  ·  user " + e.userId : ""));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an exception.
        return items == null ? 0 : items.size();
    }

    /**
     * Holds the two text views found once per inflated row, so binding does not search the layout
     * again.
     */
    static class VH extends RecyclerView.ViewHolder {
        final TextView action;
        final TextView meta;

        VH(@NonNull View v) {
            super(v);
            action = v.findViewById(R.id.aeAction);
            meta = v.findViewById(R.id.aeMeta);
        }
    }
}
