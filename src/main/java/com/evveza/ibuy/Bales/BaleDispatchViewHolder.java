package com.evveza.ibuy.Bales;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Models.BaleDispatch;
import com.evveza.ibuy.R;

/**
 * One bale on a dispatch: its bale ID and whether it is loaded or received.
 */
public class BaleDispatchViewHolder extends RecyclerView.ViewHolder {
    TextView tvBaleID, tvStatus;

    public BaleDispatchViewHolder(@NonNull View itemView) {
        super(itemView);
        tvBaleID = itemView.findViewById(R.id.tvBaleID);
        tvStatus = itemView.findViewById(R.id.tvStatus);
    }

    public void bind(BaleDispatch baleDispatch) {
        tvBaleID.setText("Bale " + baleDispatch.BaleID);
        tvStatus.setText(baleDispatch.Status);
    }
}
