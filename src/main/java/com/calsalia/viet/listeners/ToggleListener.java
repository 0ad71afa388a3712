/*
 * Callback that receives the new checked state of a toggle.
 */
package com.calsalia.viet.listeners;

public interface ToggleListener {
    void onToggled(boolean checked);
}
