/*
 * Seeds two businesses and opens the business tab's "Nhà hàng" category. It switches to the map
 * with imgRight and checks that the marker titles match the businesses. It then taps a marker to
 * open that business's page, returns, and switches back to the list, which must hold two rows.
 * mapView searches the view tree for the map, and markers reads the titles from the map's
 * callback.
 */
package com.calsalia.viet.ui.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.models.BusinessDetail;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusinessMapTest {
    /**
     * Depth-first search in child order that returns the first MapView found, or null when the
     * tree has none.
     */
    private static MapView mapView(View view) {
        if (view instanceof MapView) {
            return (MapView) view;
        }
        // For a view that is not a ViewGroup the condition fails at once, so leaves end the loop
        // without a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            MapView found = mapView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The titles of the markers on the map shown. */
    private static String markers(Device device) {
        List<GoogleMap> map = new ArrayList<>();
        // getMapAsync hands over the map in a callback; settle(100) lets that callback run before
        // map.get(0) is read.
        mapView(device.activity().getWindow().getDecorView()).getMapAsync(map::add);
        device.settle(100);
        StringBuilder titles = new StringBuilder();
        for (Marker marker : map.get(0).getMarkers()) {
            // Titles are joined with commas in the order getMarkers returns them, e.g. "Ca Phe
            // Dallas,Pho Richardson".
            titles.append(titles.length() == 0 ? "" : ",").append(marker.getTitle());
        }
        return titles.toString();
    }

    @Test
    public void theMapTabShowsAMarkerPerBusinessAndATapOnOneOpensItsPage() throws Exception {
        BusinessDetail coffee = Businesses.create("Nam", "2145550301", "Ca Phe Dallas", "103", "75201");
        Businesses.create("Sau", "2145550302", "Pho Richardson", "101", "75243");
        Businesses.standAt(coffee);

        Device device = Device.start(null).settle(2000).click("tabBusiness").click("Nhà hàng").settle(1000);
        device.click("imgRight").settle(500);
        assertEquals("Ca Phe Dallas,Pho Richardson", markers(device));
        device.find(device.activity().getString(R.string.toolbar_text_list));
        // Once on the map, the screen text must no longer contain "<imgRight>".
        assertFalse("the map icon gave way to the list text", device.screen().contains("<imgRight>"));

        // Marker 1 is the second title above, so the page it opens must show Pho Richardson.
        device.marker(1).settle(1000);
        device.find("tabDiscussions");
        device.find("Pho Richardson");

        device.click("tvNo").click("imgLeft").click("tvRight");
        // Both seeded businesses must come back as rows once the list shows again.
        assertEquals(2, device.rows("recyclerBusiness").size());
        assertFalse("the list text gave way to the map icon", device.screen().contains("<tvRight>"));
    }
}
