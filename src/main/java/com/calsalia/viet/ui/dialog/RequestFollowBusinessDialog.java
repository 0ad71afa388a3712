/*
 * Bottom sheet that shows a business name, passed in as a fragment argument, and asks the user to
 * confirm or decline. The choice goes to a PairCallbackAdapter as onAccept or onReject.
 */
package com.calsalia.viet.ui.dialog;

import android.support.design.widget.BottomSheetDialogFragment;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.PairCallbackAdapter;

import org.androidannotations.annotations.ViewById;

/**
 * @description Open confirm following business
 */

@org.androidannotations.annotations.EFragment(R.layout.dialog_request_follow_business)
public class RequestFollowBusinessDialog extends BottomSheetDialogFragment {

    /**
     * Filled from the arguments bundle before the views are bound, so it stays null when the
     * dialog is built without a name.
     */
    @org.androidannotations.annotations.FragmentArg
    String businessName;

    @ViewById(R.id.tvBusinessName)
    TextView businessNameView;

    private PairCallbackAdapter listener;

    /**
     * Returns this so the listener can be chained onto the built dialog before it is shown.
     */
    public RequestFollowBusinessDialog setListener(PairCallbackAdapter listener) {
        this.listener = listener;
        return this;
    }

    @org.androidannotations.annotations.AfterViews
    void bindBusinessName() {
        businessNameView.setText(businessName);
    }

    @org.androidannotations.annotations.Click(R.id.tvYes)
    void onYesClicked() {
        // The sheet is dismissed first and the listener is notified after. With no listener, a tap
        // only closes the sheet.
        dismiss();
        if(listener != null)
            listener.onAccept();
    }

    @org.androidannotations.annotations.Click(R.id.tvNo)
    void onNoClicked() {
        dismiss();
        if(listener != null)
            listener.onReject();
    }
}
