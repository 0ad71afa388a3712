/*
 * Specialises the base handler for responses that carry a paged item list, and ties reloading to a
 * DataSource whose query, location and refreshing flag feed each call. setAdapter wraps a
 * five-argument factory into the base per-page factory. Once the fragment is resumed, loadIfEmpty
 * registers a DataSource listener that either reloads page 1 or just redraws, and a lifecycle
 * observer keeps that listener attached only while the fragment is resumed.
 */
package com.calsalia.viet.api;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.calsalia.viet.api.client.ResponseCallback;
import com.calsalia.viet.api.response.BaseResponseList;
import com.calsalia.viet.ui.dialog.LoadingDialog;
import com.calsalia.viet.views.DataSource;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class LifecycleApiHandler<T, RD extends BaseResponseList<T>> extends BaseApiHandler<T, RD> {
    @Getter
    private DataSource dataSource;
    private DataSource.Listener lastListener;
    /**
     * The refreshing flag last reported by the DataSource; it is passed to each call and compared
     * on the next change.
     */
    private boolean refreshing;

    public LifecycleApiHandler(Fragment fragment) {
        setFragment(fragment);
    }

    @Override
    protected ResponseCallback<RD> createHandler(boolean justLoaded, LoadingDialog loadingDialog) {
        // Every request gets a fresh PagedResponseHandler with a null tag.
        return new PagedResponseHandler(this, null, justLoaded, loadingDialog);
    }

    public LifecycleApiHandler<T, RD> setAdapter(LifecycleApiCallFactory<RD> factory) {
        setAdapter((ApiCallFactory<RD>) (service, page) -> {
            // Without a DataSource the factory receives refreshing false and no query or location.
            if (dataSource != null)
                return factory.call(service, page, refreshing, dataSource.getQuery(), dataSource.getLocation());
            return factory.call(service, page, false, null, null);
        });
        return this;
    }

    public interface LifecycleApiCallFactory<RDC> {
        retrofit2.Call<RDC> call(ApiService apiService, int page, boolean refreshing, String query, String location);
    }

    public LifecycleApiHandler<T, RD> setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    @Override
    public synchronized BaseApiHandler<T, RD> loadIfEmpty() {
        if (dataSource != null) {
            runWhenResumed(() -> {
                List<T> items = getItems();
                DataSource.Listener listener = new DataSource.Listener() {
                    @Override
                    public void onChanged(boolean refreshing) {
                        // With items shown, a change that keeps refreshing true only redraws,
                        // while a change from false to true reloads page 1.
                        boolean refreshingChanged = LifecycleApiHandler.this.refreshing != refreshing;
                        LifecycleApiHandler.this.refreshing = refreshing;
                        RecyclerView.Adapter adapter = getAdapter();
                        if (adapter != null && items != null) {
                            if (!items.isEmpty() && !refreshingChanged) {
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            loadData(true);
                        }
                    }
                };
                // The listener is registered immediately only when the list is empty, and it
                // replaces any previous one.
                if (items != null && items.isEmpty()) {
                    dataSource.addListener(listener);
                    if (lastListener != null)
                        dataSource.removeListener(lastListener);
                    lastListener = listener;
                }
                // On pause the listener is detached; on resume it is re-added in place of any
                // other listener kept in lastListener.
                getFragment().getLifecycle().addObserver(new GenericLifecycleObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_PAUSE) {
                            dataSource.removeListener(listener);
                            lastListener = null;
                        } else if (event == Lifecycle.Event.ON_RESUME) {
                            if (lastListener != null && lastListener != listener)
                                dataSource.removeListener(lastListener);
                            dataSource.addListener(lastListener = listener);
                        }
                    }
                });
            });
        } else super.loadIfEmpty();

        return this;
    }
}
