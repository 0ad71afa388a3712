/*
 * Callback that receives a single int count from whatever reports it.
 */
package com.calsalia.viet.listeners;

public interface CountListener {
    void onCount(int count);
}
