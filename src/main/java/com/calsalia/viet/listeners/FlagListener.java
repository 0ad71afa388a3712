/*
 * Callback that receives a single boolean flag value from its source.
 */
package com.calsalia.viet.listeners;

public interface FlagListener {
    void onFlag(boolean flag);
}
