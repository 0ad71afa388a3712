/*
 * Wraps a GoogleApiClient with the fused location and settings APIs to get the device position and
 * report it to a LocationCallback as latitude and longitude strings. buildClient runs after
 * injection and creates the client and request. connect leads to onConnected, which either reports
 * the last known location or starts updates, and onLocationChanged reports each later fix.
 * ensureLocation checks the fine-location permission first; when it must ask, it parks its
 * settings callback for takePendingResult, and otherwise it runs a settings check that starts
 * updates or asks the user to resolve. Static helpers place a marker on a MapView and zoom to it.
 */
package com.calsalia.viet.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.calsalia.viet.VietApplication;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class GoogleLocationHelper
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<LocationSettingsResult>, LocationListener {
    /**
     * Used as the normal update interval; buildClient sets the fastest interval to 1000 ms.
     */
    public static final long UPDATE_INTERVAL_MS = 10000; // 10 sec
    /**
     * Used only when a connection failure is resolved; settings resolutions and the permission
     * request use 7500, so the activity's result handling can tell them apart by code.
     */
    private static final int RESOLUTION_REQUEST_CODE = 9000;
    private static final int MIN_DISPLACEMENT_METERS = 10;
    private static final int LOW_PRIORITY_FLAG = 1;

    @RootContext
    Activity activity;
    @App
    VietApplication session;

    /**
     * These strings are overwritten with the last known location in onConnected and then saved to
     * preferences. ensureLocation falls back to session.getLocation(), not to these.
     */
    String defaultLatitude = "33.699606";
    String defaultLongitude = "-117.990787";
    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;

    /**
     * Written in ensureLocation and read-and-cleared in the synchronized takePendingResult, so a
     * parked callback is handed out at most once.
     */
    private volatile ResultCallback<LocationSettingsResult> pendingResultCallback;
    private LocationCallback callback;
    /**
     * Null until a fix arrives; ensureLocation checks for null before reporting.
     */
    private Double longitude;
    private Double latitude;

    public static void showOnMap(@NonNull final MapView mapView, final String lat, final String lng, String title) {
        showMapMarker(mapView, lat, lng, title, true);
    }

    /**
     * A null title adds no marker, and an empty title adds an untitled one. The camera zooms to
     * level 12. When showOnMap is true, the view becomes visible on success and is hidden when
     * parsing fails (e.g. lat "abc"); when false, visibility is left alone.
     */
    public static void showMapMarker(@NonNull final MapView mapView, final String lat, final String lng, final String title,
                                     final boolean showOnMap) {
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                try {
                    LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                    if (title != null) {
                        MarkerOptions markerOptions = new MarkerOptions().position(latLng);
                        if (!title.isEmpty()) {
                            markerOptions.title(title);
                        }
                        googleMap.addMarker(markerOptions);
                    }

                    // Zoom in the Google Map
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0F));
                    if (showOnMap) {
                        mapView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    Log.w("viewOnMap error", ex);
                    if (showOnMap) {
                        mapView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void putPreference(String name, String value) {
        // Writes to the default preferences of the application context; apply saves without
        // blocking.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(session);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(name, value);
        editor.apply();
    }

    public static void showMapKeepVisible(@NonNull final MapView mapView, final String lat, final String lng, String title) {
        showMapMarker(mapView, lat, lng, title, false);
    }

    private void startLocationUpdates() {
        // A missing permission raises SecurityException, which is only logged, so no updates or
        // callbacks follow.
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        } catch (SecurityException e) {
            Log.e(getClass().getName(), "Update location security error", e);
        }
    }

    private void stopLocationUpdates() {
        try {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        } catch (SecurityException e) {
            Log.e(getClass().getName(), "Update location security error", e);
        }
    }

    private void showGpsDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        // The dialog cannot be dismissed by back or outside touch; yes opens the system location
        // settings and no only closes it.
        dialogBuilder.setMessage("Your GPS seems to be disabled, do you want to enable it?").setCancelable(false).setPositiveButton(activity.getString(android.R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }).setNegativeButton(activity.getString(android.R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = dialogBuilder.create();
        alert.show();
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        // The session location is updated only when both values are non-zero, e.g. (0.0, 106.7) is
        // skipped, yet the callback still receives "0.0" and "106.7".
        if (latitude != 0 && longitude != 0) {
            session.setLocation(new LatLng(latitude, longitude));
        }

        String lat = String.valueOf(latitude);
        String lng = String.valueOf(longitude);
        if (callback != null) {
            callback.onLocationResult(lat, lng);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onConnected(@Nullable Bundle bundle) {
        try {
            // With no last location, updates are requested and results arrive later through
            // onLocationChanged. With GPS disabled, the dialog is shown and nothing is stored or
            // reported, even though a location exists. This path saves to preferences but does not
            // set the session location.
            Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            if (location == null) {
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
            } else {
                LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                // Getting GPS status

                boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!isGPSEnabled) {
                    showGpsDialog();
                    return;
                }

                latitude = location.getLatitude();
                longitude = location.getLongitude();
                defaultLatitude = String.valueOf(latitude);
                defaultLongitude = String.valueOf(longitude);

                Log.d("LAT", defaultLatitude);
                Log.d("LON", defaultLongitude);
                putPreference("currentLat", defaultLatitude);
                putPreference("currentLng", defaultLongitude);

                if (callback != null) {
                    callback.onLocationResult(defaultLatitude, defaultLongitude);
                }
            }
        } catch (SecurityException e) {
            Log.e(getClass().getName(), "Location Connect Error", e);
        }
    }

    /**
     * Needs buildClient to have run so apiClient and locationRequest exist; the outcome goes to
     * the given callback.
     */
    public void checkLocationSettings(@NonNull final ResultCallback<LocationSettingsResult> resultCallback) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build());
        result.setResultCallback(resultCallback);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        if (connectionResult.hasResolution()) {
            try {
                // Start an Activity that tries to resolve the error
                connectionResult.startResolutionForResult(activity, RESOLUTION_REQUEST_CODE);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("Error", "Location services connection failed with code " + connectionResult.getErrorCode());
        }
    }

    @Override
    public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        int statusCode = status.getStatusCode();
        switch (statusCode) {
            case LocationSettingsStatusCodes.SUCCESS:
                Log.i(null, "All location settings are satisfied.");
                startLocationUpdates();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Log.i(null, "Location settings are not satisfied. Show the user a dialog to" +
                        "upgrade location settings ");

                try {
                    // Show the dialog by calling startResolutionForResult(), and check the result
                    // in onActivityResult().
                    status.startResolutionForResult(activity, 7500);
                } catch (IntentSender.SendIntentException e) {
                    Log.i(null, "PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Log.i(null, "Location settings are inadequate, and cannot be fixed here. Dialog " +
                        "not created.");
                break;
        }
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    /**
     * Reports through the callback argument, not the field from setCallback. On SUCCESS it starts
     * updates, runs onSuccess and returns without reporting. Any other outcome falls through to
     * report: with no fix yet, the values come from session.getLocation(), which must then be
     * non-null.
     */
    public void ensureLocation(final Runnable onSuccess, final LocationCallback callback) {
        ResultCallback<LocationSettingsResult> resultCallback = new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                Status status = locationSettingsResult.getStatus();
                if (status != null) {
                    int statusCode = status.getStatusCode();
                    switch (statusCode) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            startLocationUpdates();
                            if (onSuccess != null) {
                                onSuccess.run();
                            }
                            return;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // The session ready flag lets the resolution dialog appear only once;
                            // the same flag blocks repeat permission requests below.
                            if (!session.isReady()) {
                                session.setReady(true);
                                showResolutionDialog();
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            break;
                    }
                }
                if (callback != null) {
                    LatLng location = session.getLocation();
                    callback.onLocationResult(String.valueOf(latitude == null ? location.latitude : latitude.doubleValue()),
                            String.valueOf(longitude == null ? location.longitude : longitude.doubleValue()));
                }
            }
        };
        if (android.support.v4.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // When the permission is missing and the flag is already set, nothing is requested and
            // no callback runs.
            if (!session.isReady()) {
                pendingResultCallback = resultCallback;
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 7500);
            }
        } else {
            checkLocationSettings(resultCallback);
        }
    }

    @SuppressWarnings("MissingPermission")
    public void removeLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
    }

    @AfterInject
    @SuppressWarnings("MissingPermission")
    void buildClient() {
        // Registers this helper for connection callbacks; activity must already be set, which
        // @AfterInject or MapUtilsImpl.init ensures.
        apiClient = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                .addApi(LocationServices.API).build();
        locationRequest = LocationRequest.create().setPriority(100)
                .setInterval(UPDATE_INTERVAL_MS)
                .setFastestInterval(1000);
    }

    public void connect() {
        apiClient.connect();
    }

    public void disconnectIfConnected() {
        // Updates are removed while the client is still connected, then it disconnects; an
        // unconnected client is left untouched.
        if (apiClient.isConnected()) {// already connected
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);//unregister since connection is not needed now
            apiClient.disconnect();
        }
    }

    public void requestLocationSettingsCheck() {
        checkLocationSettings(this);
    }

    public void showResolutionDialog() {
        // Starts resolution from whatever status the check returns, using request code 7500.
        checkLocationSettings(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                try {
                    locationSettingsResult.getStatus()
                            .startResolutionForResult(activity, 7500);
                } catch (IntentSender.SendIntentException e) {
                    Log.e(getClass().getName(), "showRequestDialog error", e);
                }
            }
        });
    }

    public boolean startIfConnected() {
        // Returns false without queuing anything when the client is not connected; updates then
        // come only through connect and onConnected.
        if (apiClient.isConnected()) {// already connected
            startLocationUpdates();
            return true;
        }
        return false;
    }

    public LocationCallback getCallback() {
        return callback;
    }

    public synchronized ResultCallback<LocationSettingsResult> takePendingResult() {
        ResultCallback<LocationSettingsResult> result = pendingResultCallback;
        if (result != null)
            pendingResultCallback = null;
        return result;
    }

    public interface LocationCallback {
        /**
         * Values arrive as String.valueOf of doubles, e.g. "10.5".
         */
        void onLocationResult(String latitude, String longitude);
    }
}
