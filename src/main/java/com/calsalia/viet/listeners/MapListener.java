/*
 * Map callbacks for zoom, camera, tap and readiness events, plus address changes and a picked
 * location given as latitude, longitude and address.
 */
package com.calsalia.viet.listeners;

public interface MapListener {
    void onZoomIn();
    void onZoomOut();
    void onCameraMoved();
    void onMapTapped();
    void onMapLongTapped();
    void onMapReady();
    void onAddressChanged(String address);
    void onLocationPicked(double lat, double lng, String address);
    void onMapClosed();
}
