/*
 * Obtains one location fix. requestLocation registers listeners on whichever of the GPS and
 * network providers are enabled and starts a five-second timer. The first listener to report
 * cancels the timer, hands the location to the callback and unregisters both listeners. If the
 * timer fires first, FallbackLocationTask unregisters both listeners and reports the newest last
 * known location, or null. The callback, manager, timer and provider flags are instance state
 * shared by the listeners and the task, so one instance serves one request at a time.
 */
package com.calsalia.viet.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.calsalia.viet.constants.AppConstants;

import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;

public class LocationFinder {

    /**
     * Milliseconds to wait for a live update before the fallback task runs.
     */
    private static final long TIMEOUT = 5000;
    private LocationManager locationManager;
    private Timer timer;
    /**
     * Set by requestLocation and read by the fallback task to decide which providers to query.
     */
    private boolean gpsEnabled = false;
    private boolean networkEnabled = false;
    private LocationCallback callback;

    private LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Cancelling the Timer drops the pending fallback task.
            timer.cancel();
            callback.onLocationFound(location);
            // Both listeners are removed so a later fix from the other provider does not call back
            // again.
            locationManager.removeUpdates(this);
            locationManager.removeUpdates(networkListener);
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

    private LocationListener networkListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            timer.cancel();
            callback.onLocationFound(location);
            locationManager.removeUpdates(this);
            locationManager.removeUpdates(gpsListener);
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

    /**
     * Can be called before any request; cancels the fallback and unregisters both listeners.
     */
    public void stopLocationUpdates() {
        if (timer != null) {
            timer.cancel();
        }
        if (locationManager != null) {
            locationManager.removeUpdates(gpsListener);
            locationManager.removeUpdates(networkListener);
        }
    }

    @SuppressLint("MissingPermission")
    public void requestLocation(Context context, LocationCallback callback) {
        // Without permission, a LocationManager or an enabled provider the method returns without
        // calling the callback, so callers waiting on it must cover that case.
        if (!EasyPermissions.hasPermissions(context, AppConstants.PERMISSIONS_LOCATION)) {
            return;
        }
        this.callback = callback;
        // The manager is looked up once and reused by later requests on this instance.
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        if (locationManager == null) {
            return;
        }
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!gpsEnabled && !networkEnabled) {
            return;
        }
        if (gpsEnabled) {
            // A minimum time and distance of 0 ask for updates as often as the provider can give
            // them; only the first is used.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener);
        }
        if (networkEnabled) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener);
        }
        // An earlier timer is cancelled so a previous request's fallback cannot fire during this
        // one.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The task runs on the Timer's own background thread, so a fallback result reaches the
        // callback off the main thread.
        timer.schedule(new FallbackLocationTask(), TIMEOUT);
    }

    public static abstract class LocationCallback {
        /**
         * location is null only when the fallback found no last known location.
         */
        public abstract void onLocationFound(Location location);
    }

    // Falls back to the newest last known location when no update arrived in time
    class FallbackLocationTask extends TimerTask {
        @Override
        @SuppressLint("MissingPermission")
        public void run() {
            // Listeners are removed first so a late live fix cannot also reach the callback after
            // the fallback reports.
            locationManager.removeUpdates(gpsListener);
            locationManager.removeUpdates(networkListener);

            Location netLoc = null;
            Location gpsLoc = null;
            if (gpsEnabled) {
                gpsLoc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (networkEnabled) {
                netLoc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            // With both fixes present the larger getTime() wins: GPS at 1000 and network at 900
            // gives GPS, while equal times give the network fix.
            if (gpsLoc != null && netLoc != null) {
                if (gpsLoc.getTime() > netLoc.getTime()) {
                    callback.onLocationFound(gpsLoc);
                } else {
                    callback.onLocationFound(netLoc);
                }
            } else {
                if (gpsLoc != null) {
                    callback.onLocationFound(gpsLoc);
                } else {
                    if (netLoc != null) {
                        callback.onLocationFound(netLoc);
                    } else {
                        callback.onLocationFound(null);
                    }
                }
            }
        }
    }

}
