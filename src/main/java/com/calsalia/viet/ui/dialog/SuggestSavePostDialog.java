/*
 * Asks in a bottom sheet whether to save the post, forwards yes to onAccept() and no to onReject()
 * on a PairCallbackAdapter, and closes on either answer.
 */
package com.calsalia.viet.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.Window;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.PairCallbackAdapter;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.dialog_suggest_save_post)
public class SuggestSavePostDialog extends BottomSheetDialogFragment {

    /**
     * Set through setListener() before showing; it is a plain field, so a recreated fragment has
     * none.
     */
    private PairCallbackAdapter listener;

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null) {
            return;
        }

        Dialog dialog = new Dialog(getActivity());
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public SuggestSavePostDialog setListener(PairCallbackAdapter listener) {
        this.listener = listener;
        return this;
    }

    @Click(R.id.tvYes)
    void onYesClick() {
        // Without a listener the dialog still runs dismiss(), but the answer is lost.
        if (listener != null) {
            listener.onAccept();
        }
        dismiss();
    }

    @Click(R.id.tvNo)
    void onNoClick() {
        // The reject callback runs before dismiss(), so the listener is called while the fragment
        // is still attached.
        if (listener != null) {
            listener.onReject();
        }
        dismiss();
    }
}
