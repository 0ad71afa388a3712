/*
 * Lists the posts returned by getSavedPosts in a pull-to-refresh endless list. It uses a mode
 * scheme where mode 1 shows a loading overlay, mode 2 appends the next page and mode 3 reloads
 * page 1. initViews first reaches setupRecycler through setupToolbar and then calls it directly,
 * so the list and adapter in use come from the second call. Row callbacks open the deal detail or
 * pass the position on to StepHelper.
 */
package com.calsalia.viet.ui.leftmenu;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.calsalia.viet.R;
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
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.ItemView;
import com.calsalia.viet.views.recycler.EndlessRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.EFragment;

@ItemView.DrawerMenuItem(title = R.string.drawer_menu_saved_posts, icon = R.drawable.ic_save_post)
@EFragment(R.layout.fragment_saved_posts)
public class SavedPostsBaseFragment extends BaseFragment implements StepListener {

    @ViewById(R.id.savedPostToolbar)
    AppToolbar toolbar;
    @ViewById(R.id.rfSavedPosts)
    SwipeRefreshLayout swipeRefresh;
    @ViewById(R.id.recyclerSavedPosts)
    EndlessRecyclerView recycler;

    private PostAdapter adapter;
    /**
     * Replaced by a new list on every setupRecycler call, together with a new adapter bound to it.
     */
    private List<Post> posts = new ArrayList<>();
    /**
     * One-based page sent to getSavedPosts and compared with getTotalPage to decide whether more
     * pages remain.
     */
    private int page = 1;

    public SavedPostsBaseFragment() {
    }

    private void setupToolbar() {
        // Runs setupRecycler before configuring the toolbar, so recycler must already be bound. No
        // back-key listener is installed here.
        setupRecycler();
        toolbar.setLeftIcon(R.drawable.ic_back).setTitleText(getString(R.string.toolbar_text_saved_posts))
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
        swipeRefresh.setOnRefreshListener(() -> refresh());
    }

    private void setupRecycler() {
        posts = new ArrayList<>();
        adapter = new PostAdapter(posts, this, 0);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);
        recycler.setOnLoadMoreListener(view -> {
            page++;
            loadPosts(2);
        });
    }

    /**
     * The page is reset before the request, so a refresh always fetches page 1 and replaces the
     * list.
     */
    private void refresh() {
        page = 1;
        loadPosts(3);
    }

    // mode: 1 = first load, 2 = next page, 3 = pull to refresh
    private void loadPosts(final int mode) {
        if (mode == 1) {
            showLoading();
        }

        ApiClient.getService().getSavedPosts(page)
            .enqueue(new ApiCallback<PostsResponse>() {
                @Override
                public void onError(BaseResponse errorResponse) {
                    if (mode == 1) {
                        hideLoading();
                    } else if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                    // A failed next page lowers the counter again, so the next scroll asks for the
                    // same page.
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

                    // With no holder, the list and loading state stay as they were.
                    if (response == null || response.getPostHolder() == null) {
                        return;
                    }

                    // Only mode 2 appends, while modes 1 and 3 clear the list first.
                    if (mode != 2) {
                        posts.clear();
                    }
                    posts.addAll(response.getPostHolder().getPosts());
                    adapter.notifyDataSetChanged();
                    if (recycler != null) {
                        // Example with getTotalPage 4: after page 4, the result is DONE and no
                        // further load-more calls happen, while after page 2 it stays INPROGRESS.
                        recycler.setLoading(response.getPostHolder().getTotalPage() <= page ?
                                EndlessRecyclerView.LoadingState.DONE :
                                EndlessRecyclerView.LoadingState.INPROGRESS);
                    }

                }
            });
    }

    @org.androidannotations.annotations.AfterViews
    void initViews() {
        setupToolbar();
        setupSwipeRefresh();
        setupRecycler();
        // setupRecycler has just installed a fresh empty list, so this branch runs on every
        // initViews and loads from page 1.
        if (posts.size() == 0) {
            page = 1;
            loadPosts(1);
        }
    }

    @Override
    public void onStepStarted(int position) {
        Post post = posts.get(position);
        // This skips null entries, but an out-of-range position still throws from get before the
        // check.
        if(post != null) {
            DealDetailFragment.showDealDetail(this, post.getId(), false);
        }
    }

    @Override
    public void onStepFinished(int position) {
        // Finish and fail events are forwarded to StepHelper with this listener and position, and
        // what follows is decided there.
        StepHelper.dispatchStart(this, position);
    }

    @Override
    public void onStepFailed(int position) {
        StepHelper.dispatchFinish(this, position);
    }
}
