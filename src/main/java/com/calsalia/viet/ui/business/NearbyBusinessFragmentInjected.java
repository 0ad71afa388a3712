/*
 * Binds NearbyBusinessFragment to its layout through the notifier handshake. onCreate makes this
 * fragment's notifier current while inject registers it, and restores the previous notifier
 * afterwards. onViewCreated fires the notifier, and onViewChanged looks up the toolbar, swipe
 * layout and endless list under rootView before running onViewsCreated, which wires all three and
 * may start the first load. onDestroyView clears the root and all three views; the base class
 * checks recyclerView and refreshLayout for null when a reply arrives late.
 */
package com.calsalia.viet.ui.business;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.recycler.EndlessRecyclerView;

public final class NearbyBusinessFragmentInjected extends NearbyBusinessFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    private View rootView;

    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void inject(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    public static NearbyBusinessFragmentInjected.NearbyBusinessFragmentBuilder builder() {
        return new NearbyBusinessFragmentInjected.NearbyBusinessFragmentBuilder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Used when the base class returns no view; the container attaches the inflated
            // layout.
            rootView = inflater.inflate(R.layout.fragment_business_nearby, container, false);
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
        toolbar = (AppToolbar) finder.internalFindViewById(R.id.businessNearbyToolbar);
        refreshLayout = (SwipeRefreshLayout) finder.internalFindViewById(R.id.rfNearbyBusiness);
        recyclerView = (EndlessRecyclerView) finder.internalFindViewById(R.id.recyclerNearbyBusiness);
        // All three fields are set first because onViewsCreated configures them straight away.
        onViewsCreated();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced, which is kept so it can be put back.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        // Returns null once rootView is cleared, so lookups after destruction find nothing.
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.toolbar = null;
        this.refreshLayout = null;
        this.recyclerView = null;
    }

    public static class NearbyBusinessFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder {

        public NearbyBusinessFragment build() {
            // The builder's argument bundle is attached to each new instance.
            NearbyBusinessFragmentInjected fragment_ = new NearbyBusinessFragmentInjected();
            fragment_.setArguments(args);
            return fragment_;
        }

        public Object b() {
            return build();
        }

    }

}
