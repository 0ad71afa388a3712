/*
 * Non-cancelable yes/no dialog that shows a title passed in as a fragment argument; updateTitle
 * copies it into the title view once the views are bound. The btnDelete button dismisses the
 * dialog and then calls onAccept on the callback set through setCallback. Cancel only dismisses.
 * onResume widens the window to the screen width minus 100.
 */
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

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EFragment(R.layout.dialog_confirm)
public class ConfirmDialog extends android.support.v4.app.DialogFragment {

    /**
     * The binding subclass restores this field from the arguments in onCreate, before the view
     * exists; null shows empty text.
     */
    @org.androidannotations.annotations.FragmentArg
    String title;

    @ViewById(R.id.tvTitle)
    TextView titleView;

    /**
     * Null means confirm only closes the dialog.
     */
    private PairCallbackAdapter listener;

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
        dialog.setContentView(R.layout.dialog_alert);
        // Back presses and outside touches do not close the dialog; only the two buttons do.
        setCancelable(false);
        return dialog;
    }

    @org.androidannotations.annotations.AfterViews
    void updateTitle() {
        // Needs titleView to be bound, which is why it runs only after the views exist.
        titleView.setText(title);
    }

    public ConfirmDialog setCallback(PairCallbackAdapter listener) {
        this.listener = listener;
        return this;
    }

    /**
     * A click on btnDelete counts as the confirming answer.
     */
    @org.androidannotations.annotations.Click(R.id.btnDelete)
    void onConfirmClick() {
        dismiss();
        // The callback runs after dismiss and is skipped when none was set.
        if (listener != null)
            listener.onAccept();
    }

    @org.androidannotations.annotations.Click(R.id.btnCancel)
    void onCancelClick() {
        dismiss();
    }


}
