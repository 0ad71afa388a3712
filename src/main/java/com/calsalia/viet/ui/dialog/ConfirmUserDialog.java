package com.calsalia.viet.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.MessageListener;
import com.calsalia.viet.util.AppPrefs;
import com.calsalia.viet.util.ScreenUtils;

import org.a.a.bw;

@org.a.a.r(a = R.layout.dialog_confirm_user)
public class ConfirmUserDialog extends android.support.v4.app.l {

    @bw(a = R.id.edtPhone)
    EditText phoneField;

    /**
     * The preference helper is injected; the fill step below depends on it being present.
     */
    @org.a.a.b.h
    AppPrefs userSession;

    private MessageListener listener;

    @Override
    public void T() {
        super.T();
        int width = ScreenUtils.getScreenWidth(v());
        if (c().getWindow() != null) {
            WindowManager.LayoutParams params = c().getWindow().getAttributes();
            // The dialog is 100 pixels narrower than the screen, for example 1080 wide gives 980.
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
        // The content is set on the dialog here, before the feature-dependent window is shown.
        dialog.setContentView(R.layout.dialog_confirm_user);
        return dialog;
    }

    public ConfirmUserDialog setListener(MessageListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The phone field is prefilled with the stored user id each time the view binds.
     */
    @org.a.a.e_2
    void fillPhone() {
        String userId = (String) userSession.getUserId().c();
        phoneField.setText(userId);
    }

    /**
     * The numeric id is used as it stands; the click binds to whatever view carries it in the
     * layout.
     */
    @org.a.a.l(a = 2131296878)
    void onConfirmClick() {
        // An empty phone keeps the dialog open with a toast; otherwise it closes, then passes the
        // text on.
        if (TextUtils.isEmpty(phoneField.getText().toString())) {
            // Only empty input is rejected; any non-empty text is accepted.
            Toast.makeText(t(), b(R.string.user_confirm_in_valid_phone_message), Toast.LENGTH_SHORT).show();
            return;
        }
        a();
        if (listener != null)
            listener.onMessage(phoneField.getText().toString());
    }

    @org.a.a.l(a = R.id.tvCancel)
    void onCancelClick() {
        a();
    }

}
