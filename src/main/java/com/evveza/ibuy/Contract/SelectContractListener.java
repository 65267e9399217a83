/*
 * Callback that hands a chosen contract to the listener.
 */
package com.evveza.ibuy.Contract;

import com.evveza.ibuy.Models.Contract;

public interface SelectContractListener {
    void onItemClicked(Contract SelectedContract);
}
