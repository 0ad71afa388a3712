/*
 * Shows a paged, pull-to-refresh list of promotion posts near the app's current location, with
 * toolbar actions, a create-post button and a one-time intro dialog. Once the views are bound,
 * afterViews wires the toolbar, the refresh gesture and the endless recycler. These, and
 * refreshList, all end in loadPosts, whose callbacks update the shared posts list, the page
 * counter, the adapter and the empty-state views. The adapter is given this fragment, and the
 * StepListener callbacks act on posts by position: they open the detail, toggle the bookmark or
 * record a like. Because a response may arrive after the views are gone, the callbacks check the
 * view fields for null.
 */
package com.calsalia.viet.ui.deals;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.adapter.PostAdapter;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.api.response.PostsResponse;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.StepListener;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.models.Post;
import com.calsalia.viet.ui.cart.CartActivity_;
import com.calsalia.viet.ui.detail.deal.DealDetailFragment;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.ui.filter.KeywordDealFilterFragment;
import com.calsalia.viet.ui.home.HomeActivityBase;
import com.calsalia.viet.util.AppPrefs;
import com.calsalia.viet.util.AppUtils;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.recycler.EndlessRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_deal_default)
public class DealListFragment extends BaseFragment implements StepListener {
    @ViewById(R.id.dealDefaultToolbar)
    AppToolbar toolbar;

    @ViewById(R.id.rfDeal)
    SwipeRefreshLayout refreshLayout;

    @ViewById(R.id.recyclerDeal)
    EndlessRecyclerView recyclerView;
    @ViewById(R.id.tvNoResult)
    TextView noResultText;
    @ViewById(R.id.imgCreatePost)
    ImageView createPostImage;

    @org.androidannotations.annotations.sharedpreferences.Pref
    AppPrefs preferences;

    private PostAdapter adapter;
    /**
     * Holds every loaded page in order. The adapter is built over this list, and each change to it
     * is followed by a notify call so the rows match.
     */
    private List<Post> posts = new ArrayList<>();
    /**
     * Last page requested, starting at 1. Load-more increments it before the call and takes it
     * back on failure, and a refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Set by a login result and consumed by afterViews, so the reload waits until the views exist.
     * refreshList clears it.
     */
    private boolean needsRefresh;

