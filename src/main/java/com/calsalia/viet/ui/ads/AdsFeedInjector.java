/*
 * Concrete AdsFeedFragment that supplies what its annotations ask for. During onCreate() it makes
 * its own view-change notifier current, creates AppPrefs from the host activity, registers for
 * view changes, runs the superclass onCreate(), then restores the previous notifier. Once the view
 * exists, onViewChanged() binds the four views by id and calls initViews(). onDestroyView() clears
 * the views again, which is why the feed null-checks them in its API callbacks. Activity results
 * with request code 117 are routed to markReloadAfterLogin().
 */
package com.calsalia.viet.ui.ads;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.util.AppPrefs;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.recycler.EndlessRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdsFeedInjector extends AdsFeedFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();
    private View rootView;

    public AdsFeedInjector() {
    }

    private void initInjection(Bundle savedInstanceState) {
        // Needs the host from getActivity(), so it runs during creation rather than construction.
        this.prefs = new AppPrefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    /**
     * Builds this subclass, since only it binds the views and runs initViews().
     */
    public static AdsFeedBuilder builder() {
        return new AdsFeedBuilder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(this.rootView == null) {
            // Fallback inflation of the feed layout when the superclass returns no view. It is not
            // attached, because the framework attaches the returned view.
            this.rootView = inflater.inflate(R.layout.fragment_ads, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onActivityResult(int i, int k, Intent data) {
        super.onActivityResult(i, k, data);
        // Any result for request 117 flags a reload, whatever the result code or data. All other
        // codes are only passed to super.
        switch (i) {
            case 117: markReloadAfterLogin();
                break;
            default:
                break;
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.injectHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout yields null, and the cast passes null through. initViews()
        // then fails on the first use of that view.
        this.toolbar = (AppToolbar)hasViews.internalFindViewById(R.id.toolbar);
        this.refreshLayout = (SwipeRefreshLayout)hasViews.internalFindViewById(R.id.rfAds);
        this.recyclerView = (EndlessRecyclerView)hasViews.internalFindViewById(R.id.recyclerAds);
        this.noResultView = (TextView)hasViews.internalFindViewById(R.id.tvNoResult);
        this.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate(), so registrations made later
        // bind to their own fragment.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injectHelper);
        this.initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null once onDestroyView() has cleared rootView.
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        // Clearing the fields lets late API callbacks see null and skip view updates instead of
        // touching views of a destroyed layout.
        this.toolbar = null;
        this.refreshLayout = null;
        this.recyclerView = null;
        this.noResultView = null;
    }

    /**
     * build() returns this subclass with the builder's arguments set. b() returns the same object
     * typed as Object.
     */
    public static class AdsFeedBuilder extends FragmentBuilder {

        public AdsFeedFragment build() {
            AdsFeedInjector ads_inject = new AdsFeedInjector();
            ads_inject.setArguments(this.args);
            return ads_inject;
        }

        public Object b() {
            return build();
        }
    }
}
