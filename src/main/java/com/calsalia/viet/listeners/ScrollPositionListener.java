/*
 * Callback that receives the new scroll position as an int.
 */
package com.calsalia.viet.listeners;

public interface ScrollPositionListener {
    void onPositionChanged(int position);
}
