/*
 * Adapts a list of Contract objects to crop_item rows that show the grower NRC and sync status,
 * and passes a tapped contract to the SelectContractListener. Rows are inflated from the context
 * given at construction rather than from the parent view.
 */
package com.evveza.ibuy.Contract;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Models.Contract;
import com.evveza.ibuy.R;

import java.util.List;

public class ContractAdapter extends RecyclerView.Adapter<ContractViewHolder> {
    /**
     * Held by reference from the caller; its size sets the row count and its entries supply each
     * bound row.
     */
    List<Contract> contracts;
    Context context;
    SelectContractListener selectContractListener;

    public ContractAdapter(Context context, List<Contract> contracts, SelectContractListener selectContractListener) {
        this.contracts = contracts;
        this.context = context;
        this.selectContractListener = selectContractListener;
    }

    @NonNull
    @Override
    public ContractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContractViewHolder(LayoutInflater.from(context).inflate(R.layout.crop_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContractViewHolder holder, int position) {
        // Shows the contract's nrc as the row name and its sync_status as the status text.
        holder.name.setText(contracts.get(position).nrc);
        holder.status.setText(contracts.get(position).sync_status);
        holder.itemCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is reset on each bind, so a recycled row reports the contract it
                // currently displays.
                selectContractListener.onItemClicked(contracts.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return contracts.size();
    }
}
