package com.calsalia.viet.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.PairCallbackAdapter;
import com.calsalia.viet.util.ScreenUtils;

/**
 * The layout is inflated by the generated binder subclass, so instances should come from its
 * builder rather than from this constructor.
 */
@org.a.a.r(a = R.layout.dialog_add_item_to_cart_success)
public class AddToCartSuccessDialog extends android.support.v4.app.l {

    private PairCallbackAdapter listener;

    @Override
    public void T() {
        super.T();
        int width = ScreenUtils.getScreenWidth(v());
        if (c().getWindow() != null) {
            WindowManager.LayoutParams params = c().getWindow().getAttributes();
            // The dialog is made 150 pixels narrower than the screen, for example 1080 wide gives
            // 930; this runs on every resume so the width follows the current screen.
            params.width = width - 150;
            c().getWindow().setAttributes(params);
        }
    }

    @android.support.annotation.af
    @Override
    public Dialog a(Bundle savedInstanceState) {
        // The title feature must be requested before any content is set, which is why it happens
        // here and not in the resume step.
        Dialog dialog = new Dialog(v());
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    public AddToCartSuccessDialog setListener(PairCallbackAdapter listener) {
        this.listener = listener;
        return this;
    }

    @org.a.a.l(a = R.id.tvKeepShopping)
    void onKeepShoppingClick() {
        a();
    }

    /**
     * The dialog is dismissed before the listener runs, so the listener sees it already closing;
     * with no listener, the click only closes it.
     */
    @org.a.a.l(a = R.id.tvCheckOut)
    void onCheckOutClick() {
        a();
        if (listener != null)
            listener.onAccept();
    }

}
