/*
 * Callback that receives a changed range as from and to indexes.
 */
package com.calsalia.viet.listeners;

public interface RangeListener {
    void onRangeChanged(int fromIndex, int toIndex);
}
