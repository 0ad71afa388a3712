/*
 * Loads nearby businesses from the API one page at a time and shows them in an endless list with
 * pull-to-refresh. The fragment keeps one list and shares it with the adapter. Depending on the
 * load mode, each response either replaces that list or appends to it, and it decides whether the
 * list keeps asking for more. currentPage is the page last requested: a first load or a refresh
 * uses 1, and each scroll to the end raises it. Tapping a row opens the detail page for that
 * business's id.
 */
package com.calsalia.viet.ui.business;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calsalia.viet.R;
import com.calsalia.viet.adapter.BusinessAdapter;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.api.response.BusinessResponse;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.ScrollPositionListener;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.models.Business;
import com.calsalia.viet.ui.detail.business.BusinessDetailFragment2;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.recycler.EndlessRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_business_nearby)
public class NearbyBusinessFragment extends BaseFragment implements ScrollPositionListener {

    @ViewById(R.id.businessNearbyToolbar)
    AppToolbar toolbar;
    @ViewById(R.id.rfNearbyBusiness)
    SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.recyclerNearbyBusiness)
    EndlessRecyclerView recyclerView;

    private BusinessAdapter adapter;
    /**
     * Only the views are dropped when the view is destroyed, so a rebuilt view reuses the rows
     * already loaded.
     */
    private List<Business> businesses = new ArrayList<>();
    private int currentPage = 1;

    public NearbyBusinessFragment() {
    }

    private void initToolbar() {
        setupBackKeyListener();
        toolbar.setLeftIcon(R.drawable.ic_back)
                .setTitleText(getString(R.string.toolbar_text_nearby))
                .setRightIcon(R.drawable.ic_category)
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onLeftClick() {
                        NearbyBusinessFragment.this.popPage();
                    }

                    @Override
                    public void onRightClick() {
                        NearbyBusinessFragment.this.popPage();
                    }
                });
    }

    private void initRefresh() {
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        // Refresh restarts paging at page 1, and in mode 3 it replaces the list.
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            loadBusinesses(3);
        });
    }

    private void initRecyclerView() {
        adapter = new BusinessAdapter(businesses, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(view -> loadNextPage());
    }

    private void loadNextPage() {
        // The page is raised before the request and lowered again on error, so a failed page is
        // asked for again on the next scroll.
        currentPage++;
        loadBusinesses(2);
    }

    // mode: 1 = first load, 2 = next page, 3 = pull to refresh
    private void loadBusinesses(final int mode) {
        // Only the first load shows the page-wide loading state; a refresh has its own spinner and
        // paging has its own list state.
        if (mode == 1) showLoading();
        // currentPage is read when the request starts, and the captured mode decides what the
        // reply does.
        ApiClient.getService().getLocalEntities("0", "business", currentPage, 33.747562, -117.989662, 30).enqueue(new ApiCallback<BusinessResponse>() {
            @Override
            public void onError(BaseResponse error) {
                // Both callbacks end the loading state first, so no indicator is left running.
                onLoadFinished(mode);
                // Example: at page 2 a scroll raises it to 3; if page 3 fails it drops back to 2
                // and the next scroll asks for 3 again. A failed refresh keeps page 1 and the old
                // rows.
                if (mode == 2) currentPage--;
                // There is no fragment manager once the fragment is detached, and then the message
                // is not shown.
                if (getFragmentManager() != null) {
                    AlertDialogBinder.newBuilder().message(error.getMessage()).build().show(getFragmentManager(), "");
                }
            }

            @Override
            public void onSuccess(BusinessResponse response) {
                onLoadFinished(mode);
                // On an empty response the list and paging state are left as they are.
                if (response == null || response.getBusinessHolder() == null) {
                    return;
                }
                // A first load or a refresh replaces the rows, and paging appends. With 20 rows
                // shown, a refresh returning 10 leaves 10, while a next page returning 10 makes
                // 30.
                if (mode != 2) {
                    businesses.clear();
                }
                businesses.addAll(response.getBusinessHolder().getBusinesses());
                adapter.notifyDataSetChanged();

                // The view may be gone when the reply arrives, since destroying it nulls
                // recyclerView; in that case only the list is updated.
                if (recyclerView == null) {
                    return;
                }
                // Example: with totalPage 3, pages 1 and 2 leave loading in progress and page 3
                // sets DONE.
                if (response.getBusinessHolder().getTotalPage() == currentPage) {
                    recyclerView.setLoading(EndlessRecyclerView.LoadingState.DONE);
                } else {
                    recyclerView.setLoading(EndlessRecyclerView.LoadingState.INPROGRESS);
                }

            }
        });
    }

    private void onLoadFinished(int mode) {
        // Paging mode has no indicator to stop here.
        if (mode == 1) {
            hideLoading();
        } else if (mode == 3 && refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    // Init things on create views
    @org.androidannotations.annotations.AfterViews
    void onViewsCreated() {
        initToolbar();
        initRefresh();
        initRecyclerView();

        // A list kept from an earlier view is shown again without a new request.
        if (businesses.size() == 0) {
            loadBusinesses(1);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPositionChanged(int position) {
        // Position comes from the adapter and indexes this same list; a row tapped after a
        // refresh changed the list but before its layout has none.
        if (position == RecyclerView.NO_POSITION) return;
        Business business = businesses.get(position);
        if (business != null) {
            onConfirmWithValue(BusinessDetailFragment2.builder().businessId(business.getId()).build(), R.id.flPageContainer, true, 1);
        }
    }
}
