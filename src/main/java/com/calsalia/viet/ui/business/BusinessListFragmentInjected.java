/*
 * Binds BusinessListFragment to its layout through the AndroidAnnotations view notifier. In
 * onCreate this fragment's own notifier is made current while it registers itself, and then the
 * previous notifier is restored. When onViewCreated fires the notifier, onViewChanged looks up the
 * swipe layout and recycler under rootView and then runs onViewsCreated. onDestroyView drops the
 * root and both view references, and the nested builder creates instances that carry the builder's
 * arguments.
 */
package com.calsalia.viet.ui.business;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.views.recycler.EndlessRecyclerView;

public final class BusinessListFragmentInjected extends BusinessListFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    private View rootView;

    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void inject(Bundle savedInstanceState) {
        // The static register call adds this listener to whichever notifier is current, and
        // onCreate makes that viewInjector.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    public static BusinessListFragmentInjected.BusinessListFragmentBuilder builder() {
        return new BusinessListFragmentInjected.BusinessListFragmentBuilder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflates the layout here when the base class returns no view; attaching is left to
            // the container.
            rootView = inflater.inflate(R.layout.fragment_find_business_list, container, false);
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
        refreshLayout = (SwipeRefreshLayout) finder.internalFindViewById(R.id.rfBusiness);
        recyclerView = (EndlessRecyclerView) finder.internalFindViewById(R.id.recyclerBusiness);
        // Runs only after both fields are assigned, since onViewsCreated uses them straight away.
        onViewsCreated();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier keeps the registration limited to this fragment's own
        // creation.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups then return null instead of
        // failing.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.refreshLayout = null;
        this.recyclerView = null;
    }

    public static class BusinessListFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder {

        public BusinessListFragment build() {
            BusinessListFragmentInjected fragment_ = new BusinessListFragmentInjected();
            fragment_.setArguments(args);
            return fragment_;
        }

        public Object b() {
            return build();
        }

    }

}
