/*
 * Single-method callback handed a Rainfall when an item is clicked.
 */
package com.evveza.ibuy.Rainfall;

import com.evveza.ibuy.Models.Rainfall;

public interface SelectRainfallListener {
    void onItemClicked(Rainfall rainfall);
}
