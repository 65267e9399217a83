package com.evveza.ibuy;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Central handler for session loss.
 *
 * <p>Drops the local cached session and sends the user back through
 * {@link LauncherActivity}.
 *
 * <p>Concurrency: many requests can fail at once when a session dies.
 * {@link #forceReauth()} therefore only acts once per cooldown window;
 * further calls within that window do nothing.
 */
public final class SessionManager {

    private static final String TAG = "SessionManager";

    /** 8-second cooldown so a burst of failing requests doesn't
     *  re-trigger. One window = many failures = one redirect. */
    private static volatile long lastTriggerAt;

    private SessionManager() {}

    /**
     * Drop the cached session and restart the app flow.
     *
     * <p>Invokes {@link Utility#logout()}, then starts
     * {@link LauncherActivity} on the main thread in a fresh task.
     */
    public static void forceReauth() {
        Context ctx = IbuyApp.getAppContext();
        // Without an app context nothing happens, and the cooldown is not used up.
        if (ctx == null) return;

        // Check-and-set under one lock so two failing threads can't both pass; volatile alone
        // wouldn't make it atomic.
        synchronized (SessionManager.class) {
            long now = System.currentTimeMillis();
            // Calls at 0 s and 5 s run once; a call at 9 s runs again. If the wall clock moves
            // backwards, calls are ignored until it catches up.
            if (now - lastTriggerAt < 8_000L) return;
            lastTriggerAt = now;
        }

        try {
            // A failed logout is only logged; the redirect still happens.
            new Utility(ctx).logout();
        } catch (Throwable t) {
            Log.w(TAG, "logout during re-auth failed", t);
        }

        // Posted to the main thread so this can be called from any thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Intent i = new Intent(ctx, LauncherActivity.class);
                // NEW_TASK is required when starting from an app context; CLEAR_TASK removes the
                // existing back stack.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ctx.startActivity(i);
            } catch (Throwable t) {
                Log.w(TAG, "re-auth launch failed", t);
            }
        });
    }
}
