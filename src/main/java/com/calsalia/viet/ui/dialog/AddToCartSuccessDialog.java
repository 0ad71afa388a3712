/*
 * Shows a title-less dialog with a transparent background, whose content comes from the layout
 * named in the EFragment annotation. In onResume the dialog is widened to the screen width minus
 * 150. Both click handlers dismiss the dialog. Only the check-out handler then calls onAccept on
 * the listener stored by setListener, so the listener must be set before the user taps.
 */
package com.calsalia.viet.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.PairCallbackAdapter;
import com.calsalia.viet.util.ScreenUtils;

@org.androidannotations.annotations.EFragment(R.layout.dialog_add_item_to_cart_success)
public class AddToCartSuccessDialog extends android.support.v4.app.DialogFragment {

    /**
     * Null means the check-out button only closes the dialog.
     */
    private PairCallbackAdapter listener;

    @Override
    public void onResume() {
        super.onResume();
        int width = ScreenUtils.getScreenWidth(getActivity());
        if (getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // The window width is the screen width minus 150, so a width of 1080 gives 930; the
            // height keeps the value already in the window attributes.
            params.width = width - 150;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @android.support.annotation.NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        if (dialog.getWindow() != null) {
            // A window feature must be requested before the window gets content, which is why this
            // runs on the new dialog before it is returned.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    public AddToCartSuccessDialog setListener(PairCallbackAdapter listener) {
        this.listener = listener;
        return this;
    }

    @org.androidannotations.annotations.Click(R.id.tvKeepShopping)
    void onKeepShoppingClick() {
        dismiss();
    }

    @org.androidannotations.annotations.Click(R.id.tvCheckOut)
    void onCheckOutClick() {
        // The dialog is dismissed before the callback runs, so the callback acts with the dialog
        // already closing.
        dismiss();
        if (listener != null)
            listener.onAccept();
    }

}
