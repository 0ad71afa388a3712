/*
 * Callback that receives the int position of a selected entry.
 */
package com.calsalia.viet.listeners;

public interface IndexListener {
    void onIndexSelected(int position);
}
