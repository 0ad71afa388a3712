/*
 * Asks in a bottom sheet whether to use the current region or a different one, reports the choice
 * as a boolean to a FlagListener and then closes; cancel closes without a report.
 */
package com.calsalia.viet.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.Window;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.FlagListener;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment(R.layout.dialog_select_region_type)
public class RegionTypeDialog extends BottomSheetDialogFragment {
    private FlagListener listener;

    /**
     * Filled from the arguments by RegionTypeDialogBinder; as a Boolean it stays null when the
     * builder never set it.
     */
    @FragmentArg
    Boolean showInfo;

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

    public RegionTypeDialog setListener(FlagListener listener) {
        this.listener = listener;
        return this;
    }

    @Click(R.id.tvCurrentRegion)
    void onCurrentRegionClick() {
        // A missing listener is skipped but the sheet still closes, so the choice is lost.
        if (listener != null) {
            listener.onFlag(true);
        }
        dismiss();
    }

    @Click(R.id.tvDifferentRegion)
    void onDifferentRegionClick() {
        if (listener != null) {
            listener.onFlag(false);
        }
        dismiss();
    }

    @Click(R.id.tvCancel)
    void onCancelClick() {
        // Closes without calling the listener, so callers get no onFlag for a cancel.
        dismiss();
    }
}
