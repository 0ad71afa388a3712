/*
 * Binds BusinessMapFragment to its layout with the same notifier handshake as the other injected
 * fragments. onCreate makes this fragment's notifier current while it registers, onViewCreated
 * fires that notifier, and onViewChanged runs onViewsCreated. No views are looked up, since the
 * base class declares no bound views. onDestroyView only drops rootView. The base class's map
 * field stays set, so on a rebuilt view initMap only redraws the markers.
 */
package com.calsalia.viet.ui.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;

public final class BusinessMapFragmentInjected extends BusinessMapFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    private View rootView;

    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void inject(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    public static BusinessMapFragmentInjected.BusinessMapFragmentBuilder builder() {
        return new BusinessMapFragmentInjected.BusinessMapFragmentBuilder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Used when the base class returns no view; the container attaches the result.
            rootView = inflater.inflate(R.layout.fragment_find_business_map, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Calls straight into onViewsCreated, which builds the map only when the list is
        // non-empty.
        onViewsCreated();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier limits this registration to this fragment.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no root there is no view to search, either before creation or after destruction.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
    }

    public static class BusinessMapFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder {

        public BusinessMapFragment build() {
            // args is the builder's argument bundle, set on the fragment before anything reads it.
            BusinessMapFragmentInjected fragment_ = new BusinessMapFragmentInjected();
            fragment_.setArguments(args);
            return fragment_;
        }

        public Object b() {
            return build();
        }

    }

}
