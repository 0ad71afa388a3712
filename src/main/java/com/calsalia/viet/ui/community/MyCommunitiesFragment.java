/*
 * Tab page that lists communities, with loading, paging, refresh and the empty state handed to a
 * LifecycleApiHandler. initCommunityList builds an adapter over the handler's item list, binds the
 * helper, and gives the handler the request to run for each page. lazyLoad asks the handler to
 * load when it holds no items.
 */
package com.calsalia.viet.ui.community;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.BaseApiHandler;
import com.calsalia.viet.api.LifecycleApiHandler;
import com.calsalia.viet.api.response.BaseResponseList;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.models.Community;
import com.calsalia.viet.util.BusinessFollowingHelper;
import com.calsalia.viet.views.recycler.DefaultRecyclerAdapter;
import com.calsalia.viet.views.pager.PageSelectable;
import com.calsalia.viet.views.pager.TabItem;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@TabItem.TabInfo(titleRes = R.string.toolbar_text_community)
@EFragment(R.layout.fragment_my_communities)
public class MyCommunitiesFragment extends BaseFragment implements PageSelectable {
    @ViewById(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefresh;
    @ViewById(R.id.recyclerView)
    RecyclerView recycler;
    @App
    VietApplication session;
    @Bean
    BusinessFollowingHelper provider;

    /**
     * Constructed with this fragment; its item list is the one the adapter displays.
     */
    private final BaseApiHandler<Community, BaseResponseList<Community>> communityApi =
            new LifecycleApiHandler<>(this);

    /**
     * The adapter is built on communityApi.getItems(), so its rows are whatever the handler loads.
     * The handler then receives the refresh layout, the adapter and the per-page request, and is
     * attached to the recycler, so swipeRefresh and recycler must already be bound. getUserId is
     * evaluated inside the request lambda, so each load reads the current session user.
     */
    @AfterViews
    protected void initCommunityList() {
        // Init adapter
        DefaultRecyclerAdapter adapter = new DefaultRecyclerAdapter<>(
                this.getActivity(),
                CommunityBusinessHolder.class,
                communityApi.getItems()
        );
        // Binds the helper to the adapter and this fragment before the handler is configured.
        provider.bindCommunity(adapter, this);

        // Init api handler
        communityApi
                .setSwipeRefresh(swipeRefresh)
                .setRecyclerAdapter(adapter)
                .setAdapter((view, position) -> view.getRecentPartners(
                        getUserId(),
                        position
                ))
                .setupRefresh()
                .attachRecyclerView(recycler);
    }

    /**
     * Runs when the views are bound and hands the empty-state view to the handler; no click
     * listener is set here.
     */
    @ViewById(R.id.vwEmpty)
    protected void onJoinClick(View view) {
        communityApi.setEmptyView(view);
    }

    protected long getUserId() {
        return session.getUser().getId();
    }

    @Override
    public void lazyLoad() {
        communityApi.loadIfEmpty();
    }

    /**
     * These setters only assign fields and do no wiring of their own.
     */
    protected void setSwipeRefresh(SwipeRefreshLayout swipeRefresh) {
        this.swipeRefresh = swipeRefresh;
    }

    protected void setRecycler(RecyclerView recycler) {
        this.recycler = recycler;
    }

    protected void setSession(VietApplication session) {
        this.session = session;
    }

    protected void setCallPhoneListener(BusinessFollowingHelper provider) {
        this.provider = provider;
    }
}
