package com.calsalia.viet.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.PairCallbackAdapter;
import com.calsalia.viet.util.ScreenUtils;

import org.a.a.bw;

@org.a.a.r(a = R.layout.dialog_confirm)
public class ConfirmDialog extends android.support.v4.app.l {

    /**
     * The title comes from the fragment arguments; if it is absent, it stays null.
     */
    @org.a.a.ab
    String title;

    @bw(a = R.id.tvTitle)
    TextView titleView;

    private PairCallbackAdapter listener;

    @Override
    public void T() {
        super.T();
        int width = ScreenUtils.getScreenWidth(v());
        if (c().getWindow() != null) {
            WindowManager.LayoutParams params = c().getWindow().getAttributes();
            // The dialog is 100 pixels narrower than the screen, for example 1440 wide gives 1340.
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
        // Outside touch and back do not close the dialog; the buttons do.
        b(false);
        return dialog;
    }

    /**
     * This relies on the title view already being bound; the binder calls it after binding.
     */
    @org.a.a.e_2
    void updateTitle() {
        titleView.setText(title);
    }

    public ConfirmDialog setListener(PairCallbackAdapter listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The delete button acts as confirm; the dialog closes first, then the listener is notified.
     */
    @org.a.a.l(a = R.id.btnDelete)
    void onConfirmClick() {
        a();
        if (listener != null)
            listener.onAccept();
    }

    @org.a.a.l(a = R.id.btnCancel)
    void onCancelClick() {
        a();
    }


}
