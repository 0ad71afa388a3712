package com.calsalia.viet.views;

/**
 * Supplies the search query and location a list's requests use, and tells listeners when they
 * change; onChanged carries the source's refreshing flag, which the requests also receive.
 */
public interface DataSource {

    String getQuery();

    String getLocation();

    /**
     * A listener hears every later change through onChanged until it is removed.
     */
    void addListener(Listener listener);

    void removeListener(Listener listener);

    interface Listener {
        void onChanged(boolean refreshing);
    }
}
