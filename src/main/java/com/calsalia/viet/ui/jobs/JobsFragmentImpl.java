/*
 * Concrete form of JobsFragment. During onCreate it builds the AppPrefs store from the activity
 * and registers for view notices, and onCreateView inflates the jobs layout. onViewCreated leads
 * to onViewChanged, which binds the toolbar, swipe layout, list and empty text before calling
 * initViews. Request codes 117 and 111 are routed to the result handlers, and onDestroyView clears
 * every view reference.
 */
package com.calsalia.viet.ui.jobs;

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

public final class JobsFragmentImpl extends JobsFragment implements HasViews, OnViewChangedListener
{

    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static JobsFragmentBuilder builder() {
        return new JobsFragmentBuilder();
    }

    /**
     * getActivity() is available here because onCreate runs after the fragment is attached.
     */
    private void injectArguments(Bundle savedInstanceState) {
        firstVisitStore = new AppPrefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_jobs, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both handlers ignore resultCode and data, so a cancelled result also marks a reload.
        switch (requestCode) {
            case 117:
                onProfileResult();
                break;
            case 111:
                onLoginResult();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four fields are set before initViews, which needs them for set-up.
        toolbar = ((AppToolbar) hasViews.internalFindViewById(R.id.toolbar));
        swipeRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.rfJobs));
        recyclerView = ((EndlessRecyclerView) hasViews.internalFindViewById(R.id.recyclerJobs));
        noResultText = ((TextView) hasViews.internalFindViewById(R.id.tvNoResult));
        initViews();
    }

    public static class JobsFragmentBuilder
        extends FragmentBuilder<JobsFragmentBuilder, JobsFragment>
    {


        @Override
        public JobsFragment build() {
            // Each build creates a new instance carrying the builder's argument bundle.
            JobsFragmentImpl fragment_ = new JobsFragmentImpl();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is current only through injection and super.onCreate, so the
        // registration lands on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Null when there is no view yet or it has been destroyed.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView is cleared first, so internalFindViewById returns null from here on.
        rootView = null;
        toolbar = null;
        // The views are nulled on destroy; load callbacks check them, so a late response skips them.
        swipeRefresh = null;
        recyclerView = null;
        noResultText = null;
    }

}
