/*
 * Turns a list of Grade objects into read-only RecyclerView rows showing code, type and formatted
 * price. The list is kept by reference, so the owner changes it in place and then calls a notify
 * method to refresh the rows.
 */
package com.evveza.ibuy.Bales;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Models.Grade;
import com.evveza.ibuy.R;

import java.util.List;
import java.util.Locale;

/** Read-only Grade + Unit Price rows. */
public class PriceMatrixAdapter extends RecyclerView.Adapter<PriceMatrixAdapter.VH> {

    private final List<Grade> items;

    public PriceMatrixAdapter(List<Grade> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_price_matrix_row, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH h, int position) {
        Grade g = items.get(position);
        // A null or empty code shows "-", and a null type shows an empty cell.
        h.grade.setText(g.Code != null && !g.Code.isEmpty() ? g.Code : "-");
        h.type.setText(g.Type == null ? "" : g.Type);
        // UK locale with two decimals, for example 1.5 becomes "$1.50".
        h.price.setText(String.format(Locale.UK, "$%.2f", g.Price));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        final TextView grade;
        final TextView type;
        final TextView price;

        VH(@NonNull View v) {
            super(v);
            grade = v.findViewById(R.id.pmGrade);
            type = v.findViewById(R.id.pmType);
            price = v.findViewById(R.id.pmPrice);
        }
    }
}
