/*
 * Loads a list page by page from Retrofit calls into a RecyclerView adapter for a fragment. The
 * fluent setters wire up the views, the item list, the paging helper and a factory that builds one
 * call per page. loadData asks createHandler for a ResponseCallback, enqueues the call and keeps
 * it in apiCall so cancelApiCall can stop it. The inner ResponseHandler writes results into the
 * shared items list, updates the page count and notifies the adapter, and its onFinish resets the
 * refresh, dialog, paging and empty-view state. setFragment must come before attachRecyclerView
 * and before any ResponseHandler is built, since both read the fragment's activity.
 */
package com.calsalia.viet.api;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.calsalia.viet.R;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.client.ResponseCallback;
import com.calsalia.viet.ui.dialog.InjectedLoadingDialog;
import com.calsalia.viet.ui.dialog.LoadingDialog;
import com.calsalia.viet.views.ScrollPaging;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;
import lombok.experimental.FieldDefaults;
import lombok.experimental.NonFinal;

/**
 * Lombok generates a getter for every field, which subclasses rely on, such as getItems,
 * getAdapter and getFragment.
 */
@Getter
@ToString
@EqualsAndHashCode
@RequiredArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
public abstract class BaseApiHandler<T, RD> {
    private SwipeRefreshLayout swipeRefresh;
    private View vwEmpty;
    /**
     * Starts empty and is shared with ResponseHandler, which locks on it while replacing its
     * contents; an empty list is what triggers the loading dialog and the first load in
     * loadIfEmpty.
     */
    private List<T> items = new ArrayList<>();
    private ScrollPaging scrollPaging;
    private Fragment fragment;
    private RecyclerView.Adapter adapter;
    private ApiCallFactory<RD> consumer;
    private boolean showLoadingDialog = true;
    /**
     * The call currently in flight: set in loadData, and cleared either by cancelApiCall or when
     * the response handler finishes.
     */
    @NonFinal volatile retrofit2.Call<RD> apiCall;
    /**
     * Guards the setting of apiCall in loadData against its cancellation in cancelApiCall.
     */
    private final Object apiCallLock = new Object();
    private ApiService apiService;

    // Falls back to the shared client when no service was set
    public synchronized ApiService getOrCreateApiService() {
        if (apiService == null) apiService = ApiClient.getInstance();
        return apiService;
    }

    public BaseApiHandler<T, RD> setFragment(@NonNull Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    protected abstract ResponseCallback<RD> createHandler(boolean justLoaded, LoadingDialog loadingDialog);

    public BaseApiHandler<T, RD> setSwipeRefresh(SwipeRefreshLayout swipeRefresh) {
        this.swipeRefresh = swipeRefresh;
        return this;
    }

    public BaseApiHandler<T, RD> setRecyclerAdapter(@NonNull RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * Needs setFragment first, because the paging helper is built from the fragment's activity.
     */
    public BaseApiHandler<T, RD> attachRecyclerView(@NonNull RecyclerView rvData) {
        this.scrollPaging = new ScrollPaging(fragment.getActivity()) {
            @Override
            protected void onLoadMore() {
                // Scroll-triggered loads ask for the current page rather than a refresh, so
                // justLoaded is false.
                loadData(false);
            }
        }.attach(rvData);

        // The adapter is attached only if setRecyclerAdapter was called before this method.
        if (this.adapter != null) rvData.setAdapter(adapter);
        return this;
    }

    public BaseApiHandler<T, RD> setEmptyView(View vwEmpty) {
        this.vwEmpty = vwEmpty;
        return this;
    }

    public BaseApiHandler<T, RD> setApiService(ApiService apiService) {
        this.apiService = apiService;
        return this;
    }

    /**
     * Despite its name, this stores the per-page call factory that loadData uses, not a
     * RecyclerView adapter.
     */
    public BaseApiHandler<T, RD> setAdapter(@NonNull ApiCallFactory<RD> consumer) {
        this.consumer = consumer;
        return this;
    }

    public BaseApiHandler<T, RD> setScrollPaging(@NonNull ScrollPaging scrollPaging) {
        this.scrollPaging = scrollPaging;
        return this;
    }

    public BaseApiHandler<T, RD> setApiCall(retrofit2.Call<RD> apiCall) {
        this.apiCall = apiCall;
        return this;
    }

    /**
     * Replaces the list by reference, so later loads add to and clear the caller's own list.
     */
    public BaseApiHandler<T, RD> setItems(@NonNull List<T> items) {
        this.items = items;
        return this;
    }

    // Runs the task now, or once the fragment reaches the resumed state
    protected final void runWhenResumed(@NonNull Runnable runnable) {
        Fragment fragment = getFragment();
        if (fragment != null) {
            Lifecycle lifecycle = fragment.getLifecycle();
            if (lifecycle.getCurrentState() != Lifecycle.State.RESUMED) {
                // The AtomicReference lets the anonymous observer reach itself so that it can
                // unregister itself.
                AtomicReference<LifecycleObserver> observerRef = new AtomicReference<>();
                observerRef.set(new GenericLifecycleObserver() {
                    @Override
                    public synchronized void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_RESUME) {
                            // Removing the observer before running the task means it fires on the
                            // first resume only.
                            lifecycle.removeObserver(observerRef.get());
                            runnable.run();
                        }
                    }
                });
                lifecycle.addObserver(observerRef.get());
                return;
            }
        }
        // With no fragment, or with the fragment already resumed, the task runs at once on the
        // calling thread.
        runnable.run();
    }

