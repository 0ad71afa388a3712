/*
 * Hosts the ads feed in a page container. On page creation it reuses a feed the child fragment
 * manager already holds, or creates one in flPageContainer. It then listens for back-stack changes
 * to update back navigation. Reported deal ids open deal detail from the feed, and a refresh
 * request loads the feed only while it is empty.
 */
package com.calsalia.viet.ui.ads;

import com.calsalia.viet.R;
import com.calsalia.viet.base.PageContainerFragment;
import com.calsalia.viet.listeners.IdListener;
import com.calsalia.viet.listeners.RefreshListener;
import com.calsalia.viet.ui.detail.deal.DealDetailFragment;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_base_container)
public class AdsContainerFragment extends PageContainerFragment implements android.support.v4.app.FragmentManager.OnBackStackChangedListener, IdListener, RefreshListener {

    /**
     * Assigned only in onPageCreated(). onIdChanged() and onRefresh() dereference it, so they must
     * not be called before the page is created.
     */
    private AdsFeedFragment feed;

    @Override
    public void onBackStackChanged() {
        updateBackNavigation();
    }

    @Override
    public void onIdChanged(long id) {
        DealDetailFragment.showDealDetail(feed, id, false);
    }

    @Override
    public void onRefresh() {
        feed.loadIfEmpty();
    }

    @Override
    protected void onPageCreated() {
        super.onPageCreated();
        // A feed the child manager already holds (tagged by class name) is reused.
        feed = (AdsFeedFragment) getChildFragmentManager().findFragmentByTag(AdsFeedInjector.class.getName());
        if (feed == null) {
            feed = AdsFeedInjector.builder().build();
            onConfirm(feed, R.id.flPageContainer, true);
        }
        getChildFragmentManager().addOnBackStackChangedListener(this);
    }
}
