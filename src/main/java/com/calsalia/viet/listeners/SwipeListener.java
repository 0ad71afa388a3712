/*
 * Callback for a left or right swipe at an int position.
 */
package com.calsalia.viet.listeners;

public interface SwipeListener {
    void onSwipeLeft(int position);
    void onSwipeRight(int position);

}
