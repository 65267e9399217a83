/*
 * Shows bale dispatch records in a RecyclerView, inflating item_bale_dispatch rows and handing
 * each record to BaleDispatchViewHolder.bind. The list passed in is held by reference, and
 * updateData swaps it for another and redraws every row.
 */
package com.evveza.ibuy.Bales;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Models.BaleDispatch;
import com.evveza.ibuy.R;

import java.util.List;

public class BaleDispatchAdapter extends RecyclerView.Adapter<BaleDispatchViewHolder> {

    /**
     * Held exactly as given. getItemCount and onBindViewHolder read it directly, so it must not be
     * null.
     */
    private List<BaleDispatch> baleDispatchList;
    private OnItemClickListener listener;

    // Constructor to initialize data
    public BaleDispatchAdapter(List<BaleDispatch> baleDispatchList) {
        this.baleDispatchList = baleDispatchList;
        this.listener = listener;
    }

    // Interface for item click
    public interface OnItemClickListener {
        void onItemClick(BaleDispatch baleDispatch);
    }

    @NonNull
    @Override
    public BaleDispatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the layout using LayoutInflater
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bale_dispatch, parent, false);
        return new BaleDispatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaleDispatchViewHolder holder, int position) {
        // Bind data to the ViewHolder
        BaleDispatch baleDispatch = baleDispatchList.get(position);
        holder.bind(baleDispatch); // Bind item data
    }

    @Override
    public int getItemCount() {
        return baleDispatchList.size();
    }

    // Method to update data (if needed)
    public void updateData(List<BaleDispatch> baleDispatchList) {
        // Replacing the reference and then calling notifyDataSetChanged rebinds every visible row,
        // with no per-item change animations.
        this.baleDispatchList = baleDispatchList;
        notifyDataSetChanged();
    }
}
