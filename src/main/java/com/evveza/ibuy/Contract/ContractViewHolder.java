/*
 * Looks up and holds the views of one crop_item row (name, status, image and the clickable card)
 * so that ContractAdapter can bind them by field.
 */
package com.evveza.ibuy.Contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.R;

public class ContractViewHolder extends RecyclerView.ViewHolder {
    ImageView imageView;
    /**
     * Package-private so that ContractAdapter, in the same package, sets their text directly.
     */
    TextView name, status;
    CardView itemCont;
    public ContractViewHolder(@NonNull View itemView) {
        super(itemView);

        name = itemView.findViewById(R.id.nameView);
        status = itemView.findViewById(R.id.statusView);
        imageView  = itemView.findViewById(R.id.pImage);
        itemCont = itemView.findViewById(R.id.item_cont);

    }
}
