/*
 * Callback that receives one text string from its caller.
 */
package com.calsalia.viet.listeners;

public interface TextListener {
    void onText(String text);
}
