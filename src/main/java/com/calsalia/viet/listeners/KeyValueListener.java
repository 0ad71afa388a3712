/*
 * Callback that receives one key and value pair, both as strings.
 */
package com.calsalia.viet.listeners;

public interface KeyValueListener {
    void onKeyValue(String key, String value);
}
