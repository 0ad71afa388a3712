/*
 * Shows a paged list of job posts requested for the device's current location, with pull to
 * refresh, endless scrolling, an empty-state text and a one-time first-visit dialog. currentPage
 * is shared by every load path: loadPosts sends it, load-more advances it and steps it back on
 * error, and refresh and reload reset it to 1. The loadType passed to loadPosts picks the progress
 * indicator and decides whether results replace or extend posts. Results 111 and 117 only set
 * needsReload, which the next initViews consumes; step callbacks from the adapter open a post or
 * flip its bookmark.
 */
package com.calsalia.viet.ui.jobs;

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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.fragment_jobs)
public class JobsFragment extends BaseFragment implements StepListener {
    @ViewById(R.id.toolbar)
    AppToolbar toolbar;

    @ViewById(R.id.rfJobs)
    SwipeRefreshLayout swipeRefresh;

    @ViewById(R.id.recyclerJobs)
    EndlessRecyclerView recyclerView;

    @ViewById(R.id.tvNoResult)
    TextView noResultText;

    /**
     * Persists whether the first-visit job dialog has been shown.
     */
    @Pref
    AppPrefs firstVisitStore;

    private PostAdapter adapter;
    /**
     * Shared with PostAdapter and kept on the fragment, so it outlives a view rebuild.
     */
    private List<Post> posts = new ArrayList<>();
    /**
     * Page number sent with each request, starting at 1.
     */
    private int currentPage = 1;
    /**
     * Set by results 111 and 117; cleared by reloadJobs.
     */
    private boolean needsReload = false;

