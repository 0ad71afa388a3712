/*
 * Concrete BusinessDefaultFragment that provides its injected members and routes its activity
 * results. onCreate() makes this instance's view-change notifier current, builds AppPrefs from the
 * host activity, registers for view changes, runs the superclass onCreate(), then restores the
 * notifier it replaced. When the view is created, onViewChanged() binds the toolbar, the refresh
 * layout and both recycler views by id, then calls initViews(). onDestroyView() drops those
 * references again. Results for REQUEST_CATEGORY are unpacked into a category id and passed to
 * onCategoryPicked() together with the result code.
 */
package com.calsalia.viet.ui.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.util.AppPrefs;
import com.calsalia.viet.views.AppToolbar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BusinessDefaultInjector extends BusinessDefaultFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();
    private View rootView;

    public BusinessDefaultInjector() {
    }

    private void initInjection(Bundle savedInstanceState) {
        // Needs the host from getActivity(), so it runs during creation rather than construction.
        this.prefs = new AppPrefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    /**
     * Builds this subclass, since only it binds the views and dispatches the category result.
     */
    public static BusinessDefaultBuilder builder() {
        return new BusinessDefaultBuilder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(this.rootView == null) {
            // Fallback inflation of the start page layout when the superclass returns no view. It
            // is unattached, because the framework attaches the returned view.
            this.rootView = inflater.inflate(R.layout.fragment_business_default, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_CATEGORY is handled. Other codes reach super alone.
        switch (requestCode) {
            case REQUEST_CATEGORY:
                // A missing intent or missing extras become an empty Bundle. getString() then
                // returns null, and onCategoryPicked() matches no category instead of failing.
                Bundle extras = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
                onCategoryPicked(resultCode, extras.getString(CategorySelectFragment.EXTRA_SELECTED_CATEGORY));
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
        // Each lookup returns null if the id is absent from the layout. initViews() uses the
        // toolbar, refresh layout and category list, so those three must exist.
        this.toolbar = (AppToolbar)hasViews.internalFindViewById(R.id.businessDefaultToolbar);
        this.refreshLayout = (SwipeRefreshLayout)hasViews.internalFindViewById(R.id.rfBusiness);
        this.businessList = (RecyclerView)hasViews.internalFindViewById(R.id.recyclerBusiness);
        this.categoryList = (RecyclerView)hasViews.internalFindViewById(R.id.recyclerCategory);
        this.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier that was current is restored after super.onCreate(), so this instance's
        // registration does not leak to fragments created afterwards.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injectHelper);
        this.initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null after onDestroyView() has cleared rootView.
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        // Clearing the view fields keeps them from holding views of a destroyed layout.
        this.toolbar = null;
        this.refreshLayout = null;
        this.businessList = null;
        this.categoryList = null;
    }

    /**
     * build() returns this subclass with the builder's arguments set. b() returns the same object
     * typed as Object.
     */
    public static class BusinessDefaultBuilder extends FragmentBuilder {

        public BusinessDefaultFragment build() {
            BusinessDefaultInjector business_inject = new BusinessDefaultInjector();
            business_inject.setArguments(this.args);
            return business_inject;
        }

        public Object b() {
            return build();
        }
    }
}
