/*
 * Callback that receives a changed id as a long value.
 */
package com.calsalia.viet.listeners;

public interface IdListener {
    void onIdChanged(long Id);
}
