package com.evveza.ibuy.Registry;

import com.evveza.ibuy.Models.RegistryFile;

/**
 * Called with the document whose row was tapped.
 */
public interface SelectRegistryListener {
    void onItemClicked(RegistryFile file);
}
