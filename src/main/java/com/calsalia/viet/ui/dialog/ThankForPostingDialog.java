/*
 * Shows a titleless thank-you dialog with close and share controls, and calls onReject() on its
 * PairCallbackAdapter whenever the dialog is dismissed. Both click handlers end in dismiss(), so
 * each also leads to onReject(); nothing in this class calls onAccept().
 */
package com.calsalia.viet.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.share.widget.ShareButton;
import com.calsalia.viet.R;
import com.calsalia.viet.listeners.PairCallbackAdapter;
import com.calsalia.viet.util.ScreenUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_thank_for_posting)
public class ThankForPostingDialog extends DialogFragment {

    /**
     * Bound by ThankForPostingDialogBinder from btnFBShare; the share click is taken by the
     * llFBShare view instead.
     */
    @ViewById(R.id.btnFBShare)
    ShareButton shareButton;

    private PairCallbackAdapter listener;

    @Override
    public void onResume() {
        super.onResume();
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());

        if (getDialog().getWindow() != null) {
            // Make the dialog 150 px narrower than the screen.
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // With a screen 1080 px wide, the width becomes 930 px.
            params.width = screenWidth - 150;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return dialog;
    }


    public ThankForPostingDialog setListener(PairCallbackAdapter listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal that reaches onDismiss(), including the close and share clicks,
        // so the listener cannot tell them apart.
        if (listener != null) {
            listener.onReject();
        }
    }

    @Click(R.id.imgClose)
    void onCloseClick() {
        dismiss();
    }

    @Click(R.id.llFBShare)
    void onShareClick() {
        dismiss();
        Toast.makeText(getContext(), "Confirm: What thing needs to be shared?", Toast.LENGTH_SHORT).show();
    }
}
