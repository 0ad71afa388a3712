package com.calsalia.viet.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.util.ScreenUtils;

import org.a.a.bw;

@org.a.a.r(a = R.layout.dialog_alert)
public class AlertDialog extends android.support.v4.app.l {

    /**
     * These three fields are filled from the fragment arguments before creation; any key that is
     * absent leaves the field at its Java default.
     */
    @org.a.a.ab
    String header;

    @org.a.a.ab
    String title;

    @org.a.a.ab
    boolean showCancel;

    @bw(a = R.id.tvHeader)
    TextView headerView;

    @bw(a = R.id.tvTitle)
    TextView titleView;

    @bw(a = R.id.btnCancel)
    Button cancelButton;

    private OkListener listener;

    @Override
    public void T() {
        super.T();
        int width = ScreenUtils.getScreenWidth(v());
        if (c().getWindow() != null) {
            WindowManager.LayoutParams params = c().getWindow().getAttributes();
            // The dialog is made 100 pixels narrower than the screen, for example 1080 wide gives
            // 980.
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
        // The dialog cannot be cancelled by back or outside touch; only the buttons close it.
        b(false);
        return dialog;
    }

    /**
     * The header stays in its layout default state when it is null or empty; the title is set even
     * when null.
     */
    @org.a.a.e_2
    void updateViews() {
        if (!TextUtils.isEmpty(header)) {
            headerView.setText(header);
            headerView.setVisibility(View.VISIBLE);
        }
        titleView.setText(title);
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
    }

    public AlertDialog setListener(OkListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Dismissal happens first, then confirmation; cancel only dismisses.
     */
    @org.a.a.l(a = R.id.btnOk)
    void onOkClick() {
        a();
        if (listener != null)
            listener.onConfirm();
    }

    @org.a.a.l(a = R.id.btnCancel)
    void onCancelClick() {
        a();
    }


    public interface OkListener {
        void onConfirm();
    }

}
