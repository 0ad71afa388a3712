/*
 * Shows a titleless, transparent-backed rating dialog that is narrowed on each resume. Tapping
 * Done reports the chosen star count to the listener and then dismisses. Cancelling reports
 * through the listener's no-argument callback.
 */
package com.calsalia.viet.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RatingBar;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.ClickListener;
import com.calsalia.viet.util.ScreenUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_rating)
public class RatingDialog extends android.support.v4.app.DialogFragment {
    @ViewById(R.id.ratingBar)
    RatingBar ratingBar;

    private ClickListener listener;


    @Override
    public void onResume() {
        super.onResume();
        int width = ScreenUtils.getScreenWidth(getActivity());
        if (getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // The dialog is made 100 pixels narrower than the reported screen width, so 1080
            // becomes 980.
            width -= 100;
            params.width = width;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        if (dialog.getWindow() != null) {
            // requestFeature has to come before any content is set on the window, which is why it
            // runs here while the dialog is created.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    public RatingDialog setListener(ClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Click(R.id.tvDone)
    void submitRating() {
        // With no listener set, Done neither reports nor dismisses the dialog.
        if (listener != null) {
            // The cast drops any fraction, so a rating of 3.5 is reported as 3.
            listener.onClickAt((int) ratingBar.getRating());
            dismiss();
        }
    }



    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Back presses and outside touches reach this path, and the no-argument callback lets the
        // listener tell them apart from a submitted rating.
        if (listener != null) {
            listener.onClick();
        }
    }
}
