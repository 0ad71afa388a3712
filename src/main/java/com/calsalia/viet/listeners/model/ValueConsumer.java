/*
 * Generic single-method callback that takes one value of type T.
 */
package com.calsalia.viet.listeners.model;

public interface ValueConsumer<T> {
    void accept(T value);
}
