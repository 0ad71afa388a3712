/*
 * Callback that receives a single name string from its caller.
 */
package com.calsalia.viet.listeners;

public interface NameListener {
    void onName(String name);
}
