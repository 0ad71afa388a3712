/*
 * An Identifiable item whose bookmark state is read and written as an int.
 */
package com.calsalia.viet.listeners.model;

public interface BookmarkableItem extends Identifiable {
    void setWasBookmarked(int wasBookmarked);

    int getWasBookmarked();
}
