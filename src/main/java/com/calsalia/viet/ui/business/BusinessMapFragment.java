package com.calsalia.viet.ui.business;

import android.os.Handler;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.n;
import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.ScreenListener;
import com.calsalia.viet.models.Business;

import java.util.List;

import org.a.a.r;

/**
 * Map tab: it shows one marker per business and reports marker taps to the presenter.
 */
@r(a = R.layout.fragment_find_business_map)
public class BusinessMapFragment extends BaseFragment implements com.google.android.gms.maps.c_2.k,
        com.google.android.gms.maps.g {

    private com.google.android.gms.maps.c_2 googleMap;
    private n map;
    private ScreenListener presenter;
    private List<Business> businesses;

    public BusinessMapFragment() {
    }

    public BusinessMapFragment setPresenter(ScreenListener presenter) {
        this.presenter = presenter;
        return this;
    }

    public BusinessMapFragment setBusinesses(List<Business> businesses) {
        this.businesses = businesses;
        return this;
    }

    // Init things on create views
    @org.a.a.e_2
    void onViewsCreated() {
        // Create map
        if (businesses != null && businesses.size() > 0) {
            // With no businesses, no map is created.
            initMap();
        }
    }

    public void initMap() {
        if (map == null) {
            // The camera starts on the app's current location at zoom 12.
            CameraPosition cameraPosition = new CameraPosition.a_2().a(VietApplication.getInstance().getLocation()).a(12.0F).a();
            final GoogleMapOptions options = new GoogleMapOptions().a(cameraPosition);
            map = n.a(options);
            android.support.v4.app.r fragmentManager = A();
            // The map is attached only when a fragment manager exists; without one, map stays set
            // but is never shown.
            if (fragmentManager != null) {
                fragmentManager.a().b(R.id.mapContainer, map).i();
                map.a((com.google.android.gms.maps.g) this);
            }
        } else {
            // When the map already exists, only the markers are redrawn.
            updateMarkers();
        }
    }

    public void updateMarkers() {
        // Markers are drawn once the map is ready; a refresh called earlier does nothing and a is
        // left to draw them.
        if (googleMap == null) return;
        // Old markers are cleared first, so they don't pile up after a reload.
        googleMap.e();
        if (businesses != null && businesses.size() > 0) {
            for (int i = 0; i < businesses.size(); i++) {
                Business business = businesses.get(i);
                LatLng latLng = new LatLng(business.getLat(), business.getLng());
                com.google.android.gms.maps.model.q marker = googleMap.a(new com.google.android.gms.maps.model.r()
                        .a(latLng)
                        .a(business.getName())
                        .b(business.getAddress())
                        .a(com.google.android.gms.maps.model.b_2.a(R.drawable.ic_marker)));
                // The list index is stored on the marker so a tap can recover the row; the indexes
                // stay right only while the list order is unchanged.
                marker.a(Integer.valueOf(i));
                if (i == 0) {
                    marker.h();
                }
            }

            // Center the camera on the first business
            LatLng position = new LatLng(businesses.get(0).getLat().doubleValue(), businesses.get(0).getLng().doubleValue());
            googleMap.a(com.google.android.gms.maps.b_2.a(position));
        }
    }

    @Override
    public void a(com.google.android.gms.maps.c_2 googleMap) {
        this.googleMap = googleMap;
        // Draws whatever arrived before the map was ready.
        updateMarkers();
        googleMap.a(this);
    }

    @Override
    public void a(com.google.android.gms.maps.model.q marker) {
        // Tag set in updateMarkers; 0 means the first business.
        int position = (Integer) marker.o();
        // Waits 300 ms before reporting the tap.
        new Handler().postDelayed(() -> presenter.onTabSelected(position), 300);
    }
}
