/*
 * Binds each InputRow in the host's list to a card showing a category-coloured icon tile, the
 * product name, a quantity chip and a status chip, and reports taps back by position. The adapter
 * reads the same list object it was given, so the host edits the rows and notifies the adapter to
 * redraw. Status comes from comparing the row's current product code and quantity with the
 * baseline recorded at load, and from the saved input's sync and approval fields.
 */
package com.evveza.ibuy.Input;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.R;

import java.util.List;
import java.util.Objects;

/** Lists the grower's plan lines as category cards, one per product line. */
class InputRowAdapter extends RecyclerView.Adapter<InputRowAdapter.ViewHolder> {

    /** Fired when a line is tapped, so the host can open that line's editor. */
    interface OnRowClickListener {
        void onRowClick(int position);
    }

    /**
     * Held by reference, not copied; positions reported to the listener index into this list.
     */
    private final List<InputRow> rows;
    private final OnRowClickListener listener;

    InputRowAdapter(List<InputRow> rows, OnRowClickListener listener) {
        this.rows = rows;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_input_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InputRow row = rows.get(position);
        Context context = holder.itemView.getContext();
        InputCategory category = row.category();

        holder.iconTile.setBackgroundColor(ContextCompat.getColor(context, CategoryStyle.tileColorRes(category)));
        holder.icon.setImageResource(CategoryStyle.iconRes(category));
        String name = row.displayName();
        // A row with neither a picked type nor a saved input shows a prompt instead of a name.
        holder.productName.setText(name != null ? name : "Select a product");

        // Whole quantities drop the decimal, so 25.0 shows as "25" while 2.5 stays "2.5", each
        // followed by the short unit; zero or below hides the chip.
        if (row.quantity > 0) {
            String qty = row.quantity == Math.rint(row.quantity)
                ? String.valueOf((long) row.quantity) : String.valueOf(row.quantity);
            holder.quantityChip.setVisibility(View.VISIBLE);
            holder.quantityChip.setText(qty + " " + CategoryStyle.shortUnit(row.rawUnit()));
        } else {
            holder.quantityChip.setVisibility(View.GONE);
        }

        bindStatusChip(holder.statusChip, context, row);

        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, so it reflects moves or removals made after
                // binding.
                listener.onRowClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /** Colour-codes the status chip from the line's sync state and amend flag. */
    private void bindStatusChip(TextView chip, Context context, InputRow row) {
        int bg;
        int fg;
        String label;
        if (row.existing == null) {
            bg = R.color.ink_100;
            fg = R.color.ink_500;
            label = "New";
        } else if ("Rejected".equals(row.existing.sync_status)) {
            bg = R.color.danger_100;
            fg = R.color.danger_700;
            label = "Rejected";
        } else {
            boolean amended = !Objects.equals(row.currentInventoryCode(), row.origInventoryCode)
                || row.quantity != row.origQuantity;
            String status = row.existing.Status != null ? row.existing.Status.trim() : "";
            boolean approved = !amended && "Synced".equals(row.existing.sync_status)
                && status.equalsIgnoreCase("Approved");
            if (approved) {
                bg = R.color.brand_100;
                fg = R.color.brand_700;
                label = "Approved";
            } else {
                bg = R.color.amber_100;
                fg = R.color.amber_700;
                label = amended ? "Local" : (!status.isEmpty() ? status : "Pending");
            }
        }
        chip.setText(label);
        chip.setTextColor(ContextCompat.getColor(context, fg));
        Drawable wrapped = chip.getBackground();
        if (wrapped != null) {
            // Mutating first gives this chip its own drawable state, so recolouring it does not
            // tint other chips that share the same background resource.
            Drawable d = wrapped.mutate();
            if (d instanceof GradientDrawable) {
                ((GradientDrawable) d).setColor(ContextCompat.getColor(context, bg));
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final FrameLayout iconTile;
        final ImageView icon;
        final TextView productName;
        final TextView quantityChip;
        final TextView statusChip;

        ViewHolder(View view) {
            super(view);
            iconTile = view.findViewById(R.id.rowIconTile);
            icon = view.findViewById(R.id.rowIcon);
            productName = view.findViewById(R.id.rowProductName);
            quantityChip = view.findViewById(R.id.rowQuantityChip);
            statusChip = view.findViewById(R.id.rowStatusChip);
        }
    }
}
