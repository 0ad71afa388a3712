/*
 * Drawer page that lists the businesses the current user follows, fetched page by page from
 * ApiClient into a list shared with FollowingBusinessAdapter. Three paths call loadPage:
 * afterViews for the first page, swipe refresh through reload, and the recycler's load-more
 * callback. Each path passes a load type that decides which progress indicator stops and whether
 * results replace or extend the list. currentPage, shared by all three paths, is the page the next
 * request asks for. Tapping a row opens that business's detail page.
 */
package com.calsalia.viet.ui.leftmenu.following;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.api.response.FollowingResponse;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.ScrollPositionListener;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.models.FollowingBusiness;
import com.calsalia.viet.ui.detail.business.BusinessDetailFragment2;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.ItemView;
import com.calsalia.viet.views.recycler.EndlessRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_stores_following)
@ItemView.DrawerMenuItem(title = R.string.drawer_menu_follow, icon = R.drawable.ic_follow)
public class FollowingFragment extends BaseFragment implements ScrollPositionListener {

    @ViewById(R.id.storesFollowingToolbar)
    AppToolbar toolbar;
    @ViewById(R.id.rfFollowing)
    SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.recyclerFollowing)
    EndlessRecyclerView recyclerView;

    protected FollowingBusinessAdapter adapter;
    /**
     * Outlives the view, because nothing clears it when views are rebuilt, so afterViews can skip
     * reloading.
     */
    private List<FollowingBusiness> businesses = new ArrayList<>();
    /**
     * 1-based page number sent with the next request; it is raised before a load more and reset to
     * 1 by reload.
     */
    private int currentPage = 1;

    private void setupToolbar() {
        setupBackKeyListener();
        toolbar.setLeftIcon(R.drawable.ic_back)
                .setTitleText(getString(R.string.toolbar_text_stores_following))
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onNavigationClicked() {
                        popPage();
                    }
                });
    }

    private void setupSwipeRefresh() {
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(() -> reload());
    }

    private void setupRecycler() {
        // Each call builds a new adapter over the same list, so rows already fetched reappear when
        // the view is recreated.
        adapter = new FollowingBusinessAdapter(businesses, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(view -> {
            // The page is advanced before the request because loadPage reads currentPage when it
            // builds the request.
            currentPage++;
            loadPage(2);
        });
    }

    private void reload() {
        // A refresh restarts from page 1 with load type 3, which replaces the list on success.
        currentPage = 1;
        loadPage(3);
    }

    // loadType: 1 = first load, 2 = load more, 3 = pull to refresh
    private void loadPage(int loadType) {
        if (loadType == 1) {
            showLoading();
        }
        // Requires VietApplication to hold a user, whose id is sent together with currentPage.
        ApiClient.getInstance()
                .getFollowingBusinesses(VietApplication.getInstance().getUser().getId(), currentPage)
                .enqueue(new ApiCallback<FollowingResponse>() {
                    @Override
                    public void onFailure(BaseResponse response) {
                        if (loadType == 1) {
                            hideLoading();
                        } else if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        // A failed load more is fetched again on the next attempt.
                        if (loadType == 2) {
                            currentPage--;
                        }
                        // No dialog is shown when the fragment has no fragment manager, for
                        // example after it has been detached.
                        if (getFragmentManager() != null) {
                            AlertDialogBinder.newBuilder().message(response.getMessage())
                                    .build().show(getFragmentManager(), "");
                        }
                    }

                    @Override
                    public void onSuccess(FollowingResponse response) {
                        if (loadType == 1) {
                            hideLoading();
                        } else if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        // A missing body or holder ends the callback here, after the indicator has
                        // stopped, and leaves the list unchanged.
                        if (response == null || response.getFollowingBusinessHolder() == null) return;

                        // Types 1 and 3 replace the list; type 2 appends the new page.
                        if (loadType != 2) {
                            businesses.clear();
                        }
                        businesses.addAll(response.getFollowingBusinessHolder().getFollowingBusinesses());
                        adapter.notifyDataSetChanged();

                        if (recyclerView != null) {
                            // Paging stops when the page just loaded is the last one. With
                            // totalPage 3, pages 1 and 2 leave the state INPROGRESS and page 3
                            // sets DONE.
                            recyclerView.setLoading(response.getFollowingBusinessHolder().getTotalPage() == currentPage
                                    ? EndlessRecyclerView.LoadingState.DONE : EndlessRecyclerView.LoadingState.INPROGRESS);
                        }
                    }
                });
    }

    @AfterViews
    void afterViews() {
        setupToolbar();
        setupSwipeRefresh();
        setupRecycler();
        // Only a view creation with an empty list fetches data; later ones reuse the list that was
        // already loaded.
        if (businesses.size() == 0) loadPage(1);
    }

    @Override
    public void onPositionChanged(int position) {
        // The position comes from the adapter. It indexes the same shared list, and is
        // NO_POSITION for a row tapped after a refresh changed the list but before its layout.
        if (position == RecyclerView.NO_POSITION) return;
        FollowingBusiness business = businesses.get(position);
        onCancel(BusinessDetailFragment2.builder()
                .businessId(business.getEntityId())
                .build());
    }
}
