/*
 * Runs a foreground service that samples the device location through the fused provider about once
 * a minute and posts each fix, with the stored auth token, to the staff-location endpoint. The
 * static start and stop helpers send intents that onStartCommand routes. A stop action removes the
 * callback and ends the service. Any other intent requests updates, including the null intent of a
 * sticky restart. onCreate must build the notification and the callback before onStartCommand
 * runs, because requestLocationUpdates registers that same callback. The service also stops itself
 * when fine-location permission or the token is missing.
 */
package com.evveza.ibuy.tracking;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.evveza.ibuy.Api;
import com.evveza.ibuy.MainActivity;
import com.evveza.ibuy.Models.ApiResponse;
import com.evveza.ibuy.Models.TrackingRequest;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Foreground location tracker for iBuy Mobile.
 *
 * Foreground service:
 *   • User-visible notification: "iBuy tracking active".
 *
 * On every location update:
 *   • Reads the auth token from {@link Utility}. If missing, the service
 *     stops itself.
 *   • Posts a {@link TrackingRequest} via {@code Api.apiCall().postStaffLocation}.
 */
public class LocationTrackingService extends Service
{
    private static final String  TAG                 = "LocTrackSvc";
    /**
     * Fixed id, so startForeground always reuses the same ongoing notification.
     */
    private static final int     NOTIFICATION_ID     = 9001;
    /**
     * Shared by createNotificationChannel and buildNotification; on API 26 and later the
     * notification must name a channel that already exists.
     */
    private static final String  CHANNEL_ID          = "ibuy_location_tracking";

    /** Cadence of native location samples. */
    private static final long    INTERVAL_MS         = 60_000L;

    /**
     * onStartCommand checks only for ACTION_STOP, so ACTION_START, any other action or no intent
     * at all begins tracking.
     */
    public  static final String  ACTION_START        = "com.evveza.ibuy.tracking.START";
    public  static final String  ACTION_STOP         = "com.evveza.ibuy.tracking.STOP";

    /**
     * Created in onCreate and released through stopUpdates; removeLocationUpdates matches by
     * callback instance, so the one object stored here must be used for both request and removal.
     */
    private FusedLocationProviderClient fused;
    private LocationCallback             callback;
    private Utility                      utility;

    @Override
    public void onCreate()
    {
        super.onCreate();
        utility = new Utility(this);
        fused   = LocationServices.getFusedLocationProviderClient(this);

        createNotificationChannel();
        // Called in onCreate so it runs promptly after start() uses startForegroundService on API
        // 26+, where the system requires the service to enter the foreground shortly after it
        // starts.
        startForeground(NOTIFICATION_ID, buildNotification());

        callback = new LocationCallback()
        {
            @Override public void onLocationResult(LocationResult result)
            {
                // With batching allowed, one result may hold several fixes; only the newest is
                // uploaded, and a null fix is skipped.
                Location location = result.getLastLocation();
                if (location == null) return;
                uploadLocation(location.getLatitude(), location.getLongitude());
            }
        };
    }

    /** Not a bound service. */
    @Override public IBinder onBind(Intent intent) { return null; }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // A sticky restart delivers a null intent, which falls through to requesting updates
        // again.
        if (intent != null && ACTION_STOP.equals(intent.getAction()))
        {
            stopUpdates();
            stopSelf();
            return START_NOT_STICKY;
        }

        requestLocationUpdates();