    public synchronized void loadData(boolean justLoaded) {
        if (consumer == null) return;
        // Scroll loads stop here once the paging helper reports no more pages; refreshes always go
        // through.
        if (!justLoaded && scrollPaging != null && !scrollPaging.canLoadMore()) return;
        // A refresh, or a handler without paging, always asks for page 1; a scroll load with the
        // helper at page 3 asks for page 3.
        int page = justLoaded || scrollPaging == null ? 1 : scrollPaging.getCurrentPage();

        synchronized (apiCallLock) {
            LoadingDialog loadingDialog = null;
            // The blocking dialog is shown only while nothing is displayed yet, and only when
            // enabled and a fragment is set.
            if (items.isEmpty() && showLoadingDialog && fragment != null) {
                try {
                    loadingDialog = InjectedLoadingDialog.newBuilder().build();
                    loadingDialog.show(fragment.getChildFragmentManager(), loadingDialog.getClass().getName());
                } catch (Exception ex) {
                    Log.w("LOADING DIALOG ERROR", ex);
                    loadingDialog = null;
                }
            }
            ResponseCallback<RD> responseHandler = createHandler(justLoaded, loadingDialog);
            // Marks the paging helper busy for scroll loads; onFinish clears it under the same
            // justLoaded check.
            if (!justLoaded) scrollPaging.setLoading(true);
            try {
                retrofit2.Call<RD> apiCall = consumer.call(getOrCreateApiService(), page);
                if (apiCall == null) {
                    // A null call from the factory ends the request at once, so the refresh
                    // spinner, dialog and empty view are still reset.
                    responseHandler.onFinish();
                    return;
                }
                this.apiCall = apiCall;
                apiCall.enqueue(responseHandler);
            } catch (Throwable ex) {
                // Any Throwable from building or enqueueing the call is reported to the handler's
                // onError with a null call.
                responseHandler.onError(null, ex);
            }
        }
    }

    public BaseApiHandler<T, RD> setShowLoadingDialog(boolean showLoadingDialog) {
        this.showLoadingDialog = showLoadingDialog;
        return this;
    }

    public interface ApiCallFactory<RDC> {
        retrofit2.Call<RDC> call(ApiService apiService, int page);
    }

    public void cancelApiCall() {
        synchronized (apiCallLock) {
            retrofit2.Call<RD> apiCall = this.apiCall;
            // Only a call that is not already cancelled is cancelled and cleared, under the same
            // lock that loadData uses to set it.
            if (apiCall != null && !apiCall.isCanceled()) {
                apiCall.cancel();
                this.apiCall = null;
            }
        }
    }

    /**
     * An inner, non-static class, so it reads and updates the enclosing handler's list, views and
     * paging state directly; subclasses supply extractItems.
     */
    public abstract class ResponseHandler<RDC> extends ResponseCallback<RDC> {
        protected final boolean justLoaded;
        protected final LoadingDialog loadingDialog;

        /**
         * Reads the enclosing handler's fragment, which must already be set.
         */
        public ResponseHandler(Object tag, boolean justLoaded, LoadingDialog loadingDialog) {
            super(fragment.getActivity(), tag);
            this.justLoaded = justLoaded;
            this.loadingDialog = loadingDialog;
        }

        protected abstract Collection<T> extractItems(RDC responseData, boolean justLoaded);

        @Override
        public void onFinish() {
            // Forgets the finished call so that cancelApiCall no longer targets it.
            apiCall = null;
            if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
            if (loadingDialog != null) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception ex) {
                    Log.w(getClass().getName(), "Dialog not dismissed by code");
                }
            }
            // Mirrors the setLoading(true) that loadData applies only to scroll loads.
            if (!justLoaded)
                scrollPaging.setLoading(false);// Stop loading
            if (vwEmpty != null)
                vwEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE); // Show empty view when there are no items
        }

        protected boolean isValid(RDC responseData) {
            return responseData != null;
        }

        /**
         * Defaults to a single page for responses that report no total.
         */
        protected int getPageCount(RDC responseData) {
            return 1;
        }

        @Override
        public void onSuccess(RDC responseData) {
            // An invalid response, or a null item collection, leaves the list and the adapter
            // untouched.
            if (!isValid(responseData)) return;
            Collection<T> responseItems = extractItems(responseData, justLoaded);
            if (responseItems == null) return;
            synchronized (items) {
                // A refresh replaces the contents and restarts paging; a scroll load appends to
                // what is already shown.
                if (justLoaded) {
                    items.clear(); // Clear data source
                    if (scrollPaging != null)
                        scrollPaging.reset(); // Reset paging
                }
                items.addAll(responseItems);
                if (scrollPaging != null) scrollPaging.setTotalPages(getPageCount(responseData));
                adapter.notifyDataSetChanged();
            }
        }
    }

    public BaseApiHandler<T, RD> setupRefresh() {
        if (swipeRefresh != null) {
            swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
            // Pull-to-refresh shows the spinner and reloads page 1, which replaces the list.
            swipeRefresh.setOnRefreshListener(() -> {
                swipeRefresh.setRefreshing(true);
                loadData(true);
            });
        }
        return this;
    }

    public BaseApiHandler<T, RD> loadIfEmpty() {
        runWhenResumed(() -> {
            // Once resumed, an empty list triggers a first load; otherwise the adapter just
            // redraws the existing items.
            if (items != null) {
                if (items.isEmpty()) {
                    loadData(true);
                } else adapter.notifyDataSetChanged();
            }
        });
        return this;
    }
}
