package com.evveza.ibuy.Growers;

import com.evveza.ibuy.Models.User;

/**
 * Callback that receives the grower the user picked.
 */
public interface SelectGrowerInterface {
    /**
     * Called when a grower is selected.
     */
    void onItemClicked(User grower);
}
