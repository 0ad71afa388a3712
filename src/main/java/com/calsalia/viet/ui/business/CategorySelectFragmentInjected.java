/*
 * Binds CategorySelectFragment to its layout and supplies its preferences and application state.
 * onCreate makes this fragment's notifier current and runs inject, which creates the AppPrefs from
 * the activity, registers for view changes and takes the application instance. It then restores
 * the earlier notifier. When onViewCreated fires the notifier, onViewChanged looks up the toolbar
 * and recycler under rootView and runs onViewsCreated, which needs all four fields set.
 * onDestroyView clears only the view references.
 */
package com.calsalia.viet.ui.business;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApp_;
import com.calsalia.viet.views.AppToolbar;

public final class CategorySelectFragmentInjected extends CategorySelectFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    private View rootView;

    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void inject(Bundle savedInstanceState) {
        // getActivity must already return the host here, which holds in onCreate because a
        // fragment is attached before it is created.
        userSession = new com.calsalia.viet.util.AppPrefs(getActivity());
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // Filled in at creation, before any view exists, so onViewsCreated can read the category
        // list.
        appState = VietApp_.getInstance();
    }

    public static CategorySelectFragmentInjected.CategorySelectFragmentBuilder builder() {
        return new CategorySelectFragmentInjected.CategorySelectFragmentBuilder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_select_category, container, false);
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
        toolbar = (AppToolbar) finder.internalFindViewById(R.id.catToolbar);
        recyclerView = (RecyclerView) finder.internalFindViewById(R.id.rvSelectCat);
        // The toolbar and list are found first, since onViewsCreated configures both at once.
        onViewsCreated();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        // Unchecked cast: the caller's declared type must match the view under this id.
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.toolbar = null;
        // appState and userSession stay set, so a rebuilt view reuses them.
        this.recyclerView = null;
    }

    public static class CategorySelectFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder {

        public CategorySelectFragment build() {
            CategorySelectFragmentInjected fragment_ = new CategorySelectFragmentInjected();
            fragment_.setArguments(args);
            return fragment_;
        }

        public Object b() {
            return build();
        }

    }

}
