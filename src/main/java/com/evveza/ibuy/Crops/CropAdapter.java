/*
 * Shows crop records in a RecyclerView, each row displaying the crop's nrc and sync status, and
 * passes a tapped row's crop to the SelectCropListener given at construction. The adapter keeps
 * the caller's list and reads it by position both when binding and when clicked.
 */
package com.evveza.ibuy.Crops;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Models.Crop;
import com.evveza.ibuy.R;

import java.util.List;

/** RecyclerView.Adapter for a list of crop records. */
public class CropAdapter extends RecyclerView.Adapter<CropViewHolder> {

    List<Crop> crops;
    Context context;
    private SelectCropListener selectCropListener;

    public CropAdapter(Context context, List<Crop> crops, SelectCropListener selectCropListener){
        this.crops = crops;
        this.context = context;
        this.selectCropListener = selectCropListener;
    }

    @NonNull
    @Override
    public CropViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CropViewHolder(LayoutInflater.from(context).inflate(R.layout.crop_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CropViewHolder holder, int position) {
        // The row's name slot shows the crop's nrc value.
        holder.name.setText(crops.get(position).nrc);
        holder.status.setText(crops.get(position).sync_status);

        holder.itemCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener reads the crop at the position captured when this row was bound.
                selectCropListener.onItemClicked(crops.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports the current size of the list passed in, so changes to that list show after a
        // notify call.
        return crops.size();
    }
}
