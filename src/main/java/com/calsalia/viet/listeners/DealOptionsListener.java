package com.calsalia.viet.listeners;

/**
 * The actions of a post's options sheet.
 */
public interface DealOptionsListener {
    /**
     * Each option has its own callback; an implementer supplies all six.
     */
    void onReportClick();

    /**
     * Save and unsave are separate calls; neither toggles the other.
     */
    void onSaveClick();

    void onUnsaveClick();

    void onEditClick();

    void onDeleteClick();

    void onShareClick();
}
