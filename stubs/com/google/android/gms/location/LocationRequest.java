/*
 * Stand-in for Play services' LocationRequest: how often and how precisely to get locations.
 * High accuracy also asks the GPS provider; the others ask the network provider only.
 */
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    int priority = 102; // balanced power and accuracy
    long interval = 3600000;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    /** LocationManager delivers at the requested interval and takes no separate cap, so this has no effect. */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }
}
