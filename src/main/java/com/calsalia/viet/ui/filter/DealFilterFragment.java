/*
 * Shows a search screen for posts of one type that switches between a category filter panel and a
 * paged result list. A search can start from the search box, from the embedded
 * PostFilterFragment's listener, from a region picked on the location screen, or from the initial
 * keywords argument. Each of these sets the keyword, event or region, resets page to 1 and calls
 * loadPosts. loadPosts sends those values, the app's current location and the page to the posts
 * API. Its callback fills the posts list that PostAdapter reads, then calls showResults to choose
 * which panel is visible. Row taps and bookmark toggles come back through the StepListener
 * methods, by list position.
 */
package com.calsalia.viet.ui.filter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.adapter.PostAdapter;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.api.response.PostsResponse;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.StepHelper;
import com.calsalia.viet.listeners.StepListener;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.models.Post;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.ui.detail.deal.DealDetailFragment;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.recycler.EndlessRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_deal_filter)
public class DealFilterFragment extends BaseFragment implements StepListener {

    @ViewById(R.id.dealFilterToolbar)
    AppToolbar toolbar;

    @ViewById(R.id.rfFilter)
    SwipeRefreshLayout refreshLayout;

    @ViewById(R.id.recyclerFilterResult)
    EndlessRecyclerView recyclerView;

    @ViewById(R.id.flFilterContainer)
    FrameLayout filterContainer;

    @ViewById(R.id.edtSearch)
    EditText searchEdit;

    /**
     * Post type 0 to 3. It picks the default event name in resolveEventName and is passed to both
     * the filter panel and PostAdapter.
     */
    @FragmentArg
    int mPostType;

    /**
     * When this is not empty, initViews runs a search with it at once.
     */
    @FragmentArg
    String initKeywords;

    private PostAdapter adapter;
    /**
     * Stays null until a search sets it, and is passed to the API as is.
     */
    private String keyword;
    /**
     * Region id as text, set only by onRegionPicked. It stays null until a region is picked.
     */
    private String regionId;
    private FilterFragment filterFragment;

    /**
     * Backing list shared with PostAdapter. It is changed in place and the adapter is then
     * notified, so the reference must not be replaced.
     */
    private List<Post> posts = new ArrayList<>();
    /**
     * Event name sent to the API. resolveEventName sets it from mPostType, and the filter panel's
     * listener may overwrite it with its second value.
     */
    private String specializedEvent = "";
    /**
     * 1-based page of the latest request. Load-more raises it before the call, and an error on
     * load-more lowers it back.
     */
    private int page = 1;

    /**
     * @param visible is show filter result if true,
     *                otherwise show filter fragment
     */
    private void showResults(boolean visible) {
        // Views are null once the view is destroyed, so each one is checked. The search box is
        // shown only with results and is always refilled with the current keyword. The panel's
        // first row shows its no-result message only while the panel is visible, for example after
        // an empty search.
        if (refreshLayout != null) {
            refreshLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (filterContainer != null) {
            filterContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
        if (searchEdit != null) {
            searchEdit.setVisibility(visible ? View.VISIBLE : View.GONE);
            searchEdit.setText(keyword);
        }
        if (filterFragment != null) {
            filterFragment.setHeaderType(!visible);
        }
    }

    private void setupToolbar() {
        setupBackKeyListener();
        toolbar.setLeftIcon(R.drawable.ic_back)
            .setTitleText(getString(R.string.toolbar_text_search))
            .setRightText(getString(R.string.toolbar_text_by_location))
            .rightBackground(R.drawable.bg_btn_white_border_blue)
            .setOnListener(new ToolbarListener() {
                @Override
                public void onLeftClick() {
                    popPage();
                }

                @Override
                public void onRightClick() {
                    // Opens the location picker with this fragment as target under request code
                    // 115. onRegionPicked listens for the same code, so the chosen region comes
                    // back there.
                    SelectLocationFragment locationFragment = SelectLocationFragmentImpl.builder()
                        .withType(1).build();
                    locationFragment.setTargetFragment(DealFilterFragment.this, 115);
                    onConfirmWithValue(locationFragment, R.id.flPageContainer, true,
                        1);
                }
            });
    }

    private void setupFilterFragment() {
        // The panel gets the same post type. Its listener's first value becomes the keyword and
        // its second value becomes the event name.
        filterFragment = PostFilterFragment.builder()
            .postType(mPostType)
            .build();
        filterFragment.setSearchListener((keyword, event) -> {
            this.keyword = keyword;
            this.specializedEvent = event;
            page = 1;
            loadPosts(1);
        });
        addFragment(filterFragment, R.id.flFilterContainer, true);
    }

    private void setupRefresh() {
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        // Pull-to-refresh reloads page 1 as type 3, so its spinner is stopped through
        // refreshLayout rather than hideLoading.
        refreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadPosts(3);
        });
    }

