package com.evveza.ibuy.Registry;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.R;

/**
 * Holds the views of one registry row, looked up once when the row is created. The row's card is
 * its root view.
 */
public class RegistryViewHolder extends RecyclerView.ViewHolder {

    TextView name, filename, notes, meta;
    CardView itemCont;

    public RegistryViewHolder(@NonNull View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.tvName);
        filename = itemView.findViewById(R.id.tvFilename);
        notes = itemView.findViewById(R.id.tvNotes);
        meta = itemView.findViewById(R.id.tvMeta);
        itemCont = (CardView) itemView;
    }
}
