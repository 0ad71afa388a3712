/*
 * Callback that receives an int value that has been set.
 */
package com.calsalia.viet.listeners;

public interface ValueListener {
    void onValueSet(int value);
}
