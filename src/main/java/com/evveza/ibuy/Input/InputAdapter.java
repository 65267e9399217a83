/*
 * Shows a list of Input records as item_input rows in a RecyclerView. Each row gets labelled text
 * for grower, season, input name, quantity with unit, assigner and date. A tap on the row's
 * container passes that row's Input to the listener. The list is kept by reference, not copied, so
 * the caller must notify the adapter after changing it.
 */
package com.evveza.ibuy.Input;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Models.Input;
import com.evveza.ibuy.R;

import java.util.List;

public class InputAdapter extends RecyclerView.Adapter<InputViewHolder> {
    private List<Input> inputList;
    private InputSelectListener inputSelectListener;

    public InputAdapter(List<Input> inputList, InputSelectListener inputSelectListener) {
        this.inputList = inputList;
        this.inputSelectListener = inputSelectListener;
    }

    @NonNull
    @Override
    public InputViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_input, parent, false);
        return new InputViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InputViewHolder holder, int position) {
        Input input = inputList.get(position);

        holder.tvGrowerId.setText("Grower ID: " + input.GrowerID);
        holder.tvSeason.setText("Season: " + input.Season);
        holder.tvInputName.setText("Input Name: " + input.InputName);
        // Plain string concatenation, so a null Unit is shown as the word "null".
        holder.tvQuantity.setText("Quantity: " + input.Quantity + " " + input.Unit);
        holder.tvAssignedBy.setText("Assigned By: " + input.AssignedBy);
        holder.tvDateAssigned.setText("Date Assigned: " + input.DateAssigned);

        // The listener is set again on every bind, so a recycled view reports the Input it now
        // shows, not the one it showed before.
        holder.inputCont.setOnClickListener(v -> {
            inputSelectListener.onItemClicked(input);
        });
    }

    @Override
    public int getItemCount() {
        return inputList.size();
    }
}
