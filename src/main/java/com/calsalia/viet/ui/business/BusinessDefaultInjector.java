package com.calsalia.viet.ui.business;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.util.AppPrefs;
import com.calsalia.viet.views.AppToolbar;

import org.a.b.a.d_2;
import org.a.b.e.a_2;
import org.a.b.e.b_2;
import org.a.b.e.c_2;

/**
 * Binds views and preferences for the business start screen and clears them when its view is
 * destroyed.
 */
public final class BusinessDefaultInjector extends BusinessDefaultFragment implements a_2, b_2 {

    private final c_2 injectHelper = new c_2();
    private View rootView;

    public BusinessDefaultInjector() {
    }

    private void initInjection(Bundle savedInstanceState) {
        // Needs the host from v(), so it runs during creation rather than construction.
        this.prefs = new AppPrefs(v());
        c_2.a((b_2) this);
    }

    public static BusinessDefaultBuilder builder() {
        return new BusinessDefaultBuilder();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.a(inflater, container, savedInstanceState);
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_business_default, container, false);
        }

        return this.rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        this.injectHelper.a((a_2) this);
    }

    @Override
    public void a(a_2 hasViews) {
        // All four views are bound before initViews, which uses the toolbar, refresh layout and
        // category list.
        this.toolbar = (AppToolbar)hasViews.e(R.id.businessDefaultToolbar);
        this.refreshLayout = (SwipeRefreshLayout)hasViews.e(R.id.rfBusiness);
        this.businessList = (RecyclerView)hasViews.e(R.id.recyclerBusiness);
        this.categoryList = (RecyclerView)hasViews.e(R.id.recyclerCategory);
        this.initViews();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        // The helper is active only around injection and the superclass create step, then the
        // previous one is restored.
        c_2 previousInjector = c_2.a(this.injectHelper);
        this.initInjection(savedInstanceState);
        super.b(savedInstanceState);
        c_2.a(previousInjector);
    }

    @Override
    public <T extends View> T e(int id) {
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    @Override
    public void j() {
        // Nulls the view fields so nothing holds the destroyed view tree.
        super.j();
        this.rootView = null;
        this.toolbar = null;
        this.refreshLayout = null;
        this.businessList = null;
        this.categoryList = null;
    }

    public static class BusinessDefaultBuilder extends d_2 {

        public BusinessDefaultFragment build() {
            BusinessDefaultInjector business_inject = new BusinessDefaultInjector();
            business_inject.g(this.a);
            return business_inject;
        }

        @Override
        public Object b() {
            return build();
        }
    }
}
