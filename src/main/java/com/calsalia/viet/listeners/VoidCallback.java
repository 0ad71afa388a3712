/*
 * Single-method callback with no arguments or result, usable as a lambda.
 */
package com.calsalia.viet.listeners;

public interface VoidCallback {
    void run();
}
