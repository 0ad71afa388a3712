/*
 * Dialog that pre-fills a phone field with the user id from the AppPrefs preferences. On confirm,
 * an empty field shows a toast and the dialog stays open; otherwise the dialog is dismissed and
 * the entered text goes to the MessageListener. Cancel only dismisses. onResume widens the window
 * to the screen width minus 100.
 */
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

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EFragment(R.layout.dialog_confirm_user)
public class ConfirmUserDialog extends android.support.v4.app.DialogFragment {

    @ViewById(R.id.edtPhone)
    EditText phoneField;

    /**
     * The preference holder is injected by the annotations framework; fillPhone reads the stored
     * user id from it.
     */
    @org.androidannotations.annotations.sharedpreferences.Pref
    AppPrefs userSession;

    /**
     * Null means a valid confirm only closes the dialog.
     */
    private MessageListener listener;

    @Override
    public void onResume() {
        super.onResume();
        int width = ScreenUtils.getScreenWidth(getActivity());
        if (getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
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
        // The dialog is also given this layout as its own content.
        dialog.setContentView(R.layout.dialog_confirm_user);
        return dialog;
    }

    public ConfirmUserDialog setListener(MessageListener listener) {
        this.listener = listener;
        return this;
    }

    @org.androidannotations.annotations.AfterViews
    void fillPhone() {
        // The stored value is cast to String and only pre-fills the field; the user may edit it,
        // and confirm reads the field, not the preference.
        String userId = (String) userSession.getUserId().get();
        phoneField.setText(userId);
    }

    @org.androidannotations.annotations.Click(2131296878)
    void onConfirmClick() {
        // Only null or zero-length text is rejected; " " passes.
        if (TextUtils.isEmpty(phoneField.getText().toString())) {
            Toast.makeText(getContext(), getString(R.string.user_confirm_in_valid_phone_message), Toast.LENGTH_SHORT).show();
            return;
        }
        // Unlike the code dialog, this one closes before passing the text on.
        dismiss();
        if (listener != null)
            listener.onMessage(phoneField.getText().toString());
    }

    @org.androidannotations.annotations.Click(R.id.tvCancel)
    void onCancelClick() {
        dismiss();
    }

}
