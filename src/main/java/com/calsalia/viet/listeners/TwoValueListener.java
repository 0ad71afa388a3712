/*
 * Callback for either a single string value or a pair of strings.
 */
package com.calsalia.viet.listeners;

public interface TwoValueListener {
    void onText(String value);

    void onTextPair(String x, String y);

}
