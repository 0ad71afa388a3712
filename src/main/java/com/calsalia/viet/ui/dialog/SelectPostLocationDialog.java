/*
 * Shows a centered dialog where the user picks zip-code or non-zip mode, optionally types a
 * contact number, and submits both to a TwoValueListener. setupViews() fills the title and ties
 * the zip field's enabled state to the radio group. onSubmit() checks the zip, builds the contact
 * value and chooses which callback to call. onCreateDialog() supplies a titleless, transparent
 * window, and onResume() sets its width from the screen width.
 */
package com.calsalia.viet.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.TwoValueListener;
import com.calsalia.viet.util.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_select_post_location)
public class SelectPostLocationDialog extends DialogFragment {

    @ViewById(R.id.radUseZipCode)
    RadioButton useZipCodeRadio;
    @ViewById(R.id.edtZipCode)
    EditText zipCodeInput;
    @ViewById(R.id.radGroup)
    RadioGroup radioGroup;
    @ViewById(R.id.edtNumerToContact)
    EditText contactNumberInput;

    @FragmentArg
    String title;

    @ViewById(R.id.tvTitle)
    TextView titleText;

    private TwoValueListener listener;

    @Override
    public void onResume() {
        super.onResume();
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());

        if (getDialog().getWindow() != null) {
            // Make the dialog 100 px narrower than the screen.
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // With a screen 1080 px wide, the width becomes 980 px.
            params.width = screenWidth - 100;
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

    public SelectPostLocationDialog setListener(TwoValueListener listener) {
        this.listener = listener;
        return this;
    }

    @AfterViews
    void setupViews() {
        titleText.setText(title);
        // The listener fires only on later changes, so the zip field's first enabled state comes
        // from the layout.
        radioGroup.setOnCheckedChangeListener((group, checkedId) ->
                zipCodeInput.setEnabled(checkedId == R.id.radUseZipCode)
        );
    }

    @Click(R.id.btnSubmit)
    void onSubmit() {
        // In zip mode an empty zip shows an alert and leaves this dialog open with nothing
        // reported.
        if (useZipCodeRadio.isChecked() && TextUtils.isEmpty(zipCodeInput.getText())) {
            AlertDialogBinder.newBuilder()
                    .message(getString(R.string.dialog_done_post_invalid_zipcode_msg))
                    .create()
                    .show(getChildFragmentManager(), "");
        } else {
            // Input that is only whitespace becomes null and other input is trimmed: "  " gives
            // null, " 555 " gives "555".
            String contactNumber = TextUtils.isEmpty(contactNumberInput.getText().toString().trim()) ?
                    null : contactNumberInput.getText().toString().trim();

            if (listener != null) {
                // The zip is passed untrimmed; the dialog closes after either callback, or with no
                // callback when no listener is set.
                if (useZipCodeRadio.isChecked()) {
                    listener.onTextPair(zipCodeInput.getText().toString(), contactNumber);
                } else {
                    listener.onText(contactNumber);
                }
            }

            dismiss();
        }
    }
}
