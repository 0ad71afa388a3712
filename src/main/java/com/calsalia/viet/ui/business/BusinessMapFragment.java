/*
 * Plots businesses as markers on a Google Map held in a child SupportMapFragment. The map fragment
 * is created once, when views are created with a non-empty list, and its camera starts at the
 * application's location. getMapAsync later hands the GoogleMap to onMapReady, which draws the
 * markers and listens for info-window taps. Each marker carries its list index as its tag, and a
 * tap passes that index to the presenter's onTabSelected after a short delay.
 */
package com.calsalia.viet.ui.business;

import android.os.Handler;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.SupportMapFragment;
import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.ScreenListener;
import com.calsalia.viet.models.Business;

import java.util.List;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_find_business_map)
public class BusinessMapFragment extends BaseFragment implements com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener,
        com.google.android.gms.maps.OnMapReadyCallback {

    private com.google.android.gms.maps.GoogleMap googleMap;
    private SupportMapFragment map;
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
    @org.androidannotations.annotations.AfterViews
    void onViewsCreated() {
        // Create map
        if (businesses != null && businesses.size() > 0) {
            initMap();
        }
    }

    public void initMap() {
        // Once map is set it is kept, so later calls only redraw the markers on the existing map.
        if (map == null) {
            CameraPosition cameraPosition = new CameraPosition.Builder().target(VietApplication.getInstance().getLocation()).zoom(12.0F).build();
            final GoogleMapOptions options = new GoogleMapOptions().camera(cameraPosition);
            map = SupportMapFragment.newInstance(options);
            android.support.v4.app.FragmentManager fragmentManager = getChildFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.beginTransaction().replace(R.id.mapContainer, map).commit();
                map.getMapAsync(this);
            }
        } else {
            updateMarkers();
        }
    }

    public void updateMarkers() {
        // Until onMapReady there is no map to draw on; onMapReady calls this again once the map
        // arrives.
        if (googleMap == null) return;
        // Clearing first means a repeat call replaces the markers instead of stacking duplicates.
        googleMap.clear();
        if (businesses != null && businesses.size() > 0) {
            for (int i = 0; i < businesses.size(); i++) {
                Business business = businesses.get(i);
                // Latitude and longitude are boxed values that are unboxed here, so each business
                // needs both set.
                LatLng latLng = new LatLng(business.getLat(), business.getLng());
                com.google.android.gms.maps.model.Marker marker = googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                        .position(latLng)
                        .title(business.getName())
                        .snippet(business.getAddress())
                        .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_marker)));
                // Example: with three businesses the tags are 0, 1 and 2, the info window opens on
                // tag 0, and the camera centres on the first entry.
                marker.setTag(Integer.valueOf(i));
                if (i == 0) {
                    marker.showInfoWindow();
                }
            }

            // Center the camera on the first business
            LatLng position = new LatLng(businesses.get(0).getLat().doubleValue(), businesses.get(0).getLng().doubleValue());
            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(position));
        }
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
        this.googleMap = googleMap;
        updateMarkers();
        googleMap.setOnInfoWindowClickListener(this);
    }

    @Override
    public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
        // The tag is the Integer index set in updateMarkers; it reaches the presenter after 300
        // milliseconds through a Handler bound to the calling thread's looper.
        int position = (Integer) marker.getTag();
        new Handler().postDelayed(() -> presenter.onTabSelected(position), 300);
    }
}
