package com.calsalia.viet.ui.deals;

import com.calsalia.viet.R;
import com.calsalia.viet.base.PageContainerFragment;
import com.calsalia.viet.listeners.IdListener;
import com.calsalia.viet.listeners.RefreshListener;
import com.calsalia.viet.ui.detail.deal.DealDetailFragment;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_base_container)
public class DealContainerFragment extends PageContainerFragment implements android.support.v4.app.FragmentManager.OnBackStackChangedListener, IdListener, RefreshListener {
    private DealListFragment dealList;


    @Override
    protected void onPageCreated() {
        super.onPageCreated();
        // The list is built here rather than in a field initializer, so it exists only once the
        // page is created; onIdChanged and onRefresh assume this has already run.
        // A list the child manager already holds (tagged by class name) is reused.
        dealList = (DealListFragment) getChildFragmentManager().findFragmentByTag(DealListFragmentInjected.class.getName());
        if (dealList == null) {
            dealList = DealListFragmentInjected
                    .builder().build();
            onConfirm(dealList, R.id.flPageContainer, true);
        }
        getChildFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public void onBackStackChanged() {
        updateBackNavigation();
    }

    @Override
    public void onIdChanged(long id) {
        // The detail page is opened from the list fragment, so it is stacked on the list inside
        // flPageContainer.
        DealDetailFragment.showDealDetail(dealList, id, false);
    }

    @Override
    public void onRefresh() {
        dealList.refreshList();
    }
}
