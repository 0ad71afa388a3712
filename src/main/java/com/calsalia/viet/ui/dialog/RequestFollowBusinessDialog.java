package com.calsalia.viet.ui.dialog;

import android.support.design.widget.BottomSheetDialogFragment;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.PairCallbackAdapter;

import org.a.a.bw;

/**
 * @description Open confirm following business
 */

@org.a.a.r(a = R.layout.dialog_request_follow_business)
public class RequestFollowBusinessDialog extends BottomSheetDialogFragment {

    @org.a.a.ab
    String businessName;

    @bw(a = R.id.tvBusinessName)
    TextView businessNameView;

    private PairCallbackAdapter listener;

    public RequestFollowBusinessDialog setListener(PairCallbackAdapter listener) {
        this.listener = listener;
        return this;
    }

    @org.a.a.e_2
    void bindBusinessName() {
        businessNameView.setText(businessName);
    }

    /**
     * The dialog is dismissed before the listener runs, so a listener that opens another dialog
     * does not stack it on this one.
     */
    @org.a.a.l(a = R.id.tvYes)
    void onYesClicked() {
        a();
        if(listener != null)
            listener.onAccept();
    }

    /**
     * Same order as the yes path: dismiss first, then report the rejection if a listener is set.
     */
    @org.a.a.l(a = R.id.tvNo)
    void onNoClicked() {
        a();
        if(listener != null)
            listener.onReject();
    }
}
