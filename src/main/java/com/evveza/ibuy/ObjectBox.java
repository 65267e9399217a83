package com.evveza.ibuy;

import android.content.Context;

import com.evveza.ibuy.Models.MyObjectBox;

import io.objectbox.BoxStore;

/**
 * Holds the app's one BoxStore. init is safe to call more than once; only the first call builds it.
 */
public class ObjectBox {
    private static BoxStore boxStore;

    public static synchronized void init(Context context) {
        if (boxStore == null) {
            boxStore = MyObjectBox.builder().androidContext(context.getApplicationContext()).build();
        }
    }

    public static BoxStore get() {
        return boxStore;
    }
}
