package com.calsalia.viet.views.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that asks its listener for the next page when the last row comes into view. It
 * asks once per list length: the next ask waits until rows are added or setLoading is called, and
 * none comes after setLoading(DONE). Needs a LinearLayoutManager.
 */
public class EndlessRecyclerView extends RecyclerView {

    public enum LoadingState {
        /** More pages may follow. */
        INPROGRESS,
        /** The last page is loaded. */
        DONE
    }

    public interface OnLoadMoreListener {
        void onLoadMore(EndlessRecyclerView view);
    }

    private OnLoadMoreListener onLoadMoreListener;
    private LoadingState loading = LoadingState.INPROGRESS;
    /**
     * -1 means no ask at the current length; an ask needs a count of at least 1, so -1 never
     * matches a real count.
     */
    private int askedAtCount = -1;

    public EndlessRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLoading(LoadingState loading) {
        this.loading = loading;
        // Clearing it lets the next scroll to the end ask again, even with no rows added.
        askedAtCount = -1;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (onLoadMoreListener == null || loading == LoadingState.DONE || getAdapter() == null)
            return;
        int count = getAdapter().getItemCount();
        // An empty list never asks.
        if (count == 0 || count == askedAtCount)
            return;
        // Any other layout manager makes this cast throw a ClassCastException.
        if (((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() == count - 1) {
            // Recorded before the call, so a scroll during the listener's work does not ask a
            // second time.
            askedAtCount = count;
            onLoadMoreListener.onLoadMore(this);
        }
    }
}
