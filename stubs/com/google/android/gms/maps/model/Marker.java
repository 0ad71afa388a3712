/*
 * Stand-in for Google Maps' Marker: a marker on a GoogleMap stand-in, holding its position, title,
 * snippet, icon and tag. Nothing is drawn; click() stands for a tap on its info window and reports
 * it to the map's OnInfoWindowClickListener.
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

public final class Marker {
    private final List<Marker> markers;
    private final GoogleMap.OnInfoWindowClickListener infoWindowClicks;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;
    private Object tag;
    private boolean infoWindowShown;

    /**
     * Made by GoogleMap.addMarker: markers is the map's list, which this marker joins, and
     * infoWindowClicks passes taps on to the map's listener.
     */
    public Marker(List<Marker> markers, MarkerOptions options, GoogleMap.OnInfoWindowClickListener infoWindowClicks) {
        this.markers = markers;
        this.infoWindowClicks = infoWindowClicks;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
        markers.add(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void showInfoWindow() {
        // Other markers keep their shown flag here, while Maps shows only one info window at a
        // time and hides the rest.
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        markers.remove(this);
        infoWindowShown = false;
    }

    /** Taps this marker's info window, as a user would: it opens and the map's listener hears of it. */
    public void click() {
        showInfoWindow();
        infoWindowClicks.onInfoWindowClick(this);
    }
}
