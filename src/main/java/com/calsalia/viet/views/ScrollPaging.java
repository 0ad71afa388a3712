package com.calsalia.viet.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Pages a list as it scrolls: when the last row comes into view and more pages remain,
 * onLoadMore asks for page getCurrentPage(). The owner marks the request with setLoading and
 * reports each page that arrives through setTotalPages, which also counts that page as loaded;
 * reset starts the count again before a fresh first page is reported.
 */
public abstract class ScrollPaging extends RecyclerView.OnScrollListener {

    private final Context context;
    private LinearLayoutManager layoutManager;
    private int loadedPages;
    private int totalPages;
    private boolean loading;

    public ScrollPaging(Context context) {
        this.context = context;
    }

    protected abstract void onLoadMore();

    /**
     * Gives the list a vertical LinearLayoutManager and starts watching its scrolling.
     */
    public ScrollPaging attach(RecyclerView recyclerView) {
        // Replaces any layout manager the list had; the scroll check reads only this one.
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(this);
        return this;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Fires on every scroll while the last row shows and canLoadMore holds, so the owner must
        // call setLoading(true) inside onLoadMore or it asks again.
        if (canLoadMore() && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1)
            onLoadMore();
    }

    public boolean canLoadMore() {
        // Before the first setTotalPages both counts are 0, so scrolling loads nothing.
        return !loading && loadedPages < totalPages;
    }

    /**
     * The page a load-more asks for: the one after the pages loaded.
     */
    public int getCurrentPage() {
        // E.g. after the first page has arrived this is 2.
        return loadedPages + 1;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * totalPages stays as it was until the next setTotalPages.
     */
    public void reset() {
        loadedPages = 0;
        loading = false;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
        // Every call counts one page, so it must be called exactly once per page that arrives.
        loadedPages++;
    }
}
