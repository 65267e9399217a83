/*
 * Displays a list of growers in a RecyclerView, one grower_item row each, showing the name, an
 * identifier line, a sync badge and four section-completion badges, and reports a tapped row
 * through SelectGrowerInterface. Rows are bound from the users list passed to the constructor.
 * Completion badges stay hidden until setCompletionSets supplies lookup sets; after that, each row
 * is checked against them by its normalised NRC or uid. The sets are read only at bind time, so
 * rows already shown keep their old badges until they are rebound.
 */
package com.evveza.ibuy.Growers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.User;
import com.evveza.ibuy.R;

import java.util.List;
import java.util.Set;

public class UserAdapter extends RecyclerView.Adapter<UserViewHolder> {

    Context context;
    List<User> users;
    SelectGrowerInterface sgInterface;

    // Section-completion lookups, keyed by normalised NRC and normalised uid.
    // Null until set; while null the completion badges are hidden.
    private Set<String> cropIds;
    private Set<String> contractIds;
    private Set<String> bankIds;
    private Set<String> inputIds;

    public UserAdapter(Context context, List<User> users, SelectGrowerInterface sgInterface){
        this.context = context;
        this.users = users;
        this.sgInterface = sgInterface;
    }

    /**
     * Stores the sets by reference without notifying the adapter. Only a non-null crop set
     * switches the badges on, and a null among the other three then shows that section as ✗.
     */
    public void setCompletionSets(Set<String> crop, Set<String> contract, Set<String> bank, Set<String> input) {
        this.cropIds = crop;
        this.contractIds = contract;
        this.bankIds = bank;
        this.inputIds = input;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.grower_item, parent, false));
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, final int position) {
        final User user = users.get(position);
        holder.name.setText(user.getName());
        String st;
        // Picks the first available label: uid, then NRC, then the raw sync status; for example,
        // an empty uid with nrc "123" gives "NRC 123".
        if(!TextUtils.isEmpty(user.uid)){
            st = "ID " + user.uid;
        } else if(!TextUtils.isEmpty(user.nrc)){
            st = "NRC " + user.nrc;
        } else {
            st = user.sync_status == null ? "" : user.sync_status;
        }
        holder.status.setText(st);
        if (holder.syncBadge != null) {
            // Only an exact, case-insensitive "Synced" counts as synced; null or any other status
            // shows Pending.
            boolean synced = "Synced".equalsIgnoreCase(user.sync_status);
            holder.syncBadge.setText(synced ? "Synced" : "Pending");
            holder.syncBadge.setTextColor(ContextCompat.getColor(context,
                    synced ? R.color.brand_700 : R.color.danger_500));
        }

        bindCompletion(holder, user);

        holder.cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sgInterface.onItemClicked(users.get(position));
            }
        });
    }

    /**
     * Sets all four badges on every bind, since a recycled holder may still carry the state of a
     * previous grower.
     */
    private void bindCompletion(@NonNull UserViewHolder holder, User user) {
        boolean known = cropIds != null;
        if (!known) {
            // Sets not loaded yet — keep the badges hidden.
            setVis(holder.cmpCrop, false);
            setVis(holder.cmpContract, false);
            setVis(holder.cmpBank, false);
            setVis(holder.cmpInput, false);
            return;
        }
        String nrc = DataSync.normId(user.nrc);
        String uid = DataSync.normId(user.uid);
        mark(holder.cmpCrop, "Crop", has(cropIds, nrc, uid));
        mark(holder.cmpContract, "Contract", has(contractIds, nrc, uid));
        mark(holder.cmpBank, "Bank", has(bankIds, nrc, uid));
        mark(holder.cmpInput, "Input", has(inputIds, nrc, uid));
    }

    /**
     * A match on either id counts, and ids that normalise to empty are skipped, so a grower with
     * neither id shows ✗ for every section.
     */
    private static boolean has(Set<String> set, String nrc, String uid) {
        if (set == null) {
            return false;
        }
        return (!nrc.isEmpty() && set.contains(nrc)) || (!uid.isEmpty() && set.contains(uid));
    }

    private void mark(TextView tv, String section, boolean present) {
        if (tv == null) {
            return;
        }
        // Visibility is set again here because an earlier bind of this holder may have hidden the
        // badge.
        tv.setVisibility(View.VISIBLE);
        tv.setText(section + (present ? " ✓" : " ✗"));
        tv.setTextColor(ContextCompat.getColor(context,
                present ? R.color.brand_700 : R.color.danger_500));
    }

    /**
     * Tolerates null because a layout without that badge view leaves the holder field null.
     */
    private static void setVis(TextView tv, boolean visible) {
        if (tv != null) {
            tv.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
