package com.calsalia.viet.listeners;

import android.support.annotation.af;
import android.support.v4.app.m;

/**
 * The which and checked parameters arrive as the dialog reports them.
 */
public interface DialogListener {
    void onConfirm(@af m dialog, int which, boolean checked);
    void onConfirmWithValue(@af m dialog, int which, boolean checked, int value);
    void onCancel(@af m dialog);
}