    private void setupToolbar() {
        createPostImage.setVisibility(VietApplication.getInstance().hasPrimaryBusiness() ? View.VISIBLE : View.GONE);
        toolbar.setLeftIcon(R.drawable.ic_menu)
                .setTitleText(getString(R.string.title_bottom_tab_news_and_deals))
                .setRightIcon(R.drawable.ic_cart)
                .searchIcon(R.drawable.ic_search)
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onMenuClick() {
                        if (getActivity() instanceof HomeActivityBase) {
                            ((HomeActivityBase) getActivity()).closeDrawerOrBack();
                        }
                    }

                    @Override
                    public void onCartClick() {
                        CartActivity_.builder(getActivity()).start();
                    }

                    @Override
                    public void onSearchClick() {
                        onConfirmWithValue(
                                KeywordDealFilterFragment.builder().postType(0).build(),
                                R.id.flPageContainer,
                                true,
                                1
                        );
                    }
                });
    }

    private void setupRefresh() {
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(() -> {
            // Resetting page before the call makes the response replace the list with page 1
            // instead of appending to it. The old rows stay visible until that response arrives.
            page = 1;
            loadPosts(3);
        });
    }

    private void setupRecycler() {
        adapter = new PostAdapter(posts, this, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(v -> {
            // Incremented before the request so loadPosts asks for the next page. For example,
            // after page 2 has loaded, scrolling to the end requests page 3.
            page++;
            loadPosts(2);
        });
    }

    private void updateEmptyState() {
        // Views can be null after onDestroyView() when a response arrives late, so visibility is changed only
        // while they are bound.
        if (null != recyclerView && null != noResultText) {
            recyclerView.setVisibility(posts.size() > 0 ? View.VISIBLE : View.GONE);
            noResultText.setVisibility(posts.size() > 0 ? View.GONE : View.VISIBLE);
        }

        showFirstVisitDialog();
    }

    private void showFirstVisitDialog() {
        if (getFragmentManager() == null) return;
        // The preference is set to true right after the dialog is shown, so later calls skip it.
        // The dialog is also held back while isFestivalDialogNotShowing reports false.
        if (!preferences.getShownDealDialog().get() && isFestivalDialogNotShowing()) {
            AlertDialogBinder.newBuilder()
                    .setHeader(getString(R.string.dialog_first_visit_deal_title))
                    .message(getString(R.string.dialog_first_visit_deal_description))
                    .build().show(getChildFragmentManager(), "");
            preferences.getShownDealDialog().put(true);
        }
    }


    // mode: 1 = first load with progress, 2 = next page, 3 = pull to refresh
    private void loadPosts(int mode) {
        if (mode == 1) {
            showLoading();
        }

        ApiClient.getService().getPosts(null, "promotion",
                VietApplication.getInstance().getLocation().latitude,
                VietApplication.getInstance().getLocation().longitude, null, null, page)
                .enqueue(new ApiCallback<PostsResponse>() {
                    @Override
                    public void onFailure(BaseResponse response) {
                        // Mode 1 used the full-screen loading indicator. Modes 2 and 3 end the
                        // swipe indicator instead, if the layout is still bound.
                        if (mode == 1) {
                            hideLoading();
                        } else if (null != refreshLayout) {
                            refreshLayout.setRefreshing(false);
                        }
                        // Undoing the load-more increment lets the next scroll retry the same
                        // page: a failed page 3 leaves page at 2, and the next load-more asks for
                        // 3 again.
                        if (mode == 2) page--;
                        AlertDialogBinder.newBuilder().message(response.getMessage()).build().show(getChildFragmentManager(), "");
                    }

                    @Override
                    public void onSuccess(PostsResponse response) {
                        if (mode == 1) {
                            hideLoading();
                        } else if (null != refreshLayout) {
                            refreshLayout.setRefreshing(false);
                        }

                        if (null != response && null != response.getPostHolder()) {
                            // First loads and refreshes replace the list, while a next-page load
                            // appends to it.
                            if (mode != 2) {
                                posts.clear();
                            }
                            posts.addAll(response.getPostHolder().getPosts());
                            adapter.notifyDataSetChanged();
                            // When page has reached the server's total, loading is marked DONE.
                            // For example, with 4 total pages, page 4 gives DONE and page 2 gives
                            // INPROGRESS.
                            if (response.getPostHolder().getTotalPage() <= page) {
                                if (null != recyclerView) {
                                    recyclerView.setLoading(EndlessRecyclerView.LoadingState.DONE);
                                }
                            } else {
                                if (null != recyclerView) {
                                    recyclerView.setLoading(EndlessRecyclerView.LoadingState.INPROGRESS);
                                }
                            }
                        }
                        // This runs even when the response or its holder is null, so the empty
                        // message reflects whatever posts still holds.
                        updateEmptyState();
                    }
                });
    }


    @AfterViews
    void afterViews() {
        setupToolbar();
        setupRefresh();
        setupRecycler();
        // A pending refresh from a login result reloads the first page here, after setupRecycler
        // has created the adapter that the success callback of loadPosts uses.
        if (needsRefresh) {
            refreshList();
        }
    }

    @OnActivityResult(117)
    void onLoginResult() {
        needsRefresh = true;
    }

    @Click(R.id.imgCreatePost)
    void onCreatePostClicked() {
        showMenuItems(AppUtils.getTopCategoryItems(), this, 99);
    }

    public void refreshList() {
        // Clearing here empties the list before loading starts, unlike pull-to-refresh, which
        // keeps the old rows until the response arrives.
        posts.clear();
        page = 1;
        loadPosts(1);
        needsRefresh = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        toolbar.setCartNumber(VietApplication.getInstance().getCartCount());
    }

    @Override
    public void onStepStarted(int position) {
        DealDetailFragment.showDealDetail(this, posts.get(position).getId(), true);
    }

    @Override
    public void onStepFinished(int position) {
        Post post = posts.get(position);
        // The flag is stored as 1L or 0L. Any value other than 1L counts as not bookmarked and
        // becomes a save.
        if (post.getWasBookmarked() == 1L) {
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
        Post post = posts.get(position);
        // Records a like: canRate is set to 0 and totalLike goes up by one locally, and
        // notifyItemChanged redraws just that row.
        moveItemUp(String.valueOf(post.getId()));
        post.setCanRate(0L);
        post.setTotalLike(post.getTotalLike() + 1L);
        adapter.notifyItemChanged(position);
    }
}
