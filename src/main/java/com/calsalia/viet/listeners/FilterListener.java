/*
 * Callback told, by filter name, when a filter is selected or removed.
 */
package com.calsalia.viet.listeners;

public interface FilterListener {
    void onFilterSelected(String filterName);
    void onFilterRemoved(String filterName);
}