    private void setupToolbar() {
        toolbar
                .setLeftIcon(R.drawable.ic_menu)
                .setTitleText(getString(R.string.title_bottom_tab_jobs))
                .setRightIcon(R.drawable.ic_search)
                .setRightText(getString(R.string.toolbar_text_post))
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onLeftIconClick() {
                        // Does nothing when the activity is not a HomeActivityBase.
                        if (getActivity() instanceof HomeActivityBase)
                            ((HomeActivityBase) getActivity()).closeDrawerOrBack();
                    }

                    @Override
                    public void onRightTextClick() {
                        // An empty device id sends the user to the sign-in dialog instead of the
                        // post menu.
                        if (TextUtils.isEmpty(VietApplication.getInstance().getDeviceId())) {
                            RequestSignInDialogImpl.builder().build().show(getChildFragmentManager(), "");
                            return;
                        }

                        // 111 is the request code that onLoginResult is bound to.
                        showMenuItems(
                                AppUtils.getBrandCategoryItems(),
                                JobsFragment.this,
                                111);
                    }

                    @Override
                    public void onRightIconClick() {
                        onConfirmWithValue(
                                KeywordDealFilterFragment.builder()
                                        .postType(1)
                                        .build(),
                                R.id.flPageContainer,
                                true,
                                1);
                    }
                });
    }

    private void setupSwipeRefresh() {
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        // Refresh uses loadType 3: no loading indicator from showLoading, and the list is replaced
        // on success.
        swipeRefresh.setOnRefreshListener(() -> {
            currentPage = 1;
            loadPosts(3);
        });
    }

    private void setupRecycler() {
        adapter = new PostAdapter(posts, this, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // From page 2, scrolling to the end asks for page 3; if that request fails, the page goes
        // back to 2.
        recyclerView.setOnLoadMoreListener(view -> {
            // The page is advanced before the request and is stepped back if the request fails.
            currentPage++;
            loadPosts(2);
        });
    }

    /**
     * Clears the list before requesting page 1 with the loading indicator; needsReload is cleared
     * once the request is sent, not when it finishes.
     */
    private void reloadJobs() {
        posts.clear();
        currentPage = 1;
        loadPosts(1);
        needsReload = false;
    }

    /**
     * The views can be null after onDestroyView; the visibility toggle is then skipped but the
     * dialog check still runs.
     */
    private void updateEmptyState() {
        if (recyclerView != null && noResultText != null) {
            recyclerView.setVisibility(posts.size() > 0 ? View.VISIBLE : View.GONE);
            noResultText.setVisibility(posts.size() > 0 ? View.GONE : View.VISIBLE);
        }

        showFirstVisitDialog();
    }

    private void showFirstVisitDialog() {
        getActivity();
        // Without a fragment manager the fragment is not attached, so no dialog is shown.
        if (getFragmentManager() == null) return;
        // The flag is stored right after show, so later successful loads skip the dialog.
        if (!firstVisitStore.getShownJobDialog().get() && isFestivalDialogNotShowing()) {
            AlertDialogBinder.newBuilder()
                    .setHeader(getString(R.string.dialog_first_visit_job_title))
                    .message(getString(R.string.dialog_first_visit_job_description))
                    .build()
                    .show(getChildFragmentManager(), "");
            firstVisitStore.getShownJobDialog().put(true);
        }
    }

    // loadType: 1 = initial load with progress, 2 = next page, 3 = pull to refresh
    private void loadPosts(final int loadType) {
        if (loadType == 1) showLoading();

        ApiClient.getInstance()
                .getPosts(null, "job", VietApplication.getInstance().getLocation().latitude, VietApplication.getInstance().getLocation().longitude, null, null, currentPage)
                .enqueue(new ApiCallback<PostsResponse>() {
                    @Override
                    public void onError(BaseResponse errorResponse) {
                        // Types 2 and 3 stop the swipe indicator; swipeRefresh is null once the
                        // view is gone.
                        if (loadType == 1) hideLoading();
                        else if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                        if (loadType == 2) currentPage--;
                        // The error dialog is skipped when the fragment has no manager.
                        if (getFragmentManager() != null)
                            AlertDialogBinder.newBuilder()
                                    .message(errorResponse.getMessage())
                                    .build()
                                    .show(getFragmentManager(), "");

                    }

                    @Override
                    public void onSuccess(PostsResponse data) {
                        if (loadType == 1) hideLoading();
                        else if (swipeRefresh != null) swipeRefresh.setRefreshing(false);

                        // A missing response or holder leaves posts untouched, though the empty
                        // state is still updated.
                        if (data != null && data.getPostHolder() != null) {
                            // Load-more appends; the initial load and refresh replace.
                            if (loadType != 2) posts.clear();
                            posts.addAll(data.getPostHolder().getPosts());
                            adapter.notifyDataSetChanged();
                            // With 4 total pages, page 4 sets DONE and page 3 sets INPROGRESS.
                            if (recyclerView != null)
                                recyclerView.setLoading(data.getPostHolder().getTotalPage() == currentPage
                                        ? EndlessRecyclerView.LoadingState.DONE
                                        : EndlessRecyclerView.LoadingState.INPROGRESS);
                        }

                        updateEmptyState();
                    }
                });
    }

    /**
     * Runs on each view build and starts a load only when needsReload is set; otherwise loads come
     * from refreshIfEmpty, pull to refresh or scrolling.
     */
    @AfterViews
    void initViews() {
        setupToolbar();
        setupSwipeRefresh();
        setupRecycler();

        if (needsReload) {
            reloadJobs();
        }
    }

    /**
     * Any result under 111 counts; the reload waits for the next initViews.
     */
    @OnActivityResult(111)
    void onLoginResult() {
        needsReload = true;
    }

    @OnActivityResult(117)
    void onProfileResult() {
        needsReload = true;
    }

    /**
     * Loads with the loading indicator only when nothing has been loaded yet, using currentPage as
     * it stands.
     */
    public void refreshIfEmpty() {
        if (posts.size() == 0) loadPosts(1);
    }

    @Override
    public void onStepStarted(int position) {
        DealDetailFragment.showDealDetail(this, posts.get(position).getId(), true);
    }

    /**
     * Flips the bookmark locally and sends the matching request with the post id as text: 1
     * becomes 0 with deleteAttachment, and any other value becomes 1 with savePost. The row is
     * redrawn in either case.
     */
    @Override
    public void onStepFinished(int position) {
        Post post = posts.get(position);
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