    private void setupRecycler() {
        adapter = new PostAdapter(posts, this, mPostType);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Load-more advances the page before the request and uses type 2. That type appends
        // instead of replacing, and rolls the page back on error.
        recyclerView.setOnLoadMoreListener(view -> {
            page++;
            loadPosts(2);
        });
    }

    /**
     * Maps post types 0 to 3 to the same event names the filter panel uses. Any other value leaves
     * specializedEvent as the empty string.
     */
    private void resolveEventName() {
        switch (mPostType) {
            case 0:
                specializedEvent = "promotion";
                break;
            case 1:
                specializedEvent = "job";
                break;
            case 2:
                specializedEvent = "community";
                break;
            case 3:
                specializedEvent = "ads";
                break;
            default:
                break;
        }
    }

    /**
     * Type 1 is a new search with the loading dialog, 2 is load-more and 3 is pull-to-refresh.
     * Page, keyword, specializedEvent and regionId are read at call time, so callers set them
     * first.
     */
    private void loadPosts(final int type) {
        if (type == 1) {
            showLoading();
        }

        ApiClient.getService()
            .getPosts(keyword, specializedEvent,
                VietApplication.getInstance().getLocation().latitude,
                VietApplication.getInstance().getLocation().longitude,
                regionId, null,
                page)
            .enqueue(new ApiCallback<PostsResponse>() {
                @Override
                public void onError(BaseResponse result) {
                    if (type == 1) {
                        hideLoading();
                    } else if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    // Undoes the load-more increment so the same page is requested next time.
                    if (type == 2) page--;
                    // Shows the error only while the fragment still has a fragment manager.
                    if (getFragmentManager() != null) {
                        AlertDialogBinder.newBuilder()
                            .message(result.getMessage())
                            .build()
                            .show(getChildFragmentManager(), "");
                    }
                }

                @Override
                public void onSuccess(PostsResponse result) {
                    if (type == 1) {
                        hideLoading();
                    } else if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    // An empty or missing page, from any request type including load-more, clears
                    // the rows and switches back to the filter panel with its no-result row.
                    if (result == null || result.getPostHolder() == null
                        || result.getPostHolder().getPosts().size() <= 0) {
                        posts.clear();
                        showResults(false);
                        return;
                    }
                    // Only load-more keeps earlier pages. New searches and refreshes replace them.
                    if (type != 2) {
                        posts.clear();
                    }
                    posts.addAll(result.getPostHolder().getPosts());
                    adapter.notifyDataSetChanged();
                    if (recyclerView != null) {
                        // Stops further load-more once the current page equals totalPage. For
                        // example, page 3 of 3 gives DONE, while page 2 of 3 stays INPROGRESS.
                        recyclerView.setLoading(result.getPostHolder().getTotalPage() == page
                            ? EndlessRecyclerView.LoadingState.DONE
                            : EndlessRecyclerView.LoadingState.INPROGRESS);
                    }
                    showResults(true);
                }
            });
    }

    @OnActivityResult(115)
    void onRegionPicked(int resultCode, Intent data) {
        // The result is ignored unless it is OK and has data. A missing region_id_arg yields -1,
        // which also leaves regionId unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            int id = data.getIntExtra("region_id_arg", -1);
            if (id != -1) {
                regionId = String.valueOf(id);
                // A new search from page 1: rows kept from the last search would make the list,
                // built again when this page shows, ask for their next page and empty the result.
                posts.clear();
                page = 1;
                loadPosts(1);
            }
        }
    }

    @AfterViews
    void initViews() {
        setupToolbar();
        // resolveEventName must run before the filter panel and any search, so the first request
        // carries the type's event name.
        resolveEventName();
        setupFilterFragment();
        setupRefresh();
        setupRecycler();
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = searchEdit.getText().toString().trim();
                page = 1;
                loadPosts(1);
                return true;
            }
            return false;
        });
        // The editor listener is set just above, so onEditorAction runs an ordinary search with
        // the initial keywords.
        if (StringUtils.isNotEmpty(initKeywords)) {
            searchEdit.setText(initKeywords);
            searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
    }

    @Override
    public void onStepStarted(int position) {
        // Position indexes posts directly, so it must match the adapter's row order.
        DealDetailFragment.showDealDetail(this, posts.get(position).getId(), true);
    }

    @Override
    public void onStepFinished(int position) {
        Post post = posts.get(position);
        // Flips the bookmark flag locally, calls the matching base method with the post id, and
        // redraws only that row.
        if (post.getWasBookmarked() == 1) {
            post.setWasBookmarked(0L);
            deleteAttachment(String.valueOf(post.getId()));
        } else {
            post.setWasBookmarked(1L);
            savePost(String.valueOf(post.getId()));
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onStepFailed(int position) {
        StepHelper.dispatchFinish(this, position);
    }
}
