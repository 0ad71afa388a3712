/*
 * Callback that receives a single message string from its caller.
 */
package com.calsalia.viet.listeners;

public interface MessageListener {
    void onMessage(String message);
}
