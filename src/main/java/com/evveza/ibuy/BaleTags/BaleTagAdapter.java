/*
 * Binds each BaleTagsRequest to an item_bale_tag card, showing grower ID, bale count and type, and
 * passes the tapped request to a SelectBaleTag callback. The list is held by reference, so the
 * owner changes it and then calls notify.
 */
package com.evveza.ibuy.BaleTags;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Models.BaleTagsRequest;
import com.evveza.ibuy.R;

import java.util.List;

public class BaleTagAdapter extends RecyclerView.Adapter<BaleTagViewHolder> {
    private final List<BaleTagsRequest> baleTagList;
    private final SelectBaleTag selectListener;

    public BaleTagAdapter(List<BaleTagsRequest> baleTagList, SelectBaleTag selectListener) {
        this.baleTagList = baleTagList;
        this.selectListener = selectListener;
    }

    @NonNull
    @Override
    public BaleTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bale_tag, parent, false);
        return new BaleTagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaleTagViewHolder holder, int position) {
        BaleTagsRequest request = baleTagList.get(position);
        holder.tvGrowerID.setText("Grower " + request.getGrowerID());
        holder.tvBales.setText(request.getBales() + " bales");
        holder.tvType.setText(request.getType());

        // The item is looked up by its binding position at click time, so a row that has moved
        // since binding still reports its current request.
        holder.cardView.setOnClickListener(v ->
                selectListener.onClicked(baleTagList.get(holder.getBindingAdapterPosition()))
        );
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return baleTagList == null ? 0 : baleTagList.size();
    }
}
