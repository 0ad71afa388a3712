/*
 * Shows a list of businesses in an endless list with pull-to-refresh, without loading any data
 * itself. Its owner passes a presenter and a business list through the chained setters before the
 * views exist. The adapter is built over that same list, so the owner changes the list in place
 * and then calls notifyBusinessesChanged. Pull-to-refresh, load-more and row taps all go to the
 * presenter, and stopRefreshing lets the owner end the refresh spinner.
 */
package com.calsalia.viet.ui.business;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.calsalia.viet.R;
import com.calsalia.viet.adapter.BusinessAdapter;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.ScreenListener;
import com.calsalia.viet.listeners.ScrollPositionListener;
import com.calsalia.viet.models.Business;
import com.calsalia.viet.views.recycler.EndlessRecyclerView;

import java.util.List;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_find_business_list)
public class BusinessListFragment extends BaseFragment implements ScrollPositionListener {

    @ViewById(R.id.rfBusiness)
    SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.recyclerBusiness)
    EndlessRecyclerView recyclerView;

    private ScreenListener presenter;
    private BusinessAdapter adapter;
    private List<Business> businesses;

    public BusinessListFragment() {
    }

    private void initRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(() -> {
            presenter.onClose();
        });
    }

    private void initRecyclerView() {
        // The adapter wraps whatever list businesses holds at this moment; a later setBusinesses
        // call changes only the field, not the adapter.
        adapter = new BusinessAdapter(businesses, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(view -> {
            if (presenter != null) {
                presenter.onHide();
            }
        });
    }

    public BusinessListFragment setPresenter(ScreenListener presenter) {
        this.presenter = presenter;
        return this;
    }

    public BusinessListFragment setBusinesses(List<Business> businesses) {
        this.businesses = businesses;
        return this;
    }

    @org.androidannotations.annotations.AfterViews
    void onViewsCreated() {
        // Views are set up before onShow, so the adapter and list already exist when the presenter
        // is told.
        initRefreshLayout();
        initRecyclerView();
        if (presenter != null) {
            presenter.onShow();
        }
    }

    public void notifyBusinessesChanged() {
        // With a null list nothing is redrawn; an empty list is redrawn so cleared rows disappear.
        if (businesses != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void stopRefreshing() {
        // refreshLayout is null before the views are bound and after they are destroyed, so the
        // call then does nothing.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    public EndlessRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onPositionChanged(int position) {
        presenter.onTabSelected(position);
    }
}
