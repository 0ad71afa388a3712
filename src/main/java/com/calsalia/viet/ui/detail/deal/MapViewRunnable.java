/*
 * Wraps a MapView as a Runnable that calls its onLowMemory; DealDetailAdapter keeps one per loaded
 * map and runs them from runMapActions.
 */
package com.calsalia.viet.ui.detail.deal;

import com.google.android.gms.maps.MapView;

final class MapViewRunnable implements Runnable {
    private final MapView mapView;

    private MapViewRunnable(MapView mapView) {
        this.mapView = mapView;
    }

    static Runnable forMapView(MapView mapView) {
        return new MapViewRunnable(mapView);
    }

    @Override
    public void run() {
        mapView.onLowMemory();
    }
}
