/*
 * Caches the text views and card container of one input card, looked up once when the holder is
 * created so that binding need not search the layout again.
 */
package com.evveza.ibuy.Input;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.R;

public class InputViewHolder extends RecyclerView.ViewHolder {

    /**
     * Filled from the ids in the inflated item; a missing id leaves the field null.
     */
    TextView tvGrowerId, tvSeason, tvInputName, tvQuantity, tvAssignedBy, tvDateAssigned;
    CardView inputCont;

    public InputViewHolder(@NonNull View inflater) {
        super(inflater);

        tvGrowerId = inflater.findViewById(R.id.tvGrowerId);
        tvSeason = inflater.findViewById(R.id.tvSeason);
        tvInputName = inflater.findViewById(R.id.tvInputName);
        tvQuantity = inflater.findViewById(R.id.tvQuantity);
        tvAssignedBy = inflater.findViewById(R.id.tvAssignedBy);
        tvDateAssigned = inflater.findViewById(R.id.tvDateAssigned);
        inputCont = inflater.findViewById(R.id.input_cont);
    }
}
