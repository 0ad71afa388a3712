/*
 * Stand-in for Google Maps' CameraUpdate: a camera move, applied by GoogleMap.moveCamera or
 * animateCamera. A move without a zoom keeps the map's current zoom.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        return new CameraPosition.Builder()
                .target(target)
                .zoom(zoom != null ? zoom : current.zoom)
                .build();
    }
}
