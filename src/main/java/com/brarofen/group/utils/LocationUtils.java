/*
 * A lazily created singleton with one listener: that listener and the initial last-known positions
 * both go through saveLocation, which writes latitude and longitude as JSON through
 * MmkvConfigUtils. getLocation only reads back through the common LocationUtils. startLocation
 * always unregisters first, so repeated starts keep at most one registration per provider. Updates
 * arrive on the main looper whatever thread started them.
 */
package com.brarofen.group.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.common.bean.TwLocation;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;

/**
 * The user's position for the post lists. startLocation listens to the system's location updates
 * (only when the app holds a location permission) and stores each position under the "location"
 * key that {@link com.brarofen.common.utils.map.LocationUtils} reads; onActivityStoped stops
 * listening. getLocation gives the last stored position, or null when none is known.
 */
public class LocationUtils {
    private static final String KEY_LOCATION = "location";
    /**
     * Passed to requestLocationUpdates as the minimum time between updates, so a provider reports
     * at most about once a minute.
     */
    private static final long MIN_TIME_MS = 60_000L;
    /**
     * The minimum distance in metres the device must move before a provider sends another update.
     */
    private static final float MIN_DISTANCE_M = 100f;

    private static volatile LocationUtils sInstance;

    private LocationManager locationManager;

    /**
     * A single listener instance, so that one removeUpdates call in onActivityStoped drops its
     * registrations for both providers.
     */
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            saveLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static LocationUtils getInstance() {
        if (sInstance == null) {
            synchronized (LocationUtils.class) {
                if (sInstance == null) {
                    sInstance = new LocationUtils();
                }
            }
        }
        return sInstance;
    }

    private LocationUtils() {
    }

    public TwLocation getLocation() {
        return com.brarofen.common.utils.map.LocationUtils.getInstance().getLocation();
    }

    @SuppressLint("MissingPermission")
    public void startLocation(Context context) {
        // With no context or no location permission it returns without listening and leaves the
        // stored position as it was.
        if (context == null || !hasPermission(context)) {
            return;
        }
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Drops any earlier registration before registering again; without this, a second
        // startLocation would add the listener a second time for each provider.
        onActivityStoped();
        locationManager = manager;
        // Network comes before GPS: when both are enabled, both are registered, and a non-null GPS
        // last-known position is written after the network one and so replaces it.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (!manager.isProviderEnabled(provider)) {
                continue;
            }
            // A provider that has no last-known position returns null, and saveLocation skips it.
            saveLocation(manager.getLastKnownLocation(provider));
            manager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, listener, Looper.getMainLooper());
        }
    }

    /**
     * Does nothing when no manager is registered, and clearing the field makes a second call a
     * no-op.
     */
    public void onActivityStoped() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
            locationManager = null;
        }
    }

    private static boolean hasPermission(Context context) {
        // Either a fine or a coarse grant is enough to start listening.
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only latitude and longitude are kept; each call overwrites the previous JSON under the same
     * key.
     */
    private static void saveLocation(Location location) {
        if (location == null) {
            return;
        }
        TwLocation twLocation = new TwLocation();
        twLocation.setLatitude(location.getLatitude());
        twLocation.setLongitude(location.getLongitude());
        MmkvConfigUtils.getInstance().writeString(KEY_LOCATION, GsonUtil.toJson(twLocation));
    }
}
