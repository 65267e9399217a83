/*
 * Callbacks letting screens ask the host to navigate or inflate its menu.
 */
package com.evveza.ibuy;

import android.view.Menu;
import android.view.MenuInflater;

public interface NavListener {
    /**
     * MainActivity hands the id straight to NavController.navigate as a destination.
     */
    public void onButtonClicked(int id);

    void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater);
}
