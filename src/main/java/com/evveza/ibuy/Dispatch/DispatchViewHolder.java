/*
 * Holds references to one dispatch row's text views and its clickable container, looked up once
 * per inflated row so DispatchAdapter can rebind them without repeated findViewById calls.
 */
package com.evveza.ibuy.Dispatch;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.R;

public class DispatchViewHolder extends RecyclerView.ViewHolder {
    TextView tvStatus, tvDriverName, tvMaterialType, tvFrom, tvTo, tvTransporter, tvCreatedDate;
    View mainCont;

    public DispatchViewHolder(View itemView) {
        super(itemView);

        tvStatus = itemView.findViewById(R.id.tvStatus);
        tvDriverName = itemView.findViewById(R.id.tvDriverName);
        tvMaterialType = itemView.findViewById(R.id.tvMaterialType);
        tvFrom = itemView.findViewById(R.id.tvFrom);
        tvTo = itemView.findViewById(R.id.tvTo);
        tvTransporter = itemView.findViewById(R.id.tvTransporter);
        tvCreatedDate = itemView.findViewById(R.id.tvCreatedDate);

        // DispatchAdapter attaches the row click listener to this view, not to itemView.
        mainCont = itemView.findViewById(R.id.main_cont);
    }


}
