/*
 * Binds rainfall readings to rows of a RecyclerView, one RainfallViewHolder per position, inflated
 * from item_rainfall. The list is stored as the caller passed it, so getItemCount and
 * onBindViewHolder read it directly and index it by adapter position. Tapping a row hands its
 * Rainfall to the SelectRainfallListener.
 */
package com.evveza.ibuy.Rainfall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Models.Rainfall;
import com.evveza.ibuy.R;

import java.util.List;
import java.util.Locale;

/**
 * Lists rainfall readings: the gauge and site, the day, the time read, the figure
 * in millimetres, remarks and whether the reading is still waiting to sync.
 */
public class RainfallAdapter extends RecyclerView.Adapter<RainfallViewHolder> {

    private final Context context;
    private final List<Rainfall> readings;
    /**
     * Receives the Rainfall behind a tapped row.
     */
    private final SelectRainfallListener selectRainfallListener;

    public RainfallAdapter(Context context, List<Rainfall> readings,
                           SelectRainfallListener selectRainfallListener) {
        this.context = context;
        this.readings = readings;
        this.selectRainfallListener = selectRainfallListener;
    }

    @Override
    public RainfallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RainfallViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_rainfall, parent, false));
    }

    @Override
    public void onBindViewHolder(RainfallViewHolder holder, int position) {
        Rainfall r = readings.get(position);

        // Each branch sets visibility explicitly because a recycled holder may still carry the
        // state of an earlier reading.
        if (r.RainGauge == null || r.RainGauge.trim().isEmpty()) {
            holder.gauge.setVisibility(View.GONE);
        } else {
            String site = (r.Location == null || r.Location.trim().isEmpty())
                    ? "" : " · " + r.Location.trim();
            // The gauge is normalized for display, so a legacy "rg-pc-004" at "North" is trimmed,
            // uppercased, matched and shown as "RG4 · North"; any other code passes through
            // uppercased.
            holder.gauge.setText(RainGauges.normalize(r.RainGauge) + site);
            holder.gauge.setVisibility(View.VISIBLE);
        }

        String day = (r.DayOfWeek == null) ? "" : r.DayOfWeek;
        String date = (r.ReadingDate == null) ? "" : r.ReadingDate;
        // Falls back to the date alone when no weekday was stored, and to an empty line when
        // neither is set.
        holder.day.setText(day.isEmpty() ? date : (day + ", " + date));

        holder.time.setText((r.ReadingTime == null || r.ReadingTime.trim().isEmpty())
                ? "Time not recorded" : "Read at " + r.ReadingTime);

        // Show the figure as it was entered, without a needless .0 on a whole number.
        holder.mm.setText(r.RainfallMm == Math.floor(r.RainfallMm)
                ? String.format(Locale.US, "%.0f mm", r.RainfallMm)
                : String.format(Locale.US, "%.1f mm", r.RainfallMm));

        if (r.Remarks == null || r.Remarks.trim().isEmpty()) {
            // Remarks that are blank or only whitespace hide the row rather than show an empty
            // line.
            holder.remarks.setVisibility(View.GONE);
        } else {
            holder.remarks.setText(r.Remarks.trim());
            holder.remarks.setVisibility(View.VISIBLE);
        }

        // Only readings waiting to reach the server are flagged.
        if ("Local".equals(r.sync_status)) {
            // Only the exact status "Local" shows this flag; any other value, including null,
            // hides it.
            holder.status.setText("Not yet synced");
            holder.status.setVisibility(View.VISIBLE);
        } else {
            holder.status.setVisibility(View.GONE);
        }

        // Tap opens the reading to be corrected.
        holder.itemCont.setOnClickListener(v -> selectRainfallListener.onItemClicked(r));
    }

    @Override
    public int getItemCount() {
        return readings.size();
    }
}