        // START_STICKY: the system recreates the service if killed.
        return START_STICKY;
    }

    private void requestLocationUpdates()
    {
        // Permission is checked up front; the catch below still covers a SecurityException if
        // permission is revoked between the check and the call.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)
        {
            Log.w(TAG, "No FINE_LOCATION permission; stopping service");
            stopSelf();
            return;
        }

        // Balanced power with a 60 000 ms target. Fixes may arrive as often as every 30 000 ms
        // (INTERVAL_MS / 2) and may be held and delivered in batches up to 120 000 ms (INTERVAL_MS
        // * 2) late.
        LocationRequest req = new LocationRequest.Builder(
                LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, INTERVAL_MS)
                .setMinUpdateIntervalMillis(INTERVAL_MS / 2)
                .setMaxUpdateDelayMillis(INTERVAL_MS * 2)
                .build();

        try
        {
            // Callbacks run on the main looper, so uploadLocation runs on the main thread and only
            // enqueues the network call.
            fused.requestLocationUpdates(req, callback, Looper.getMainLooper());
            Log.d(TAG, "Location updates requested at " + INTERVAL_MS + "ms");
        }
        catch (SecurityException e)
        {
            Log.e(TAG, "SecurityException starting location updates", e);
            stopSelf();
        }
    }

    private void stopUpdates()
    {
        if (fused != null && callback != null)
        {
            // Errors are swallowed so that removing the callback cannot interrupt the stop path or
            // onDestroy.
            try { fused.removeLocationUpdates(callback); }
            catch (Throwable ignored) {}
        }
    }

    private void uploadLocation(double lat, double lng)
    {
        // The token is read on every fix, so a token that later becomes null or empty ends
        // tracking at the next sample.
        final String token = utility.token();
        if (token == null || token.isEmpty())
        {
            Log.w(TAG, "No auth token — stopping service");
            stopSelf();
            return;
        }

        TrackingRequest req = new TrackingRequest();
        req.lat = lat;
        req.lng = lng;

        // Asynchronous; both outcomes are only logged, so a failed or non-2xx post loses that
        // sample and nothing is retried.
        Api.apiCall().postStaffLocation(req, token)
                .enqueue(new Callback<ApiResponse>()
                {
                    @Override public void onResponse(Call<ApiResponse> call,
                                                     Response<ApiResponse> r)
                    {
                        Log.d(TAG, "Posted location " + lat + "," + lng + " — code " + r.code());
                    }
                    @Override public void onFailure(Call<ApiResponse> call, Throwable t)
                    {
                        Log.w(TAG, "Upload failed: " + t.getLocalizedMessage());
                    }
                });
    }

    // ────────────────────────────  Notification  ────────────────────────────

    private void createNotificationChannel()
    {
        // Channels exist only on API 26+. Below that, NotificationCompat ignores the channel id,
        // so returning early is enough. An existing channel is also left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager nm =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (nm == null) return;
        if (nm.getNotificationChannel(CHANNEL_ID) != null) return;

        NotificationChannel ch = new NotificationChannel(
                CHANNEL_ID, "iBuy location tracking", NotificationManager.IMPORTANCE_LOW);
        ch.setDescription("Used while iBuy is actively reporting your location.");
        ch.setShowBadge(false);
        nm.createNotificationChannel(ch);
    }

    private Notification buildNotification()
    {
        Intent ui = new Intent(this, MainActivity.class);
        // FLAG_IMMUTABLE is mandatory for PendingIntents on API 31+. Tapping the notification
        // opens MainActivity.
        PendingIntent pi = PendingIntent.getActivity(this, 0, ui,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Ongoing, silent and in the service category, so it stays pinned without sound for as
        // long as tracking runs.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("iBuy tracking active")
                .setContentText("Your location is being shared with iBuy.")
                .setSmallIcon(R.drawable.ic_map_pin)
                .setColor(getResources().getColor(R.color.brand_600))
                .setOngoing(true)
                .setSilent(true)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setContentIntent(pi)
                .build();
    }

    // ────────────────────────────  Entry helpers  ────────────────────────────

    /** Bring up foreground tracking. */
    public static void start(Context ctx)
    {
        Intent i = new Intent(ctx, LocationTrackingService.class);
        i.setAction(ACTION_START);
        // On API 26+ a background start must use startForegroundService, which obliges the
        // startForeground call in onCreate; older versions accept a plain start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            ctx.startForegroundService(i);
        else
            ctx.startService(i);
    }

    /** Tear tracking down. */
    public static void stop(Context ctx)
    {
        Intent i = new Intent(ctx, LocationTrackingService.class);
        i.setAction(ACTION_STOP);
        // Goes through onStartCommand rather than stopService so updates are removed before
        // stopSelf. If the service is not running, this creates it, and onCreate briefly posts the
        // notification before the stop path ends it.
        ctx.startService(i);
    }

    @Override
    public void onDestroy()
    {
        // Covers the stopSelf paths for missing permission, a SecurityException or a missing
        // token, none of which call stopUpdates themselves.
        stopUpdates();
        super.onDestroy();
    }
}
