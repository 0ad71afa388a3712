/*
 * Two-way callback for an accept or reject outcome, both without arguments.
 */
package com.calsalia.viet.listeners;

public interface PairCallback {
    void onAccept();
    void onReject();
}
