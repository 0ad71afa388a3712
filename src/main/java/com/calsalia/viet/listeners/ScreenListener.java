/*
 * Callbacks for a screen being shown, hidden, closed, or switching tab id.
 */
package com.calsalia.viet.listeners;

public interface ScreenListener {
    void onShow();
    void onHide();
    void onTabSelected(int id);
    void onClose();
}
