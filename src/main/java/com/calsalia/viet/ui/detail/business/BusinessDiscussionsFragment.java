/*
 * Lists a business's discussions in an endlessly scrolling recycler and shows an empty message
 * when there are none. The list is supplied through setDiscussions and shared with
 * DiscussionAdapter, whose row taps come back through the ScrollStateListener callbacks: one opens
 * the discussion, one records a like and one toggles a bookmark. loadDiscussions fetches one page
 * from the API and either replaces or extends the shared list, while page tracks the last
 * requested page.
 */
package com.calsalia.viet.ui.detail.business;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.api.response.DiscussionResponse;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.ScrollStateListener;
import com.calsalia.viet.models.BusinessDetail;
import com.calsalia.viet.models.Discussion;
import com.calsalia.viet.ui.detail.deal.DealDetailFragment;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.views.recycler.EndlessRecyclerView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_page_business_discussions)
public class BusinessDiscussionsFragment extends BaseFragment implements ScrollStateListener {

    @ViewById(R.id.recyclerDiscussions)
    EndlessRecyclerView discussionsRecycler;
    @ViewById(R.id.tvNoDiscus)
    TextView emptyText;

    @FragmentArg
    BusinessDetail businessDetail;

    @App
    VietApplication appSettings;

    /**
     * Set by setDiscussions and handed to the adapter by reference. It must be non-null before the
     * views are bound, and every change to it must be followed by an adapter notify.
     */
    private List<Discussion> discussions;
    private DiscussionAdapter adapter;
    /**
     * One-based page counter, raised before each load-more request and lowered again if that
     * request fails.
     */
    private int page = 1;

    private void setupRecycler() {
        adapter = new DiscussionAdapter(discussions, this);
        discussionsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        discussionsRecycler.setHasFixedSize(true);
        discussionsRecycler.setAdapter(adapter);
        // Each load-more raises page and then fetches in append mode; for example, page 1 becomes
        // 2 and the second page is added after the first.
        discussionsRecycler.setOnLoadMoreListener(v -> {
            page++;
            loadDiscussions(2);
        });
    }

    private void updateEmptyState() {
        discussionsRecycler.setVisibility(discussions.size() == 0 ? View.GONE : View.VISIBLE);
        emptyText.setVisibility(discussions.size() == 0 ? View.VISIBLE : View.GONE);
    }

    public BusinessDiscussionsFragment setDiscussions(List<Discussion> discussions) {
        this.discussions = discussions;
        return this;
    }

    @AfterViews
    void afterViews() {
        setupRecycler();
        updateEmptyState();
    }

    @Override
    public void onScrollIdle(int position) {
        // Passes the id to moveItemUp, then updates the local copy. canRate 0 disables the up-vote
        // on rebind, and the like count grows by one, for example from 4 to 5.
        Discussion discussion = discussions.get(position);
        moveItemUp(String.valueOf(discussion.getId()));
        discussion.setCanRate(0L);
        discussion.setTotalLike(discussion.getTotalLike() + 1L);
        adapter.notifyItemChanged(position);
    }


    /**
     * load discussions of business.
     *
     * @param loadMode 1 shows the loading indicator, 2 appends the loaded page instead of replacing the list
     */
    public void loadDiscussions(int loadMode) {
        if (loadMode == 1) showLoading();
        ApiClient.getService().getBusinessDiscussions(businessDetail.getId(), page).enqueue(new ApiCallback<DiscussionResponse>() {
            @Override
            public void onFailure(BaseResponse errorResponse) {
                hideLoading();
                // Undoes the increment from load-more, so the next scroll asks for the same page
                // again.
                if (loadMode == 2) page--;
                AlertDialogBinder.newBuilder().message(errorResponse.getMessage()).build().show(getChildFragmentManager(), "");
            }

            @Override
            public void onSuccess(DiscussionResponse response) {
                if (loadMode == 1)
                    hideLoading();
                // The views are null once the view has been destroyed, so a late response is
                // dropped.
                if (discussionsRecycler == null || emptyText == null) return;
                if (response.isHasData()) {
                    // Any mode other than 2 clears the list first, so a fresh load replaces the
                    // items rather than duplicating them.
                    if (loadMode != 2)
                        discussions.clear();
                    discussions.addAll(response.getDiscussionHolder().getDiscussions());
                    adapter.notifyDataSetChanged();

                    // The loading state is marked DONE when the last page arrives, for example
                    // totalPage 3 after page 3 has loaded. A response without data leaves the list
                    // as it is.
                    if (response.getDiscussionHolder().getTotalPage() == page) {
                        discussionsRecycler.setLoading(EndlessRecyclerView.LoadingState.DONE);
                    }
                }
                updateEmptyState();
            }
        });
    }

    @Override
    public void onScrollDragging(int position) {
        DealDetailFragment.showDealDetail(this, discussions.get(position).getId(), false);
    }

    @Override
    public void onScrollSettling(int position) {
        Discussion discussion = discussions.get(position);
        // A value of 1 is cleared and followed by deleteAttachment; any other value is set to 1
        // and followed by savePost.
        if (discussion.getWasBookmarked().longValue() == 1L) {
            discussion.setWasBookmarked(0L);
            deleteAttachment(String.valueOf(discussion.getId()));
        } else {
            discussion.setWasBookmarked(1L);
            savePost(String.valueOf(discussion.getId()));
        }
        adapter.notifyItemChanged(position);
    }

}
