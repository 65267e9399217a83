/*
 * Adapts a list of FloorBooking objects to item_floor_booking cards and reports a tap on any card
 * to the SelectBookingFloor given at construction. The list is held by reference, so the item
 * count and bound values come from whatever that list holds at bind time.
 */
package com.evveza.ibuy.Booking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Models.FloorBooking;
import com.evveza.ibuy.R;

import java.util.List;

public class FloorBookingAdapter extends RecyclerView.Adapter<FloorBookingViewHolder> {
    /**
     * The caller's list; it must be non-null, since getItemCount and binding dereference it.
     */
    private List<FloorBooking> floorBookingList;
    private CardView cardView;
    private SelectBookingFloor selectListener;

    public FloorBookingAdapter(List<FloorBooking> floorBookingList, SelectBookingFloor listener) {
        this.floorBookingList = floorBookingList;
        this.selectListener = listener;
    }

    @NonNull
    @Override
    public FloorBookingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_floor_booking, parent, false);
        return new FloorBookingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FloorBookingViewHolder holder, int position) {
        // A booking with a null sale date shows "Sale Date: Not Allocated"; any other value is
        // shown as given.
        FloorBooking current = floorBookingList.get(position);
        String saleDate;
        if(current.getSaleDate() == null) saleDate = "Not Allocated";
        else saleDate = current.getSaleDate();

        holder.tvGrowerID.setText("Grower ID: " + current.getGrowerID());
        holder.tvBales.setText("Bales: " + current.getBales());
        holder.tvSaleDate.setText("Sale Date: " + saleDate);
        holder.tvSalesFloor.setText("Sales Floor: " + current.getSalesFloor());
        // The listener is set again on each bind, so a recycled card always reports the booking it
        // currently shows.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectListener.onClicked(floorBookingList.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        // A non-zero count is what makes onBindViewHolder run; an empty list shows no cards.
        return floorBookingList.size();
    }
}
