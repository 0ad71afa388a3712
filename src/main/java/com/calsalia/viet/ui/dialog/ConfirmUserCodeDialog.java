/*
 * Dialog that asks the user for a code. On submit, an empty field shows a short toast and keeps
 * the dialog open; any other text goes to the MessageListener without dismissing. Cancel only
 * dismisses, so after a valid code the dialog stays up unless something else closes it. Cancelable
 * is not turned off here. onResume widens the window to the screen width minus 100.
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
import com.calsalia.viet.util.ScreenUtils;

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EFragment(R.layout.dialog_confirm_user_code)
public class ConfirmUserCodeDialog extends android.support.v4.app.DialogFragment {

    /**
     * Bound by the binding subclass in onViewChanged and cleared in onDestroyView.
     */
    @ViewById(R.id.edtCode)
    EditText codeField;

    /**
     * Null means a valid code is accepted but goes nowhere.
     */
    private MessageListener listener;

    @Override
    public void onResume() {
        super.onResume();
        int width = ScreenUtils.getScreenWidth(getActivity());
        if (getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // The window is the screen width minus 100, so 720 gives 620.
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
        return dialog;
    }

    public ConfirmUserCodeDialog setListener(MessageListener listener) {
        this.listener = listener;
        return this;
    }

    @org.androidannotations.annotations.Click(R.id.tvSubmit)
    void onConfirmClick() {
        // TextUtils.isEmpty only tests for null or zero length, so "" is rejected while " "
        // passes.
        if (TextUtils.isEmpty(codeField.getText().toString())) {
            Toast.makeText(getContext(), getString(R.string.user_confirm_in_valid_code), Toast.LENGTH_SHORT).show();
            return;
        }
        // The text is read from the field a second time, and the dialog is not dismissed here.
        if (listener != null)
            listener.onMessage(codeField.getText().toString());
    }

    @org.androidannotations.annotations.Click(R.id.tvCancel)
    void onCancelClick() {
        dismiss();
    }

}
