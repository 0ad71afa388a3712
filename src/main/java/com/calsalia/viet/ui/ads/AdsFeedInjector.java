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

import org.a.b.a.d_2;
import org.a.b.e.a_2;
import org.a.b.e.b_2;
import org.a.b.e.c_2;

/**
 * Binds the feed views, injects preferences, and turns request 117 results into a pending reload.
 */
public final class AdsFeedInjector extends AdsFeedFragment implements a_2, b_2 {

    private final c_2 injectHelper = new c_2();
    private View rootView;

    public AdsFeedInjector() {
    }

    private void initInjection(Bundle savedInstanceState) {
        // Needs the host from v(), so it runs during creation rather than construction.
        this.prefs = new AppPrefs(v());
        c_2.a((b_2) this);
    }

    public static AdsFeedBuilder builder() {
        return new AdsFeedBuilder();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.a(inflater, container, savedInstanceState);
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_ads, container, false);
        }

        return this.rootView;
    }

    @Override
    public void a(int i, int k, Intent data) {
        // The superclass handles the result first, then request 117 sets the reload flag.
        super.a(i, k, data);
        switch (i) {
            // Only marks the flag; the reload itself happens when initViews next runs.
            case 117: markReloadAfterLogin();
                break;
            default:
                break;
        }

    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        this.injectHelper.a((a_2) this);
    }

    @Override
    public void a(a_2 hasViews) {
        // Fields are filled before initViews, since every setup step uses them.
        this.toolbar = (AppToolbar)hasViews.e(R.id.toolbar);
        this.refreshLayout = (SwipeRefreshLayout)hasViews.e(R.id.rfAds);
        this.recyclerView = (EndlessRecyclerView)hasViews.e(R.id.recyclerAds);
        this.noResultView = (TextView)hasViews.e(R.id.tvNoResult);
        this.initViews();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        c_2 previousInjector = c_2.a(this.injectHelper);
        this.initInjection(savedInstanceState);
        // The helper is active only around initInjection and the superclass create step, then the
        // previous one is restored.
        super.b(savedInstanceState);
        c_2.a(previousInjector);
    }

    @Override
    public <T extends View> T e(int id) {
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    @Override
    public void j() {
        // Nulls every view field so callbacks arriving after view destruction see null and skip
        // their view work.
        super.j();
        this.rootView = null;
        this.toolbar = null;
        this.refreshLayout = null;
        this.recyclerView = null;
        this.noResultView = null;
    }

    public static class AdsFeedBuilder extends d_2 {

        public AdsFeedFragment build() {
            AdsFeedInjector ads_inject = new AdsFeedInjector();
            ads_inject.g(this.a);
            return ads_inject;
        }

        @Override
        public Object b() {
            return build();
        }
    }
}
