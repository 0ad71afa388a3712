/*
 * An Identifiable item with int like and can-rate values, each readable and writable.
 */
package com.calsalia.viet.listeners.model;

public interface RatableItem extends Identifiable {
    void setLike(int like);

    int getLike();

    void setCanRate(int canRate);

    int getCanRate();
}
