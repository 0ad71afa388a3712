/*
 * Bottom sheet offering to take a photo or choose one. Either choice dismisses the sheet and then
 * passes a PhotoSource value to the SelectPhotoListener. Cancel only dismisses.
 */
package com.calsalia.viet.ui.dialog;

import android.support.design.widget.BottomSheetDialogFragment;

import com.calsalia.viet.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@org.androidannotations.annotations.EFragment(R.layout.dialog_select_photo)
public class SelectPhotoDialog extends BottomSheetDialogFragment {

    public interface SelectPhotoListener {
        void onSourceSelected(@PhotoSource int source);
    }

    /**
     * Kept in source only, so at run time the value is a plain int: 0 for taking a photo, 1 for
     * choosing one.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PhotoSource {

        /**
         * Fields in an annotation body are implicitly public static final, so callers compare
         * against PhotoSource.takePhoto and PhotoSource.choosePhoto.
         */
        int
                takePhoto = 0,
                choosePhoto = 1;
    }

    private SelectPhotoListener listener;

    public SelectPhotoDialog setListener(SelectPhotoListener listener) {
        this.listener = listener;
        return this;
    }

    @org.androidannotations.annotations.Click(R.id.tvTakePhoto)
    void onTakePhotoClicked() {
        dismiss();
        // With no listener set, the tap just closes the sheet.
        if(listener != null)
            listener.onSourceSelected(PhotoSource.takePhoto);
    }

    @org.androidannotations.annotations.Click(R.id.tvChoosePhoto)
    void onChoosePhotoClicked() {
        dismiss();
        if(listener != null)
            listener.onSourceSelected(PhotoSource.choosePhoto);
    }

    @org.androidannotations.annotations.Click(R.id.tvCancel)
    void onCancelClicked() {
        // No callback, so the listener hears nothing when the user backs out.
        dismiss();
    }
}
