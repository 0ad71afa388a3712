/*
 * Argument-free callback for an item action; the item itself is not passed.
 */
package com.calsalia.viet.listeners;

public interface ItemActionListener {
    void onItemAction();
}
