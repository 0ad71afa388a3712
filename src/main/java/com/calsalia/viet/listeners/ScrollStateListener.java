/*
 * Separate callbacks for idle, dragging and settling scroll states, each given the raw state.
 */
package com.calsalia.viet.listeners;

public interface ScrollStateListener {
    void onScrollIdle(int state);
    void onScrollDragging(int state);
    void onScrollSettling(int state);
}
