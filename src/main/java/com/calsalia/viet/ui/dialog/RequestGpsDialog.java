package com.calsalia.viet.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.af;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.view.WindowManager;

import com.calsalia.viet.R;
import com.calsalia.viet.util.ScreenUtils;

/**
 * Asks the user to open location settings or cancel; the listener is optional.
 */
@org.a.a.r(a = R.layout.dialog_request_gps)
public class RequestGpsDialog extends DialogFragment {

    public interface RequestGpsDialogListener {
        void onSettingsSelected();
        void onCancelSelected();
    }

    private RequestGpsDialogListener listener;

    @Override
    public void T() {
        super.T();
        // The width is the screen width minus 100 pixels, e.g. 1080 becomes 980, leaving a margin
        // on both sides.
        int dialogWidth = ScreenUtils.getScreenWidth(v());
        if (c().getWindow() != null) {
            WindowManager.LayoutParams params = c().getWindow().getAttributes();
            params.width = dialogWidth - 100;
            c().getWindow().setAttributes(params);
        }
    }

    @af
    @Override
    public Dialog a(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(v());
        if (dialog.getWindow() != null) {
            // The title feature must be requested before setContentView, or the window refuses the
            // request.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.dialog_alert);
        // Makes the dialog non-cancelable, so back or an outside tap cannot close it without a
        // button choice.
        b(false);
        return dialog;
    }

    public RequestGpsDialog setListener(RequestGpsDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @org.a.a.l(a = R.id.btnSetting)
    void onSettingsClicked() {
        a();
        if(listener != null)
            listener.onSettingsSelected();
    }

    @org.a.a.l(a = R.id.btnCancel)
    void onCancelClicked() {
        a();
        if(listener != null)
            listener.onCancelSelected();
    }
}
