package com.calsalia.viet.util;

import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import lombok.EqualsAndHashCode;

/**
 * A place to show on a post's map, given by coordinates (with an optional name) or by address
 * text. Equal values mean the same place, so a row need not look it up again.
 */
@EqualsAndHashCode
public class PostLocation {

    private String address;
    /**
     * Boxed, so null means "no coordinates given", which is distinct from 0.
     */
    private Double lat;
    private Double lng;
    private String name;

    public PostLocation() {
    }

    public PostLocation(String address) {
        this.address = address;
    }

    public PostLocation(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public PostLocation withName(String name) {
        // Changes this object and returns it, so the name takes part in equals.
        this.name = name;
        return this;
    }

    /**
     * Whether there is something to put on the map: a point other than 0,0 (which stands for
     * none), or an address text for the geocoder to find one.
     */
    public boolean hasCoordinates() {
        // && binds before ||. A point at 0,0 with address text is true; 0,0 without text is false.
        return lat != null && !(lat == 0 && lng == 0) || !TextUtils.isEmpty(address);
    }

    /**
     * The name when one was given, otherwise the address.
     */
    public String getDisplayName() {
        return name != null ? name : address;
    }

    /**
     * Looks the place up on a blocking call: by address text when there are no coordinates,
     * otherwise by the coordinates.
     */
    public List<Address> resolve(Geocoder geocoder, int maxResults) throws IOException {
        // Coordinates, when present, take precedence: the address text is used only when lat is
        // null.
        if (lat == null)
            return geocoder.getFromLocationName(address, maxResults);
        return geocoder.getFromLocation(lat, lng, maxResults);
    }
}
