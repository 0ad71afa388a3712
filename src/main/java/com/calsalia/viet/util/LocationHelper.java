/*
 * Static location helpers: great-circle distance between two coordinates in miles, a Google Static
 * Maps image URL for one point, and checks on whether location providers are on and permission is
 * held. isLocationReady combines the permission check with isLocationEnabled, and getLocationMode
 * reports the system location mode.
 */
package com.calsalia.viet.util;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.calsalia.viet.R;
import com.calsalia.viet.constants.AppConstants;

import pub.devrel.easypermissions.EasyPermissions;

import static java.lang.Math.asin;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

public final class LocationHelper {

    // Earth radius in miles
    private static Double EARTH_RADIUS = 3958.756;

    private LocationHelper() {
    }

    private static Double toRadians(Double value) {
        // Degrees to radians with 3.1415926 as pi, e.g. 180 gives 3.1415926.
        return value * 3.1415926 / 180;
    }

    // Haversine distance between two coordinates
    public static Double distance(Double orgLat, Double orgLng, Double dstLat, Double dstLng) {
        // x1 and x2 are the latitude and longitude differences in radians; a is the haversine of
        // the central angle and c the angle itself.
        Double x1 = toRadians(dstLat - orgLat);
        Double x2 = toRadians(dstLng - orgLng);
        Double a = sin(x1 / 2) * sin(x1 / 2) +
                cos(toRadians(orgLat)) * cos(toRadians(dstLat)) *
                        sin(x2 / 2) * sin(x2 / 2);
        Double c = 2 * asin(sqrt(a));
        // distance(0.0, 0.0, 0.0, 1.0) gives c of about 0.017453 and a result of about 69.09
        // miles; a null argument fails on unboxing.
        return EARTH_RADIUS * c;
    }

    public static String staticMapUrl(Context context, double latitude, double longitude) {
        // A 600x400 map at zoom 16 with a red marker at the point, keyed by the API_KEY_STATIC_MAP
        // string resource; String.valueOf keeps full double precision in the coordinates.
        return String.format("http://maps.googleapis.com/maps/api/staticmap?zoom=16&size=600x400&markers=color:red|%s,%s&key=%s",
                String.valueOf(latitude), String.valueOf(longitude), context.getString(R.string.API_KEY_STATIC_MAP));
    }

    public static boolean isLocationEnabled(Context context) {
        boolean result = false;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // Either provider being on is enough; with no LocationManager the result stays false.
            if (networkEnabled || gpsEnabled) {
                result = true;
            }
        }
        return result;
    }

    public static boolean isLocationReady(Context context) {
        return EasyPermissions.hasPermissions(context, AppConstants.PERMISSIONS_LOCATION) && LocationHelper.isLocationEnabled(context);
    }

    static int getLocationMode(Context context) {
        int locationMode = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            try {
                // From KitKat the secure LOCATION_MODE setting is read, and the result stays 0 if
                // that setting is missing.
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                Log.d("LocationHelper", "getLocationMode: fail");
            }

            return locationMode;

        } else {
            // Older releases derive the value from provider state: GPS on gives 3, and a missing
            // LocationManager gives 0.
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            if (lm == null) {
                return 0;
            } else if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return 3;
            } else if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                return 2;
            } else {
                return 0;
            }
        }
    }
}
