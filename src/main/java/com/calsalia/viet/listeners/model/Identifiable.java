/*
 * Exposes an int id for items that must be told apart.
 */
package com.calsalia.viet.listeners.model;

public interface Identifiable {
    int getId();
}
