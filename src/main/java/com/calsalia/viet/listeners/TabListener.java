/*
 * Callbacks for a tab id being selected or unselected, and for a reset.
 */
package com.calsalia.viet.listeners;

public interface TabListener {
    void onTabReset();
    void onTabSelected(int id);
    void onTabUnselected(int id);
}
