/*
 * Shows the followers of a business in an endlessly scrolling recycler. afterViews builds an
 * adapter over the followings list and passes it to followingHelper.bindProfile with name and id
 * extractors. It then hands the same list and adapter to a LifecycleApiHandler that requests pages
 * of followers by businessId. Afterwards, callers change the content through setFollowings and
 * refresh.
 */
package com.calsalia.viet.ui.detail.business;

import com.calsalia.viet.R;
import com.calsalia.viet.api.LifecycleApiHandler;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponseList;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.models.FollowingBusiness;
import com.calsalia.viet.util.BusinessFollowingHelper;
import com.calsalia.viet.views.recycler.DefaultRecyclerAdapter;
import com.calsalia.viet.views.recycler.EndlessRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_page_business_followers)
public class BusinessFollowersFragment extends BaseFragment {

    @ViewById(R.id.recyclerFollowings)
    EndlessRecyclerView followingsRecycler;

    @FragmentArg
    long businessId;

    @Bean
    BusinessFollowingHelper followingHelper;

    /**
     * Final and shared with the adapter and the loader, so its contents are replaced in place
     * rather than by reassignment.
     */
    private final List<FollowingBusiness> followings = new ArrayList<>();

    private DefaultRecyclerAdapter<FollowingBusiness> adapter;

    private final LifecycleApiHandler<FollowingBusiness, BaseResponseList<FollowingBusiness>> pagedLoader = new LifecycleApiHandler<>();

    public BusinessFollowersFragment setFollowings(List<FollowingBusiness> followingBusinesses) {
        // A null argument keeps the current items but still notifies the adapter if one exists.
        if (followingBusinesses != null) {
            followings.clear();
            followings.addAll(followingBusinesses);
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
        return this;
    }

    @AfterViews
    void afterViews() {
        adapter = new DefaultRecyclerAdapter<>(getActivity(), FollowingBusinessViewHolder.class, followings);
        followingHelper.bindProfile(adapter, this, new BusinessFollowingHelper.NamedIdExtractor<FollowingBusiness>() {
            @Override
            public String extractName(FollowingBusiness element) {
                return element.getEntityProfileName();
            }

            @Override
            public int extractId(FollowingBusiness element) {
                // Unboxes the Long id and narrows it to int, keeping only its low 32 bits.
                return (int) element.getEntityId().longValue();
            }
        });

        pagedLoader
                .setFragment(this)
                .setItems(followings)
                .setRecyclerAdapter(adapter)
                .setAdapter((params, page) -> ApiClient.getService().getBusinessFollowers(businessId, page))
                .attachRecyclerView(followingsRecycler)
                .loadIfEmpty();
    }

    public void refresh() {
        pagedLoader.loadData(true);
    }
}
