/*
 * Reports a most-popular filter click only as a debug log entry tagged OnFilterListener.
 */
package com.calsalia.viet.listeners;

import android.util.Log;

public abstract class FilterHelper {
    public static void notifyMostPopularClick(FilterListener listener, String filterName) {
        Log.d("OnFilterListener", "onMostPopularClick: " + filterName);
    }
}
