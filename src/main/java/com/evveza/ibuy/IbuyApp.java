package com.evveza.ibuy;

import android.app.Application;
import android.content.Context;

/**
 * The application. Keeps the application context for code that runs outside any screen.
 */
public class IbuyApp extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        ObjectBox.init(this);
    }

    public static Context getAppContext() {
        return appContext;
    }
}
