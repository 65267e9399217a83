/*
 * Binds Dispatch records to rows inflated from item_dispatch, filling each DispatchViewHolder's
 * text views and coloring the status by its value. A tap on a row's main container passes that
 * row's Dispatch to the SelectDispatchListener given to the constructor. The layout's own status
 * color is captured from the first created holder and restored for statuses not listed in the
 * switch.
 */
package com.evveza.ibuy.Dispatch;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Models.Dispatch;
import com.evveza.ibuy.R;

import java.util.List;

public class DispatchAdapter extends RecyclerView.Adapter<DispatchViewHolder> {

    private List<Dispatch> dispatches;
    private SelectDispatchListener selectListener;
    private CardView cardView;
    /**
     * Captured before any status color is applied; null until the first holder exists.
     */
    private ColorStateList defaultStatusColors;

    public DispatchAdapter(List<Dispatch> dispatches, SelectDispatchListener selectListener) {
        this.dispatches = dispatches;
        this.selectListener = selectListener;
    }

    @NonNull
    @Override
    public DispatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dispatch, parent, false);
        DispatchViewHolder holder = new DispatchViewHolder(view);
        if (defaultStatusColors == null) {
            defaultStatusColors = holder.tvStatus.getTextColors();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DispatchViewHolder holder, final int position) {
        final Dispatch dispatch = dispatches.get(position);
        holder.tvStatus.setText(dispatch.Status);
        holder.tvDriverName.setText(dispatch.DriverName);
        holder.tvMaterialType.setText(dispatch.MaterialType);
        holder.tvFrom.setText(dispatch.From);
        holder.tvTo.setText(dispatch.To);
        holder.tvTransporter.setText(dispatch.Transporter);
        holder.tvCreatedDate.setText(dispatch.CreatedDate);

        // Each bind sets the color anew because holders are recycled: a row that showed Delivered
        // in green and is rebound to an In Transit item turns light blue. Received and Cancelled
        // share red.
        switch(dispatch.Status){
            case "Pending" : holder.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.gold)); break;
            case "Received" : holder.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.red)); break;
            case "In Transit" : holder.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.light_blue_600)); break;
            case "Delivered" : holder.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.green)); break;
            case "Cancelled" : holder.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.red)); break;
            // Any other status gets the layout's original colors back instead of keeping the
            // previous item's color.
            default : holder.tvStatus.setTextColor(defaultStatusColors); break;
        }

        // A new listener replaces the old one on every bind, so a recycled row reports its current
        // item.
        holder.mainCont.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectListener.onSelected(dispatch);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dispatches.size();
    }
}
