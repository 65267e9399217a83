/*
 * Holds one crop list row's views, each looked up once by id when the row is created, so a
 * RecyclerView adapter can bind the name, status, image and card container without repeated
 * findViewById calls.
 */
package com.evveza.ibuy.Crops;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.R;

public class CropViewHolder extends RecyclerView.ViewHolder {

    TextView name, status;
    CardView itemCont;
    ImageView imageView;

    public CropViewHolder(@NonNull View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.nameView);
        status = itemView.findViewById(R.id.statusView);
        imageView = itemView.findViewById(R.id.pImage);
        itemCont = itemView.findViewById(R.id.item_cont);
    }

}
