/*
 * Non-cancelable alert dialog with an optional header, a message and an optional cancel button,
 * all taken from fragment arguments. Once the views are bound, updateViews fills them in. OK
 * dismisses the dialog and then calls onConfirm on the listener. Cancel only dismisses. onResume
 * widens the window to the screen width minus 100.
 */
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

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EFragment(R.layout.dialog_alert)
public class AlertDialog extends android.support.v4.app.DialogFragment {

    /**
     * The header view is made visible only when this value is non-empty; otherwise the header
     * keeps its visibility from the layout.
     */
    @org.androidannotations.annotations.FragmentArg
    String header;

    @org.androidannotations.annotations.FragmentArg
    String title;

    /**
     * Defaults to false, which hides the cancel button.
     */
    @org.androidannotations.annotations.FragmentArg
    boolean showCancel;

    @ViewById(R.id.tvHeader)
    TextView headerView;

    @ViewById(R.id.tvTitle)
    TextView titleView;

    @ViewById(R.id.btnCancel)
    Button cancelButton;

    private OkListener listener;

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
        // With cancelable off, back presses and outside touches do not close the dialog; only the
        // buttons do, by calling dismiss.
        setCancelable(false);
        return dialog;
    }

    @org.androidannotations.annotations.AfterViews
    void updateViews() {
        if (!TextUtils.isEmpty(header)) {
            headerView.setText(header);
            headerView.setVisibility(View.VISIBLE);
        }
        // A null title is passed to setText as is, which leaves the text view empty.
        titleView.setText(title);
        // GONE rather than INVISIBLE, so the hidden cancel button takes no space in the row.
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
    }

    public AlertDialog setListener(OkListener listener) {
        this.listener = listener;
        return this;
    }

    @org.androidannotations.annotations.Click(R.id.btnOk)
    void onOkClick() {
        // The dialog is dismissed first; with no listener, OK simply closes it.
        dismiss();
        if (listener != null)
            listener.onConfirm();
    }

    @org.androidannotations.annotations.Click(R.id.btnCancel)
    void onCancelClick() {
        dismiss();
    }


    /**
     * Callback for the OK button. ConfirmBusinessRelationUpdateDialog uses the same type.
     */
    public interface OkListener {
        void onConfirm();
    }

}
