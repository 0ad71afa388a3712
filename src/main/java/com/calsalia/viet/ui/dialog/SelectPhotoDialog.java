package com.calsalia.viet.ui.dialog;

import android.support.design.widget.BottomSheetDialogFragment;

import com.calsalia.viet.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Lets the user choose between camera and gallery.
 */
@org.a.a.r(a = R.layout.dialog_select_photo)
public class SelectPhotoDialog extends BottomSheetDialogFragment {

    public interface SelectPhotoListener {
        void onSourceSelected(@PhotoSource int source);
    }

    /**
     * Source retention means the annotation exists only for compile-time checking; callers receive
     * a plain int, 0 or 1.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PhotoSource {

        int
                takePhoto = 0,
                choosePhoto = 1;
    }

    private SelectPhotoListener listener;

    public SelectPhotoDialog setListener(SelectPhotoListener listener) {
        this.listener = listener;
        return this;
    }

    @org.a.a.l(a = R.id.tvTakePhoto)
    void onTakePhotoClicked() {
        // Dismisses before reporting, so a listener can start the camera or picker without this
        // sheet in the way.
        a();
        if(listener != null)
            listener.onSourceSelected(PhotoSource.takePhoto);
    }

    @org.a.a.l(a = R.id.tvChoosePhoto)
    void onChoosePhotoClicked() {
        a();
        if(listener != null)
            listener.onSourceSelected(PhotoSource.choosePhoto);
    }

    @org.a.a.l(a = R.id.tvCancel)
    void onCancelClicked() {
        a();
    }
}
