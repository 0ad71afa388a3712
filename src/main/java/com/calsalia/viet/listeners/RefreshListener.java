/*
 * Argument-free callback invoked to ask its implementer to refresh.
 */
package com.calsalia.viet.listeners;

public interface RefreshListener {
    void onRefresh();
}
