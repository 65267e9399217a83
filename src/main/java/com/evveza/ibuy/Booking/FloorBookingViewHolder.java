/*
 * Holds the card and the four text views of one booking row, looked up once per inflated view so
 * that FloorBookingAdapter can bind them without searching again.
 */
package com.evveza.ibuy.Booking;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.R;

public class FloorBookingViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private so that FloorBookingAdapter, in the same package, can set their text
     * directly.
     */
    TextView tvGrowerID, tvSaleDate, tvSalesFloor, tvBales;
    CardView cardView;

    public FloorBookingViewHolder(@NonNull View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.cardView);
        tvGrowerID = itemView.findViewById(R.id.tvGrowerID);
        tvBales = itemView.findViewById(R.id.tvBales);
        tvSaleDate = itemView.findViewById(R.id.tvSaleDate);
        tvSalesFloor = itemView.findViewById(R.id.tvSalesFloor);
    }
}
