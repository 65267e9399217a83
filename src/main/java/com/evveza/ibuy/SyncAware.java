package com.evveza.ibuy;

/**
 * Callback for components that need to react once a data sync has finished.
 */
public interface SyncAware {
    void onDataSynced();
}
