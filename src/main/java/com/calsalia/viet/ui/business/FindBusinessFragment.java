/*
 * Lists businesses near the app's current location in a two-page pager, with a list page and a map
 * page, optionally filtered by category ids and a typed search query. Results are fetched page by
 * page into the shared businesses list that the pager adapter's pages read. page is advanced
 * before a next-page request and rolled back if that request fails. The fragment is also the
 * pages' ScreenListener: onHide asks for the next page, onClose reloads from the first, onShow
 * takes the page fragment references, and onTabSelected opens a business's detail.
 */
package com.calsalia.viet.ui.business;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.api.response.BusinessResponse;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.PageChangeAdapter;
import com.calsalia.viet.listeners.ScreenListener;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.models.Business;
import com.calsalia.viet.ui.detail.business.BusinessDetailFragment2;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.recycler.EndlessRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_find_business)
public class FindBusinessFragment extends BaseFragment
		implements ScreenListener {

	@ViewById(R.id.findBusinessToolbar)
	AppToolbar toolbar;

	@ViewById(R.id.edtSearch)
	EditText searchEdit;

	@ViewById(R.id.viewPagerFindBusiness)
	ViewPager viewPager;

	@FragmentArg
	String title;

	@FragmentArg
	String categoryIds;

	private BusinessPagerAdapter pagerAdapter;

	private BusinessListFragment listFragment;
	private BusinessMapFragment mapFragment;

	/**
	 * The same list instance is handed to the adapter, so it is changed in place with clear and
	 * addAll and never replaced.
	 */
	private List<Business> businesses = new ArrayList<Business>();

	private static final int TAB_LIST = 0;
	private static final int TAB_MAP = 1;

	/**
	 * One-based page number sent to the server, with 15 businesses per page.
	 */
	private int page = 1;
	/**
	 * Kept across view recreation and restored by setupPager.
	 */
	private int tabPosition = TAB_LIST;

	private void setupPager() {
		pagerAdapter = new BusinessPagerAdapter(getChildFragmentManager(), businesses, this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new PageChangeAdapter() {
			@Override
			public void onPageSelected(int position) {
				// The list refreshes its rows and the map is set up only when its page is shown;
				// both references stay null until onShow or refreshList sets them.
				if (position == 0 && listFragment != null) {
					listFragment.notifyBusinessesChanged();
				} else if (position == 1 && mapFragment != null) {
					mapFragment.initMap();
				}
			}
		});
		viewPager.setCurrentItem(tabPosition, false);
	}

	@org.androidannotations.annotations.AfterViews
	void initialize() {
		setupPager();
		updateToolbar();
		toolbar.setOnListener(new ToolbarListener() {
			@Override
			public void onLeftClick() {
				popPage();
			}

			@Override
			public void onRightIconClick() {
				// The right icon switches to the map and the right text switches back to the list;
				// updateToolbar then swaps which of the two is shown.
				tabPosition = TAB_MAP;
				viewPager.setCurrentItem(tabPosition, false);
				updateToolbar();
			}

			@Override
			public void onRightTextClick() {
				tabPosition = TAB_LIST;
				viewPager.setCurrentItem(tabPosition, false);
				updateToolbar();
			}
		});
		// A first view loads page one with the progress indicator, while a recreated view with
		// businesses already loaded only redisplays them.
		if (businesses.size() == 0)
			loadBusinesses(15, 1);
		else
			pagerAdapter.notifyDataSetChanged();
		searchEdit.setOnEditorActionListener((view, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				// A search starts from the first page, as a refresh does.
				page = 1;
				loadBusinesses(15, 1);
				return true;
			}
			return false;
		});

	}

	// mode 1: first load with progress, 2: next page, 3: refresh
	private void loadBusinesses(int pageCount, int mode) {
		if (mode == 1)
			showLoading();
		// An empty query lists nearby businesses, and any text runs a search; both send the
		// current page, location and page size.
		String query = searchEdit.getText()
				.toString()
				.trim();
		(TextUtils.isEmpty(query) ? ApiClient.getApi()
				.getLocalEntities(categoryIds, "business", page,
						VietApplication.getInstance()
								.getLocation().latitude,
						VietApplication.getInstance()
								.getLocation().longitude,
						pageCount) : ApiClient.getApi()
				.searchLocalEntities(query, categoryIds, "business", page,
						VietApplication.getInstance()
								.getLocation().latitude,
						VietApplication.getInstance()
								.getLocation().longitude, pageCount))
				.enqueue(new ApiCallback<BusinessResponse>() {
			@Override
			public void onError(BaseResponse errResponse) {
				// Mode 1 hides the progress indicator, and the other modes stop the list's
				// pull-to-refresh.
				if (mode == 1) hideLoading();
				else refreshList();
				// Rolls back the increment made by onHide, so page 3 failing returns to 2 and the
				// next attempt asks for 3 again.
				if (mode == 2) page--;
				// The error dialog is shown only while a fragment manager is available.
				if (getFragmentManager() != null) {
					AlertDialogBinder.newBuilder()
							.message(errResponse.getMessage())
							.build()
							.show(getFragmentManager(), "");
				}
			}

			@Override
			public void onSuccess(BusinessResponse data) {
				if (mode == 1) hideLoading();
				else refreshList();
				if (data != null && data.getBusinessHolder() != null) {
					// Next pages append, while first loads and refreshes replace the list.
					if (mode != 2)
						businesses.clear();
					businesses.addAll(data.getBusinessHolder()
							.getBusinesses());
					pagerAdapter.notifyDataSetChanged();
					// Once the last page is reached, for example totalPage 3 and page 3, the list
					// stops asking for more.
					if (data.getBusinessHolder()
							.getTotalPage() <= page)
						listFragment.getRecyclerView()
								.setLoading(EndlessRecyclerView.LoadingState.DONE);
					else
						listFragment.getRecyclerView()
								.setLoading(EndlessRecyclerView.LoadingState.INPROGRESS);
				}
			}
		});
	}

	private void refreshList() {
		// The list page is looked up again from the adapter each time instead of relying on the
		// stored reference.
		listFragment = (BusinessListFragment) pagerAdapter.getFragmentAt(0);
		if (listFragment != null) {
			listFragment.stopRefreshing();
		}
	}

	private void updateToolbar() {
		setupBackKeyListener();
		toolbar.setLeftIcon(R.drawable.ic_back)
				.setTitleText(TextUtils.isEmpty(title) ? (getString(R.string.toolbar_text_find)) : title);
		// The list tab offers the map icon, and the map tab offers the "list" text; 0 clears the
		// icon.
		if (tabPosition == TAB_LIST) {
			toolbar.setRightIcon(R.drawable.ic_location_blue);
			toolbar.setRightText(null);
		} else {
			toolbar.setRightText(getString(R.string.toolbar_text_list));
			toolbar.setRightIcon(0);
		}
	}

	@Override
	public void onShow() {
		listFragment = (BusinessListFragment) pagerAdapter.getFragmentAt(0);
		mapFragment = (BusinessMapFragment) pagerAdapter.getFragmentAt(1);
	}

	@Override
	public void onHide() {
		// Advances to the next page before requesting it in append mode.
		page++;
		loadBusinesses(15, 2);
	}

	@Override
	public void onTabSelected(int position) {
		// The position indexes the shared businesses list.
		Business business = businesses.get(position);
		if (business != null) {
			onConfirmWithValue(BusinessDetailFragment2.builder().businessId(business.getId()).build(),
					R.id.flPageContainer, true, 1);
		}
	}

	@Override
	public void onClose() {
		// A refresh starts again from the first page and replaces the list.
		page = 1;
		loadBusinesses(15, 3);
	}
}
