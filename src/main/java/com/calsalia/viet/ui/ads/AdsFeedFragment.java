/*
 * Shows a paged, pull-to-refresh list of "ads" posts near the app's current location, with a
 * toolbar for the drawer, posting and keyword search. The adapter, recycler and API callbacks all
 * work on the shared posts list and page counter. loadPosts() requests the current page, then
 * either replaces the list or appends to it, and tells the recycler whether more pages remain.
 * Views are set up in initViews(). A login result only flags a reload, which the next initViews()
 * carries out. Row steps either open deal detail or toggle the post's bookmark.
 */
package com.calsalia.viet.ui.ads;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.calsalia.viet.ui.detail.deal.DealDetailFragment;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.ui.dialog.RequestSignInDialogImpl;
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
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_ads)
public class AdsFeedFragment extends BaseFragment implements StepListener {
    @ViewById(R.id.toolbar)
    AppToolbar toolbar;
    @ViewById(R.id.rfAds)
    SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.recyclerAds)
    EndlessRecyclerView recyclerView;
    @ViewById(R.id.tvNoResult)
    TextView noResultView;

    @org.androidannotations.annotations.sharedpreferences.Pref
    AppPrefs prefs;

    /**
     * Created in setupRecycler(). loadPosts() and onStepFinished() notify it after changing posts.
     */
    private PostAdapter adapter;
    /**
     * The list is cleared for the first load and for a refresh, appended to for next pages, and
     * indexed by adapter position in the step callbacks.
     */
    private List<Post> posts = new ArrayList<>();
    /**
     * One-based page sent with each request. It is reset to 1 for a reload and for
     * pull-to-refresh, raised by load-more, and lowered again if that load-more request fails.
     */
    private int page = 1;
    /**
     * Set by the login result and cleared in reloadFromStart(), which initViews() calls only when
     * this flag is set.
     */
    private boolean pendingReload = false;

    private void setupToolbar() {
        toolbar.setLeftIcon(R.drawable.ic_menu)
                .setTitleText(getString(R.string.title_bottom_tab_ads))
                .searchIcon(R.drawable.ic_search)
                .setRightText(getString(R.string.toolbar_text_post))
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onMenuClick() {
                        // Menu Action Called
                        if (getActivity() instanceof HomeActivityBase) {
                            ((HomeActivityBase) getActivity()).closeDrawerOrBack();
                        }
                    }

                    @Override
                    public void onAddClick() {
                        // With no device id, the sign-in dialog is shown instead of the service
                        // category menu.
                        if (TextUtils.isEmpty(VietApplication.getInstance().getDeviceId()))
                            RequestSignInDialogImpl.builder().build().show(getChildFragmentManager(), "");
                        else {
                            showMenuItems(AppUtils.getServiceCategoryItems(), AdsFeedFragment.this, 112);
                        }
                    }

                    @Override
                    public void onSearchClick() {
                        // Opens keyword search for post type 3 in the page container, the same
                        // post type this feed hands to its adapter.
                        onConfirmWithValue(
                                KeywordDealFilterFragment.builder().postType(3).build(),
                                R.id.flPageContainer, true, 1);
                    }
                });
    }

    private void setupRefresh() {
        refreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.colorPrimary,
                R.color.colorPrimary
        );
        // A refresh starts again from page 1 in mode 3. The spinner is the refresh layout's own,
        // and a successful response replaces the whole list.
        refreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadPosts(3);
        });
    }

    private void setupRecycler() {
        adapter = new PostAdapter(posts, this, 3);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The request reads page when it is built, so the counter must be raised before
        // loadPosts() is called.
        recyclerView.setOnLoadMoreListener(view -> {
            // Advanced before the request so loadPosts sends the next page; a failed request
            // steps it back.
            page++;
            loadPosts(2);
        });
    }

    /**
     * Clearing first means the list holds nothing from before the login while the first page loads
     * with the progress indicator. The flag is dropped once the request is queued.
     */
    private void reloadFromStart() {
        posts.clear();
        page = 1;
        loadPosts(1);
        pendingReload = false;
    }

    /**
     * The views are null when a response arrives after onDestroyView() has cleared them. The
     * visibility update is skipped then, but the first-visit dialog is still considered.
     */
    private void updateEmptyState() {
        if (recyclerView != null && noResultView != null) {
            recyclerView.setVisibility(posts.size() > 0 ? View.VISIBLE : View.GONE);
            noResultView.setVisibility(posts.size() > 0 ? View.GONE : View.VISIBLE);
        }

        showFirstVisitDialog();
    }

    /**
     * Shown at most once, because the preference is set right after showing it. While the festival
     * dialog is showing, the check simply waits for a later load.
     */
    private void showFirstVisitDialog() {
        if (getFragmentManager() == null) return;
        if (!prefs.getShownAdsDialog().get() && isFestivalDialogNotShowing()) {
            AlertDialogBinder.newBuilder()
                    .setHeader(getString(R.string.dialog_first_visit_community_title))
                    .message(getString(R.string.dialog_first_visit_community_description))
                    .build()
                    .show(getChildFragmentManager(), "");
            prefs.getShownAdsDialog().put(true);
        }
    }

    // mode 1: first load with progress, 2: next page, 3: pull to refresh
    private void loadPosts(int mode) {
        if (mode == 1) showLoading();
        // "ads" selects the post type. The location is read fresh for each request, and page is
        // the value at call time.
        ApiClient.getApi().getPosts(
                null,
                "ads",
                VietApplication.getInstance().getLocation().latitude,
                VietApplication.getInstance().getLocation().longitude,
                null,
                null,
                page
        ).enqueue(new ApiCallback<PostsResponse>() {
            @Override
            public void onFailure(BaseResponse response) {
                // Mode 1 hides the progress indicator. Modes 2 and 3 stop the refresh spinner,
                // which is null-checked because the view may be gone.
                if (mode == 1)
                    hideLoading();
                else {
                    if (refreshLayout != null)
                        refreshLayout.setRefreshing(false);
                }
                // Undoes the load-more increment so the next scroll asks for the same page again.
                // For example, a failed request for page 3 sets page back to 2, and the next
                // load-more requests page 3.
                if (mode == 2) page--;

                // getFragmentManager() may be null if the fragment is no longer attached when the failure arrives,
                // so the message is dropped then.
                if (getFragmentManager() != null) {
                    AlertDialogBinder.newBuilder()
                            .message(response.getMessage())
                            .build()
                            .show(getFragmentManager(), "");
                }
            }

            @Override
            public void onSuccess(PostsResponse response) {
                if (mode == 1)
                    hideLoading();
                else {
                    if (refreshLayout != null)
                        refreshLayout.setRefreshing(false);
                }

                // With no response or no post holder the list is left as it was, but the empty
                // state is still updated.
                if (response != null && response.getPostHolder() != null) {
                    // Only next-page results append. A first load or a refresh replaces the list,
                    // so pages beyond the first are dropped.
                    if (mode != 2) posts.clear();
                    posts.addAll(response.getPostHolder().getPosts());
                    adapter.notifyDataSetChanged();

                    if (recyclerView != null) {
                        // DONE once page is at or past totalPage. With totalPage 4, page 4 gives
                        // DONE and page 3 gives INPROGRESS. A totalPage of 0 also gives DONE.
                        recyclerView.setLoading(
                                response.getPostHolder().getTotalPage() <= page
                                        ? EndlessRecyclerView.LoadingState.DONE
                                        : EndlessRecyclerView.LoadingState.INPROGRESS);
                    }
                }
                updateEmptyState();
            }
        });
    }

    @AfterViews
    void initViews() {
        setupToolbar();
        setupRefresh();
        setupRecycler();

        // A reload flagged by a login result runs here, after the views it updates exist.
        if (pendingReload) reloadFromStart();
    }

    @OnActivityResult(117)
    void markReloadAfterLogin() {
        // Only sets the flag. The reload itself happens in initViews() the next time the view is
        // set up.
        pendingReload = true;
    }

    /**
     * Loads only when nothing is loaded. It uses the current page without resetting it, and it
     * shows the full progress indicator.
     */
    public void loadIfEmpty() {
        if (posts.size() == 0) {
            loadPosts(1);
        }
    }

    @Override
    public void onStepStarted(int position) {
        // position indexes posts directly, so it must be the adapter position of a row in the
        // current list.
        DealDetailFragment.showDealDetail(this, posts.get(position).getId(), true);
    }

    @Override
    public void onStepFinished(int position) {
        Post post = posts.get(position);

        // A wasBookmarked value of 1 means bookmarked. The flag is flipped locally and the
        // matching delete or save call is made with the post id as a string.
        if (post.getWasBookmarked() == 1) {
            post.setWasBookmarked(0L);
            deleteAttachment(String.valueOf(post.getId()));
        } else {
            post.setWasBookmarked(1L);
            savePost(String.valueOf(post.getId()));
        }

        // Redraws only this row so it shows the new bookmark state.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onStepFailed(int position) {
        StepHelper.dispatchFinish(this, position);
    }

}
