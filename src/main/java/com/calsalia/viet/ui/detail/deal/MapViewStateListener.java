/*
 * Adapts a MapView to DealStateListener, so that notifyStateSaved writes the map's instance state
 * into the given Bundle; the adapter registers one for each map that finished initialising.
 */
package com.calsalia.viet.ui.detail.deal;

import android.os.Bundle;

import com.google.android.gms.maps.MapView;

final class MapViewStateListener implements DealDetailAdapter.DealStateListener {
    private final MapView mapView;

    private MapViewStateListener(MapView mapView) {
        this.mapView = mapView;
    }

    static DealDetailAdapter.DealStateListener forMapView(MapView mapView) {
        return new MapViewStateListener(mapView);
    }

    @Override
    public void saveState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }
}
