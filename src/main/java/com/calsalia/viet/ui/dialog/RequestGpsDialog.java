/*
 * Dialog that asks the user about location settings. It is untitled, not cancellable, has a
 * transparent background and is resized to the screen width minus 100 on every resume. Both
 * buttons dismiss first, then report to a RequestGpsDialogListener.
 */
package com.calsalia.viet.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.view.WindowManager;

import com.calsalia.viet.R;
import com.calsalia.viet.util.ScreenUtils;

@org.androidannotations.annotations.EFragment(R.layout.dialog_request_gps)
public class RequestGpsDialog extends DialogFragment {

    /**
     * Each button tap fires exactly one of these methods, and none fires when no listener is set.
     */
    public interface RequestGpsDialogListener {
        void onSettingsSelected();
        void onCancelSelected();
    }

    private RequestGpsDialogListener listener;

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on each resume. For example, a reported screen width of 1080 gives a dialog
        // width of 980.
        int dialogWidth = ScreenUtils.getScreenWidth(getActivity());
        if (getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = dialogWidth - 100;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        if (dialog.getWindow() != null) {
            // Title suppression has to be requested before setContentView below, otherwise
            // requestFeature throws.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.dialog_alert);
        // Back presses and outside taps do not close the dialog, so it ends only through one of
        // the buttons.
        setCancelable(false);
        return dialog;
    }

    public RequestGpsDialog setListener(RequestGpsDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @org.androidannotations.annotations.Click(R.id.btnSetting)
    void onSettingsClicked() {
        dismiss();
        if(listener != null)
            listener.onSettingsSelected();
    }

    @org.androidannotations.annotations.Click(R.id.btnCancel)
    void onCancelClicked() {
        dismiss();
        if(listener != null)
            listener.onCancelSelected();
    }
}
