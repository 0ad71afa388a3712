/*
 * Callback that receives the ItemView instance that was selected.
 */
package com.calsalia.viet.listeners;

import com.calsalia.viet.views.ItemView;

public interface ItemViewListener {
    void onItemSelected(ItemView item);
}
