/*
 * Callback that receives a new int index after it changes.
 */
package com.calsalia.viet.listeners;

public interface IndexChangeListener {
    void onIndexChanged(int index);
}
