package com.evveza.ibuy.Bales;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Models.StatementBale;
import com.evveza.ibuy.R;

import java.util.List;
import java.util.Locale;

/** Read-only rows of a grower statement: ticket, grade, net weight and value of each bale. */
public class StatementBaleAdapter extends RecyclerView.Adapter<StatementBaleAdapter.VH> {

    /** Held by reference; the statement screen refills it in place and notifies. */
    private final List<StatementBale> items;

    public StatementBaleAdapter(List<StatementBale> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_statement_bale, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH h, int position) {
        StatementBale b = items.get(position);
        // The ticket is shown when there is one, otherwise the bale id.
        h.ticket.setText(b.ticket != null && !b.ticket.isEmpty() ? b.ticket : b.id);
        h.grade.setText(b.grade == null ? "" : b.grade);
        h.kg.setText(String.format(Locale.UK, "%.2f kg x $%.2f", b.netWeight, b.unitPrice));
        h.value.setText(String.format(Locale.UK, "$%.2f", b.value));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        final TextView ticket;
        final TextView grade;
        final TextView kg;
        final TextView value;

        VH(@NonNull View v) {
            super(v);
            ticket = v.findViewById(R.id.sbTicket);
            grade = v.findViewById(R.id.sbGrade);
            kg = v.findViewById(R.id.sbKg);
            value = v.findViewById(R.id.sbValue);
        }
    }
}
