/*
 * Callback for a plain click and for a click carrying an int id.
 */
package com.calsalia.viet.listeners;

public interface ClickListener {
    void onClick();
    void onClickAt(int id);
}
