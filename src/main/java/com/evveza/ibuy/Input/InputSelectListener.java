/*
 * Callback a list uses to report which input record was tapped.
 */
package com.evveza.ibuy.Input;

import com.evveza.ibuy.Models.Input;

public interface InputSelectListener {
    void onItemClicked(Input item);
}
