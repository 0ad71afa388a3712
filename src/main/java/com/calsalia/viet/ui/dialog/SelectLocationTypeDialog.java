/*
 * Bottom sheet with three choices. Show info reports true to the ToggleListener, do not show
 * reports false, and cancel closes it without any callback. For the two toggle choices, the
 * listener is called before dismiss.
 */
package com.calsalia.viet.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.Window;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.ToggleListener;

@org.androidannotations.annotations.EFragment(R.layout.dialog_select_location_type)
public class SelectLocationTypeDialog extends BottomSheetDialogFragment {

    /**
     * Optional; without it the toggle buttons only close the sheet.
     */
    private ToggleListener locationTypeListener;

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            Dialog dialog = new Dialog(getActivity());
            if (dialog.getWindow() != null) {
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
        }
    }

    public SelectLocationTypeDialog setListener(ToggleListener listener) {
        this.locationTypeListener = listener;
        return this;
    }

    @org.androidannotations.annotations.Click(R.id.tvShowInfo)
    void onShowInfoClicked() {
        // Notified before dismissing, so the listener runs while the sheet is still attached.
        if(locationTypeListener != null)
            locationTypeListener.onToggled(true);
        dismiss();
    }

    @org.androidannotations.annotations.Click(R.id.tvDoNotShowInfo)
    void onDoNotShowClicked() {
        if(locationTypeListener != null)
            locationTypeListener.onToggled(false);
        dismiss();
    }

    @org.androidannotations.annotations.Click(R.id.tvCancel)
    void onCancelClicked() {
        // No callback here, so the listener cannot tell cancelling from never having opened the
        // sheet.
        dismiss();
    }
}
