/*
 * Non-cancellable prompt asking the user to sign in, resized to the screen width minus 100 on each
 * resume. OK dismisses it, starts SplashActivity_ with setShowControl(true) and finishes the
 * hosting activity. Later dismisses it and reports onReject to a PairCallbackAdapter. The OK path
 * never touches the listener.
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
import com.calsalia.viet.listeners.PairCallbackAdapter;
import com.calsalia.viet.ui.welcome.SplashActivity_;
import com.calsalia.viet.util.ScreenUtils;

@org.androidannotations.annotations.EFragment(R.layout.dialog_request_sign_in)
public class RequestSignInDialog extends DialogFragment {

    /**
     * Used only by the Later button; onAccept is never called from this class.
     */
    private PairCallbackAdapter listener;

    @Override
    public void onResume() {
        super.onResume();
        int dialogWidth = ScreenUtils.getScreenWidth(getActivity());
        if (getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // For example, a reported screen width of 720 gives a dialog width of 620.
            params.width = dialogWidth - 100;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        if (dialog.getWindow() != null) {
            // requestFeature has to come before the setContentView below, or the window throws.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.dialog_request_sign_in);
        setCancelable(false);
        return dialog;
    }

    public RequestSignInDialog setListener(PairCallbackAdapter listener) {
        this.listener = listener;
        return this;
    }

    @org.androidannotations.annotations.Click(R.id.btnOk)
    void onOkClicked() {
        dismiss();
        // The activity may already be gone, in which case the restart is skipped. Finishing the
        // current activity right after starting the splash screen keeps it from staying
        // underneath.
        if(getActivity() != null) {
            SplashActivity_.intent(getActivity())
                    .setShowControl(true)
                    .start();
            getActivity().finish();
        }
    }

    @org.androidannotations.annotations.Click(R.id.btnLater)
    void onLaterClicked() {
        dismiss();
        // Dismissal happens whether or not a listener is set; only the callback depends on it.
        if(listener != null)
            listener.onReject();
    }
}
