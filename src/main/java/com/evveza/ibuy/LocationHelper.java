package com.evveza.ibuy;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * One-shot GPS fix for a form: the last known fix, or the next one the location service reports.
 * The answer goes to the listener on the main thread.
 */
public class LocationHelper {

    public interface LocationListener {
        void onLocationReceived(Location location);

        void onLocationError(String errorMessage);
    }

    private Fragment fragment;
    private LocationListener listener;
    private LocationManager locationManager;
    private android.location.LocationListener updates;

    public void initialize(Fragment fragment, LocationListener listener, Context context) {
        this.fragment = fragment;
        this.listener = listener;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void getCoordinates() {
        getCoordinates(false);
    }

    /** forced skips the last known fix and waits for a fresh one. */
    public void getCoordinates(boolean forced) {
        Context context = fragment.getContext();
        if (context == null || locationManager == null) return;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
            listener.onLocationError("Location permission is required to get GPS coordinates");
            return;
        }
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            listener.onLocationError("GPS is off. Turn on location and retry.");
            return;
        }
        Location last = forced ? null : locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            listener.onLocationReceived(last);
            return;
        }
        cleanup();
        updates = location -> {
            cleanup();
            listener.onLocationReceived(location);
        };
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, updates, Looper.getMainLooper());
    }

    public void cleanup() {
        if (updates != null && locationManager != null) locationManager.removeUpdates(updates);
        updates = null;
    }
}
