/*
 * Callback that receives a new page size as an int.
 */
package com.calsalia.viet.listeners;

public interface PageSizeListener {
    void onSizeChanged(int size);
}
