/*
 * Hosts the community list page in a child container and forwards search, id and refresh events to
 * it. onPageCreated makes sure a list page exists, then listens for child back-stack changes to
 * update back navigation.
 */
package com.calsalia.viet.ui.community;

import com.calsalia.viet.R;
import com.calsalia.viet.base.PageContainerFragment;
import com.calsalia.viet.listeners.IdListener;
import com.calsalia.viet.listeners.RefreshListener;
import com.calsalia.viet.ui.detail.deal.DealDetailFragment;

import org.androidannotations.annotations.EFragment;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_base_container)
public class CommunityContainerFragment extends PageContainerFragment implements android.support.v4.app.FragmentManager.OnBackStackChangedListener, IdListener, RefreshListener {

    /**
     * Every forwarding method below dereferences this, so each relies on onPageCreated having run
     * first.
     */
    private CommunityFragment listFragment;

    @Override
    protected void onPageCreated() {
        super.onPageCreated();
        // The list page is pushed into the container before this registers for back-stack changes.
        // A list page the child manager already holds (tagged by class name) is reused.
        listFragment = (CommunityFragment) getChildFragmentManager().findFragmentByTag(CommunityEventFragment.class.getName());
        if (listFragment == null) {
            listFragment = CommunityEventFragment.builder().build();
            onConfirm(listFragment, R.id.flPageContainer, true);
        }
        getChildFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public void onBackStackChanged() {
        // Runs on every change to the child back stack, including the push made in onPageCreated.
        updateBackNavigation();
    }

    public void searchCommunity(String name) {
        // A null or empty name is ignored, so setSearchQuery is not called.
        if (StringUtils.isNotEmpty(name)) {
            listFragment.setSearchQuery(name);
        }
    }

    @Override
    public void onIdChanged(long id) {
        // Opens the deal detail for this id from the list page.
        DealDetailFragment.showDealDetail(listFragment, id, false);
    }

    @Override
    public void onRefresh() {
        // Delegates to the list page, which loads posts only when it has none.
        listFragment.loadPostsIfEmpty();
    }
}
