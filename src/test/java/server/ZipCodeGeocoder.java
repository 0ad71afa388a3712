// Stand-in for Android's Geocoder on the host (Robolectric), whose own answers no address: Google's
// geocoding service can't be had here. It answers from the zip codes the replacement server holds
// (stubs/server/data/zipcodes.tsv). Registered for the start command and the tests in
// src/test/resources/robolectric.properties.
package server;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each row of FACTS.zipCodes is read as: 0 zip code, 1 city, 2 a number for FACTS.state, 3
 * latitude, 4 longitude.
 */
@Implements(Geocoder.class)
public class ZipCodeGeocoder {
    private static final Facts FACTS = Facts.load();

    /** The place of the zip code nearest the point, with the point's own coordinates. */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        String[] nearest = null;
        double best = Double.MAX_VALUE;
        for (String[] zip : FACTS.zipCodes) {
            // Squared difference in degrees, where only the order matters: a row at (40, -74) and
            // a point at (41, -73) give 2.
            double distance = Math.pow(Double.parseDouble(zip[3]) - latitude, 2) + Math.pow(Double.parseDouble(zip[4]) - longitude, 2);
            // With a strict less-than, the earlier row wins a tie.
            if (distance < best) {
                best = distance;
                nearest = zip;
            }
        }
        List<Address> found = new ArrayList<>();
        // No rows, or a maxResults of 0 or less, gives an empty list, never null.
        if (nearest != null && maxResults > 0) {
            found.add(address(nearest, latitude, longitude));
        }
        return found;
    }

    /** The places whose zip code the name holds, else those whose city it holds, with their coordinates. */
    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        // Cities are tried only when no zip code matched.
        for (int column = 0; column < 2 && found.isEmpty(); column++) {
            for (String[] zip : FACTS.zipCodes) {
                // Case-insensitive substring match: "Springfield 62704" matches zip 62704. A null
                // name throws.
                if (found.size() < maxResults && name.toLowerCase(Locale.US).contains(zip[column].toLowerCase(Locale.US))) {
                    found.add(address(zip, Double.parseDouble(zip[3]), Double.parseDouble(zip[4])));
                }
            }
        }
        return found;
    }

    private static Address address(String[] zip, double latitude, double longitude) {
        Address address = new Address(Locale.US);
        address.setLocality(zip[1]);
        address.setAdminArea(FACTS.state(Integer.parseInt(zip[2]))[3]);
        address.setPostalCode(zip[0]);
        address.setCountryCode("US");
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }
}
