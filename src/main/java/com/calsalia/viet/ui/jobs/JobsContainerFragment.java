/*
 * Hosts the jobs list as a child page, reusing it across view rebuilds, and keeps back navigation
 * in step with the child back stack. Picked ids are forwarded to the deal detail page and refresh
 * requests to the list.
 */
package com.calsalia.viet.ui.jobs;

import android.support.v4.app.FragmentManager;

import com.calsalia.viet.R;
import com.calsalia.viet.base.PageContainerFragment;
import com.calsalia.viet.listeners.IdListener;
import com.calsalia.viet.listeners.RefreshListener;
import com.calsalia.viet.ui.detail.deal.DealDetailFragment;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_base_container)
public class JobsContainerFragment extends PageContainerFragment implements FragmentManager.OnBackStackChangedListener, IdListener, RefreshListener {
    private JobsFragment jobsFragment;

    @Override
    public void onBackStackChanged() {
        updateBackNavigation();
    }

    @Override
    public void onIdChanged(long id) {
        // The detail page is opened from the list page, not from this container.
        DealDetailFragment.showDealDetail(jobsFragment, id, false);
    }

    @Override
    public void onRefresh() {
        // Depends on onPageCreated having set jobsFragment.
        jobsFragment.refreshIfEmpty();
    }

    @Override
    protected void onPageCreated() {
        super.onPageCreated();
        // A JobsFragment already held by the child manager (pages are tagged by class name) is
        // reused; otherwise a new one is placed in the container.
        jobsFragment = (JobsFragment) getChildFragmentManager().findFragmentByTag(JobsFragmentImpl.class.getName());
        if (jobsFragment == null) {
            jobsFragment = JobsFragmentImpl.builder().build();
            onConfirm(jobsFragment, R.id.flPageContainer, true);
        }
        // Removing first keeps a single registration, since onPageCreated runs again each time the
        // view is built.
        getChildFragmentManager().removeOnBackStackChangedListener(this);
        getChildFragmentManager().addOnBackStackChangedListener(this);
    }

}
