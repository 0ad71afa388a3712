/*
 * Callbacks for the loading, loaded, empty, error and retry states of a view.
 */
package com.calsalia.viet.listeners;

public interface ViewStateListener {
    void onLoading();
    void onLoaded();
    void onEmpty();
    void onError();
    void onRetry();
}
