/*
 * Routes clicks on item views to listeners registered by string key, passing the item at the
 * clicked position from a list wrapped at construction. bindClick sets an OnClickListener that
 * calls dispatch with either a fixed position or one read from HasPosition when the click happens.
 * dispatch collects the key's listeners plus those under "" and runs each inline or on
 * BackgroundExecutor. Registration and dispatch are synchronized on the handler.
 */
package com.calsalia.viet.views.recycler;

import android.support.annotation.NonNull;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

public class ClickHandler<T> {
    /**
     * The last argument carries dispatch's async flag, which is true when the call runs on
     * BackgroundExecutor.
     */
    public interface Listener<TItem> {
        void onEvent(String key, TItem data, int position, boolean sync);
    }

    /**
     * Key to listeners in registration order. Because the TreeMap uses natural ordering,
     * addListener with a null key throws NullPointerException.
     */
    private final Map<String, List<Listener<? super T>>> listeners;
    private final List<T> items;

    public ClickHandler(List<T> items) {
        this.listeners = Collections.synchronizedMap(new TreeMap<>());
        // An unmodifiable view of the caller's list, so later changes to that list are seen at
        // dispatch.
        this.items = Collections.unmodifiableList(items);
    }

    /**
     * The position is fixed at binding time. setOnClickListener replaces any earlier listener on
     * the view, so only the last bindClick per view fires.
     */
    public ClickHandler bindClick(@NonNull View view, String key, int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatch(key, position);
            }
        });
        return this;
    }

    public ClickHandler bindClick(@NonNull View view, String key, @NonNull HasPosition position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatch(key, position.getPosition());
            }
        });
        return this;
    }

    public ClickHandler<T> addListener(@NonNull Listener<? super T> listener) {
        return addListener("", listener);
    }

    synchronized
    public ClickHandler<T> addListener(String key, @NonNull Listener<? super T> listener) {
        List<Listener<? super T>> list = listeners.get(key);
        if (list == null) {
            listeners.put(key, list = new LinkedList<>());
        }
        if (!list.contains(listener))
            list.add(listener);
        return this;
    }

    /**
     * Removes every key, including the "" listeners.
     */
    public void clear() {
        listeners.clear();
    }

    public void dispatch(String key, int position) {
        // Runs listeners on the calling thread before returning.
        dispatch(key, position, false);
    }

    // Listeners registered under the empty key receive every event.
    synchronized
    public void dispatch(String key, int position, boolean async) {
        // The key is normalised through StringUtils.defaultString before lookup, so the lookup key
        // may differ from the one passed in.
        key = StringUtils.defaultString(key);
        // The copy lets a listener register another listener during a synchronous call without
        // modifying the list being iterated.
        List<Listener<? super T>> list = new ArrayList<>();
        List<Listener<? super T>> temp;
        if ((temp = this.listeners.get(key)) != null) {
            list.addAll(temp);
        }
        // Key-specific listeners run before the "" ones; for key "" that list is added once.
        // Example: one listener under "like" and two under "" give three calls for "like", with
        // the "like" listener first.
        if (!key.isEmpty() && (temp = this.listeners.get("")) != null) {
            list.addAll(temp);
        }

        for (Listener<? super T> listener : list) {
            // An out-of-range position throws IndexOutOfBoundsException, but only when at least
            // one listener matched.
            final T item = items.get(position);
            final String finalKey = key;
            final Runnable task = () -> listener.onEvent(finalKey, item, position, async);
            if (async) {
                // In async mode the task is handed to BackgroundExecutor; the listener is told async
                // mode was used.
                org.androidannotations.api.BackgroundExecutor.execute(task);
            } else task.run();
        }
    }

    /**
     * Supplies a position when a click happens, not when the click is bound.
     */
    public interface HasPosition {
        int getPosition();
    }
}
