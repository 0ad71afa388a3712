/*
 * Pages through one user's posts into a pull-to-refresh endless list. initViews loads page 1
 * behind a loading overlay. Pull to refresh resets to page 1 and replaces the list, while reaching
 * the end of the list increments the page and appends. The posts list is shared with PostAdapter,
 * so each response changes it in place and then notifies the adapter. Row actions arrive through
 * the StepListener callbacks, which open the deal detail, toggle the bookmark flag or raise the
 * like count for the row at that position.
 */
package com.calsalia.viet.ui.leftmenu;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.adapter.PostAdapter;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.api.response.PostsResponse;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.StepListener;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.models.Post;
import com.calsalia.viet.ui.detail.deal.DealDetailFragment;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.recycler.EndlessRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_my_post)
public class MyPostBaseFragment extends BaseFragment implements StepListener {

    @ViewById(R.id.myPostToolbar)
    AppToolbar toolbar;
    @ViewById(R.id.rfMyPost)
    SwipeRefreshLayout swipeRefresh;
    @ViewById(R.id.recyclerMyPost)
    EndlessRecyclerView recycler;
    @ViewById(R.id.tvNoResult)
    TextView emptyView;

    /**
     * Filled from the MyPostFragment argument bundle, and sent unchanged to getUserPosts.
     */
    @FragmentArg
    String userId;
    /**
     * When true, the toolbar is hidden, no back listener is set, and the deal detail is opened
     * with false.
     */
    @FragmentArg
    boolean fromProfile;

    private PostAdapter adapter;
    /**
     * The same instance is handed to PostAdapter and is only cleared and refilled, so the adapter
     * always sees the current contents.
     */
    private List<Post> posts = new ArrayList<>();
    /**
     * One-based page number sent to the API. It is also compared with getTotalPage to decide
     * whether more pages remain.
     */
    private int page = 1;

    public MyPostBaseFragment() {
    }

    private void setupToolbar() {
        setupBackKeyListener();
        toolbar.setLeftIcon(R.drawable.ic_back).setTitleText(getString(R.string.toolbar_text_my_post))
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onLeftIconClick() {
                        popPage();
                    }
                });
    }

    private void setupSwipeRefresh() {
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary,
                R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(() -> {
            // Resetting first makes the mode 3 request fetch page 1, whose result replaces the
            // list.
            page = 1;
            loadPosts(3);
        });
    }

    private void setupRecycler() {
        adapter = new PostAdapter(posts, this, 0);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        recycler.setOnLoadMoreListener(view -> {
            // The counter is rolled back on error, so a failed page is asked for again on the
            // next scroll.
            page++;
            loadPosts(2);
        });
    }

    private void updateEmptyState() {
        // The null checks cover a response that arrives after the subclass has cleared the views
        // in onDestroyView.
        if (recycler != null && emptyView != null) {
            recycler.setVisibility(posts.size() > 0 ? View.VISIBLE : View.GONE);
            emptyView.setVisibility(posts.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    // mode: 1 = first load, 2 = next page, 3 = pull to refresh
    private void loadPosts(final int mode) {
        // Only the first load shows the overlay. Modes 2 and 3 rely on the swipe spinner, so both
        // callbacks stop one or the other using the same test.
        if (mode == 1) {
            showLoading();
        }

        ApiClient.getService().getUserPosts(userId, page)
                .enqueue(new ApiCallback<PostsResponse>() {
                    @Override
                    public void onError(BaseResponse errorResponse) {
                        if (mode == 1) {
                            hideLoading();
                        } else if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        if (mode == 2) page--;
                        if (getFragmentManager() != null) {
                            AlertDialogBinder.newBuilder().message(errorResponse.getMessage()).build().show(getFragmentManager(), "");
                        }
                    }

                    @Override
                    public void onSuccess(PostsResponse response) {
                        if (mode == 1) {
                            hideLoading();
                        } else if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }

                        if (response != null && response.getPostHolder() != null) {
                            // Only mode 2 appends, while the first load and refresh both replace
                            // the contents.
                            if (mode != 2) {
                                posts.clear();
                            }
                            posts.addAll(response.getPostHolder().getPosts());
                            adapter.notifyDataSetChanged();
                            if (recycler != null) {
                                // Example with getTotalPage 3: after page 3 arrives, 3 <= 3 gives
                                // DONE and loading more stops, while after page 2 the state stays
                                // INPROGRESS. A null holder skips this and leaves the state as it
                                // was.
                                recycler.setLoading(response.getPostHolder().getTotalPage() <= page ?
                                        EndlessRecyclerView.LoadingState.DONE :
                                        EndlessRecyclerView.LoadingState.INPROGRESS);
                            }
                        }
                        // Runs even when the response or holder is null, so an empty list still
                        // shows the no-result text.
                        updateEmptyState();
                    }
                });
    }

    @org.androidannotations.annotations.AfterViews
    void initViews() {
        // From a profile the toolbar is hidden, and its back handling is never installed.
        toolbar.setVisibility(fromProfile ? View.GONE : View.VISIBLE);
        if (!fromProfile) {
            setupToolbar();
        }
        setupSwipeRefresh();
        setupRecycler();
        page = 1;
        loadPosts(1);
    }

    @Override
    public void onStepStarted(int position) {
        // Passes true unless the page was opened from a profile.
        DealDetailFragment.showDealDetail(this, posts.get(position).getId(), !fromProfile);
    }

    @Override
    public void onStepFinished(int position) {
        Post post = posts.get(position);
        // The bookmark flag is flipped locally, and deleteAttachment or savePost is called with
        // the id as text. The row then redraws at once without waiting for either call.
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
        // After moveItemUp is called with the id, the post is marked as no longer rateable and its
        // local like total rises by one before the row redraws.
        Post post = posts.get(position);
        moveItemUp(String.valueOf(post.getId()));
        post.setCanRate(0L);
        post.setTotalLike(post.getTotalLike() + 1L);
        adapter.notifyItemChanged(position);
    }
}
