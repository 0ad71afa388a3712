/*
 * Dialog that reads a code from its text field and sends it through ApiClient.addBusiness when the
 * confirm button is tapped. When the request succeeds, the same code string goes to the
 * NameListener. The cancel view is bound straight to dismiss.
 */
package com.calsalia.viet.ui.dialog;

import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.calsalia.viet.R;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.client.ResponseCallback;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.listeners.NameListener;

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EFragment(R.layout.dialog_add_business)
public class EnterCodeDialog extends DialogFragment {

    @ViewById(R.id.edtCode)
    EditText codeInput;

    private NameListener listener;

    public void setListener(NameListener listener) {
        this.listener = listener;
    }

    /**
     * Overridden only so the click annotation can tie the cancel view to the normal dismiss
     * behaviour.
     */
    @Override
    @org.androidannotations.annotations.Click(R.id.tvCancel)
    public void dismiss() {
        super.dismiss();
    }

    @org.androidannotations.annotations.Click(R.id.btnConfirm)
    void submitCode() {
        // The text is sent exactly as typed, with no trimming and no empty check. It is final so
        // the anonymous callback can report the same value.
        final String code = codeInput.getText().toString();
        ApiClient.getInstance()
                .addBusiness(code)
                .enqueue(new ResponseCallback<BaseResponse>(getContext()) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Only onSuccess is overridden here. With no listener set, the request
                        // still runs but nothing is reported.
                        if (listener != null) {
                            listener.onName(code);
                        }
                    }
                });
    }
}
