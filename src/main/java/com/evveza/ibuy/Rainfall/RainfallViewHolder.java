/*
 * Holds one rainfall row's views, each looked up once by id in the constructor and stored with the
 * enclosing card. The fields are package-private, so code in this package can fill them directly
 * when binding.
 */
package com.evveza.ibuy.Rainfall;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.R;

public class RainfallViewHolder extends RecyclerView.ViewHolder {

    TextView gauge, day, time, remarks, status, mm;
    CardView itemCont;

    public RainfallViewHolder(@NonNull View itemView) {
        super(itemView);
        gauge = itemView.findViewById(R.id.tvGauge);
        day = itemView.findViewById(R.id.tvDay);
        time = itemView.findViewById(R.id.tvTime);
        remarks = itemView.findViewById(R.id.tvRemarks);
        status = itemView.findViewById(R.id.tvStatus);
        mm = itemView.findViewById(R.id.tvMm);
        itemCont = itemView.findViewById(R.id.cardView);
    }
}
