/*
 * Looks up the views of one grower_item row once, when the row is inflated, so UserAdapter can
 * fill them on every bind without searching the layout again.
 */
package com.evveza.ibuy.Growers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.R;

public class UserViewHolder extends RecyclerView.ViewHolder {

    TextView name;
    TextView status;
    TextView syncBadge;
    TextView cmpCrop;
    TextView cmpContract;
    TextView cmpBank;
    TextView cmpInput;
    ImageView imageView;
    CardView cont;
    /**
     * findViewById returns null for any id missing from the inflated layout, which is why
     * UserAdapter null-checks the sync and completion badges before using them.
     */
    public UserViewHolder(@NonNull View itemView) {
        super(itemView);

        name = itemView.findViewById(R.id.nameView);
        status = itemView.findViewById(R.id.statusView);
        syncBadge = itemView.findViewById(R.id.syncBadge);
        cmpCrop = itemView.findViewById(R.id.cmpCrop);
        cmpContract = itemView.findViewById(R.id.cmpContract);
        cmpBank = itemView.findViewById(R.id.cmpBank);
        cmpInput = itemView.findViewById(R.id.cmpInput);
        imageView = itemView.findViewById(R.id.pImage);
        // UserAdapter forwards clicks on this card as a grower selection.
        cont = itemView.findViewById(R.id.gcard);
    }
}
