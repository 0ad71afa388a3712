/*
 * Describes a place either by coordinates or by free-text address, and geocodes it through
 * Android's Geocoder: a reverse lookup when coordinates are set, a name lookup otherwise.
 * Coordinates count only when both are non-null and non-zero. That rule drives geocode, isValid,
 * equals and hashCode, so a pair with a zero component is handled by its address. Addresses
 * compare case-insensitively after trimming.
 */
package com.calsalia.viet.util;

import android.location.Address;
import android.location.Geocoder;
import android.support.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GeoLocation {
    private Double latitude;
    private Double longitude;
    private String address;

    /**
     * Leaves address null, so new GeoLocation(0.0, 5.0) fails hasCoordinates and isValid returns
     * false.
     */
    public GeoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * A single-string call binds here rather than to the varargs form, so the address is stored
     * untrimmed.
     */
    public GeoLocation(String address) {
        this.address = address;
    }

    public GeoLocation(String... address) {
        setAddress(address);
    }

    private boolean hasCoordinates() {
        return latitude != null && longitude != null && latitude != 0.0 && longitude != 0.0;
    }

    /**
     * Only parts that are non-empty after StringUtils.trimToEmpty are kept. The survivors are combined with ", " as
     * the separator.
     */
    public GeoLocation setAddress(String... value) {
        // Example: ("  1 Main St ", "", null, "Springfield") yields "1 Main St, Springfield",
        // because trimToEmpty turns null into an empty part that is dropped.
        ArrayList<String> list = new ArrayList<>();
        for (String item : value) {
            String trimmed = StringUtils.trimToEmpty(item);
            if (!trimmed.isEmpty()) {
                list.add(trimmed);
            }
        }
        address = StringUtils.join(list, ", ");
        return this;
    }

    public List<Address> geocode(@NonNull Geocoder geocoder, int maxResults) throws IOException {
        if (hasCoordinates()) {
            return geocoder.getFromLocation(latitude, longitude, maxResults);
        } else {
            return geocoder.getFromLocationName(address, maxResults);
        }
    }

    public boolean isValid() {
        return hasCoordinates() || StringUtils.isNotBlank(address);
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        GeoLocation other = (GeoLocation) obj;
        if (hasCoordinates()) {
            // Coordinates are compared with Double.equals, so they must match exactly.
            return other.hasCoordinates() && latitude.equals(other.latitude) && longitude.equals(other.longitude);
        } else {
            return !other.hasCoordinates() && StringUtils.trimToEmpty(address).equalsIgnoreCase(StringUtils.trim(other.address));
        }
    }

    @Override
    public int hashCode() {
        if (hasCoordinates()) {
            return 31 * latitude.hashCode() + longitude.hashCode();
        }
        String text = StringUtils.trimToEmpty(address);
        int hash = 0;
        for (int i = 0; i < text.length(); i++) {
            // Upper-casing then lower-casing gives the same hash to characters that
            // equalsIgnoreCase treats as equal.
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(text.charAt(i)));
        }
        return hash;
    }
}
