/*
 * Binds a list of RegistryFile records to item_registry rows, each showing a display name, an
 * optional filename and notes, and a meta line; a tapped row's record goes to the
 * SelectRegistryListener. The list reference passed in is stored and read directly by getItemCount
 * and onBindViewHolder.
 */
package com.evveza.ibuy.Registry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Models.RegistryFile;
import com.evveza.ibuy.R;

import java.util.List;

public class RegistryAdapter extends RecyclerView.Adapter<RegistryViewHolder> {

    private final Context context;
    private final List<RegistryFile> files;
    private final SelectRegistryListener selectRegistryListener;

    public RegistryAdapter(Context context, List<RegistryFile> files,
                           SelectRegistryListener selectRegistryListener) {
        this.context = context;
        this.files = files;
        this.selectRegistryListener = selectRegistryListener;
    }

    @NonNull
    @Override
    public RegistryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RegistryViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_registry, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RegistryViewHolder holder, int position) {
        RegistryFile record = files.get(position);

        // A blank name falls back to the filename; if that is missing or blank too, the row reads
        // "Untitled".
        String name = record.name != null && !record.name.trim().isEmpty()
                ? record.name.trim() : record.filename;
        if (name == null || name.trim().isEmpty()) name = "Untitled";
        holder.name.setText(name);

        // Visibility is set in both branches because a recycled holder keeps whatever a previous
        // record set.
        if (record.filename != null && !record.filename.trim().isEmpty()) {
            holder.filename.setText(record.filename.trim());
            holder.filename.setVisibility(View.VISIBLE);
        } else {
            holder.filename.setVisibility(View.GONE);
        }

        if (record.notes != null && !record.notes.trim().isEmpty()) {
            holder.notes.setText(record.notes.trim());
            holder.notes.setVisibility(View.VISIBLE);
        } else {
            holder.notes.setVisibility(View.GONE);
        }

        // Type, upload time and uploader, joined by separators.
        StringBuilder meta = new StringBuilder();
        appendPart(meta, record.type);
        appendPart(meta, record.uploaded);
        appendPart(meta, record.uploader);
        // Pending rows get an extra "Waiting to upload" part and the danger colour, while other
        // rows use ink_500.
        if (record.pending) appendPart(meta, "Waiting to upload");
        holder.meta.setText(meta.toString());
        holder.meta.setTextColor(ContextCompat.getColor(context,
                record.pending ? R.color.danger_500 : R.color.ink_500));

        holder.itemCont.setOnClickListener(v -> selectRegistryListener.onItemClicked(record));
    }

    private void appendPart(StringBuilder b, String part) {
        if (part == null || part.trim().isEmpty()) return;
        // Blank parts are skipped and the separator goes only between kept parts, so a record with
        // type and uploader but no upload time gives "type  -  uploader".
        if (b.length() > 0) b.append("  -  ");
        b.append(part.trim());
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
