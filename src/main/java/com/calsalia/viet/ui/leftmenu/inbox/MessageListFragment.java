package com.calsalia.viet.ui.leftmenu.inbox;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.api.response.MessageResponse;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.models.Message;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.views.recycler.EndlessRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_page_my_inbox)
public class MessageListFragment extends BaseFragment {

    /**
     * Message type from the arguments: 0 inbox, 1 sent.
     */
    @FragmentArg
    int messageType;

    /**
     * Views bound by id.
     */
    @ViewById(R.id.recyclerMessages)
    EndlessRecyclerView recyclerView;
    @ViewById(R.id.tvNoResult)
    TextView noResultView;

    /**
     * Adapter and list of message.
     */
    private MessageAdapter adapter;
    private List<Message> messages = new ArrayList<>();
    /**
     * Pages start at 1; refresh resets to 1 and each load-more adds 1.
     */
    private int page = 1;

    private void setupRecycler() {
        adapter = new MessageAdapter(messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Item rows do not change the list's own size, so layout can skip remeasuring on data
        // changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(view -> loadNextPage());
    }

    /**
     * Load next page.
     */
    private void loadNextPage() {
        // Incremented before the request, so the page check in onSuccess compares against the page
        // just asked for.
        page++;
        loadMessages(2);
    }

    /**
     * Update empty state.
     */
    private void updateEmptyState() {
        if (recyclerView != null && noResultView != null) {
            // A page the fragment manager restored was never handed a list and keeps its own.
            if (messages != null && messages.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                noResultView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                noResultView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Method load message.
     *
     * @param type 1 shows loading, 2 appends the next page
     */
    private void loadMessages(int type) {
        if (type == 1) {
            showLoading();
        }
        ApiCallback<MessageResponse> callback = new ApiCallback<MessageResponse>() {
            @Override
            public void onSuccess(MessageResponse response) {
                // Only a first page (type 1) showed the loading dialog; a next page hides none.
                if (type == 1) {
                    hideLoading();
                }
                if (response != null && response.getMessageHolder() != null) {
                    // Type 2 appends; any other type replaces the list, so a refresh of page 1
                    // drops earlier pages.
                    if (type != 2) {
                        messages.clear();
                    }
                    messages.addAll(response.getMessageHolder().getMessages());
                    adapter.notifyDataSetChanged();

                    // Example: with totalPage 3, loading stops once page reaches 3; page 2 keeps
                    // it in progress.
                    if (response.getMessageHolder().getTotalPage() <= page) {
                        if (recyclerView != null) {
                            recyclerView.setLoading(EndlessRecyclerView.LoadingState.DONE);
                        }
                    } else if (recyclerView != null) {
                        recyclerView.setLoading(EndlessRecyclerView.LoadingState.INPROGRESS);
                    }
                }
                // Runs even when the response or holder is null, so the view still switches to the
                // empty state.
                updateEmptyState();
            }

            @Override
            public void onFailure(BaseResponse response) {
                if (type == 1) {
                    hideLoading();
                }
                // A failed next page is asked for again on the next scroll; the dialog shows the
                // failure message from the response.
                if (type == 2) page--;
                if (getFragmentManager() == null) return;
                AlertDialogBinder.newBuilder().message(response.getMessage()).build().show(getChildFragmentManager(), "");
                updateEmptyState();
            }
        };
        (messageType == 1 && VietApplication.getInstance().getUser() != null
                ? ApiClient.getInstance().getSentMessages(VietApplication.getInstance().getUser().getId(), page)
                : ApiClient.getInstance().getInboxMessages(page)).enqueue(callback);
    }

    /**
     * Message setter.
     *
     * @param messages List of Messages.
     * @return this.
     */
    public MessageListFragment setMessages(List<Message> messages) {
        // Must be called before the views are set up, since setupRecycler passes this list to the
        // adapter.
        this.messages = messages;
        return this;
    }

    @org.androidannotations.annotations.AfterViews
    void onAfterViews() {
        setupRecycler();
    }

    /**
     * Method refresh data.
     */
    public void refresh() {
        // Resets paging so the following load replaces the list with page 1.
        page = 1;
        loadMessages(1);
    }

}
