/*
 * Non-cancelable confirmation dialog. A confirm click dismisses it and then calls onConfirm on an
 * AlertDialog.OkListener; cancel only dismisses. onResume widens the window to the screen width
 * minus 100. The listener has to be set through setListener before the user taps.
 */
package com.calsalia.viet.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.calsalia.viet.R;
import com.calsalia.viet.util.ScreenUtils;

@org.androidannotations.annotations.EFragment(R.layout.dialog_confirm_business_relation_update)
public class ConfirmBusinessRelationUpdateDialog extends android.support.v4.app.DialogFragment {

    /**
     * Uses AlertDialog's callback type. Null means confirm only closes the dialog.
     */
    private AlertDialog.OkListener listener;


    @Override
    public void onResume() {
        super.onResume();
        int width = ScreenUtils.getScreenWidth(getActivity());
        if (getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // A width of 1080 gives a 980-wide window; the height keeps the value already in the
            // window attributes.
            params.width = width - 100;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @android.support.annotation.NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.dialog_alert);
        // Back presses and outside touches no longer close the dialog, which leaves the two click
        // handlers as the only way out.
        setCancelable(false);
        return dialog;
    }

    public ConfirmBusinessRelationUpdateDialog setListener(AlertDialog.OkListener listener) {
        this.listener = listener;
        return this;
    }


    @org.androidannotations.annotations.Click(R.id.tvConfirm)
    void onConfirmClick() {
        // Dismisses before calling back, and skips the callback when no listener was set.
        dismiss();
        if (listener != null)
            listener.onConfirm();
    }

    @org.androidannotations.annotations.Click(R.id.tvCancel)
    void onCancelClick() {
        dismiss();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

}
