/*
 * Callback for dialog fragments: confirm passes the button index and a checked flag, optionally
 * with an extra int, while cancel passes only the non-null fragment.
 */
package com.calsalia.viet.listeners;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public interface DialogListener {
    void onConfirm(@NonNull Fragment dialog, int which, boolean checked);
    void onConfirmWithValue(@NonNull Fragment dialog, int which, boolean checked, int value);
    void onCancel(@NonNull Fragment dialog);
}
