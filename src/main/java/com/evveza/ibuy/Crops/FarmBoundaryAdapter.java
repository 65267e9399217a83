/*
 * Binds FarmBoundary rows into item_farm_boundary views for a RecyclerView list of measured plots.
 * The adapter keeps the list reference its creator passes in, so contents change whenever the
 * owner refills that list and calls a notify method. Each row shows a label, point count, capture
 * time, hectares and an optional sync-status line. Row taps are forwarded through the Listener
 * interface.
 */
package com.evveza.ibuy.Crops;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Models.FarmBoundary;
import com.evveza.ibuy.R;

import java.util.List;
import java.util.Locale;

/** Renders measured plots for a registration: label, points, time, hectares and sync marker. */
public class FarmBoundaryAdapter extends RecyclerView.Adapter<FarmBoundaryAdapter.Holder> {

    private final Context context;
    private final List<FarmBoundary> plots;
    private final Listener listener;

    public FarmBoundaryAdapter(@NonNull Context context, @NonNull List<FarmBoundary> plots,
                               @NonNull Listener listener) {
        this.context = context;
        this.plots = plots;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_farm_boundary, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FarmBoundary plot = plots.get(position);
        // Blank labels fall back to a 1-based position, for example "Plot 3" for the third row.
        String label = plot.Label != null && !plot.Label.trim().isEmpty()
                ? plot.Label.trim() : ("Plot " + (position + 1));
        holder.label.setText(label);

        String captured = plot.CapturedAt == null ? "" : plot.CapturedAt;
        // Keeps at most the first 16 characters of the capture time; shorter values are shown
        // whole, and a null value drops the time part entirely.
        if (captured.length() >= 16) {
            captured = captured.substring(0, 16);
        }
        holder.details.setText(plot.PointCount + " points"
                + (captured.isEmpty() ? "" : " · " + captured));
        holder.ha.setText(String.format(Locale.US, "%.2f ha", plot.MeasuredHectarage));

        // Rejected rows show red text with the server's reason when present, Local rows show amber
        // text, and all other rows hide the status, which matters because recycled holders would
        // otherwise keep an old marker.
        if ("Rejected".equals(plot.sync_status)) {
            String reason = plot.SyncMessage != null && !plot.SyncMessage.trim().isEmpty()
                    ? ": " + plot.SyncMessage.trim() : "";
            holder.status.setText((plot.isDeleted() ? "Deletion refused" : "Rejected by server") + reason);
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.danger_500));
            holder.status.setVisibility(View.VISIBLE);
        } else if ("Local".equals(plot.sync_status)) {
            holder.status.setText(plot.isDeleted() ? "Deletion not yet synced" : "Not yet synced");
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.amber_700));
            holder.status.setVisibility(View.VISIBLE);
        } else {
            holder.status.setVisibility(View.GONE);
        }

        // The click handler captures this row's plot, and it is set again on every bind so a
        // recycled view reports the right item.
        holder.itemView.setOnClickListener(v -> listener.onPlotClicked(plot));
    }

    @Override
    public int getItemCount() {
        return plots.size();
    }

    public interface Listener {
        void onPlotClicked(@NonNull FarmBoundary plot);
    }

    /**
     * Looks up the four text views once per inflated row so binding does not search the layout
     * again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView label;
        final TextView details;
        final TextView status;
        final TextView ha;

        Holder(@NonNull View view) {
            super(view);
            label = view.findViewById(R.id.tvLabel);
            details = view.findViewById(R.id.tvDetails);
            status = view.findViewById(R.id.tvStatus);
            ha = view.findViewById(R.id.tvHa);
        }
    }
}
