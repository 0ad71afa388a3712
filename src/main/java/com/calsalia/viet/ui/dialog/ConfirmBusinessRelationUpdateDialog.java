package com.calsalia.viet.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.calsalia.viet.R;
import com.calsalia.viet.util.ScreenUtils;

@org.a.a.r(a = R.layout.dialog_confirm_business_relation_update)
public class ConfirmBusinessRelationUpdateDialog extends android.support.v4.app.l {

    /**
     * The listener type is the alert's confirm interface, not the nested one declared below.
     */
    private AlertDialog.OkListener listener;


    @Override
    public void T() {
        super.T();
        int width = ScreenUtils.getScreenWidth(v());
        if (c().getWindow() != null) {
            WindowManager.LayoutParams params = c().getWindow().getAttributes();
            // The dialog is 100 pixels narrower than the screen, for example 720 wide gives 620.
            params.width = width - 100;
            c().getWindow().setAttributes(params);
        }
    }

    @android.support.annotation.af
    @Override
    public Dialog a(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(v());
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.dialog_alert);
        // Cancel by back or outside touch is disabled, so closing happens only through the two
        // actions.
        b(false);
        return dialog;
    }

    public ConfirmBusinessRelationUpdateDialog setListener(AlertDialog.OkListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * The dialog is dismissed before the confirm callback; when no listener is set, it just
     * closes.
     */
    @org.a.a.l(a = R.id.tvConfirm)
    void onConfirmClick() {
        a();
        if (listener != null)
            listener.onConfirm();
    }

    @org.a.a.l(a = R.id.tvCancel)
    void onCancelClick() {
        a();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

}
