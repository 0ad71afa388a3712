/*
 * Untitled, transparent dialog that cannot be cancelled, used to block the screen while work runs.
 * Callers synchronize on LOCK while showing it. isLoadingShowing reports whether it is currently
 * visible and attached.
 */
package com.calsalia.viet.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.view.WindowManager;

import com.calsalia.viet.R;

@org.androidannotations.annotations.EFragment(R.layout.dialog_loading)
public class LoadingDialog extends DialogFragment {
	/**
	 * Shared static monitor; it serializes only code that synchronizes on it, as the follow flow
	 * does when showing the dialog.
	 */
	public static final Object LOCK = new Object();

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		if (dialog.getWindow() != null) {
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		dialog.setContentView(R.layout.dialog_loading);
		// Neither the back key nor an outside touch closes it, so it stays until dismiss is
		// called.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	public boolean isLoadingShowing() {
		// All three must hold: a dialog exists, it is showing, and the fragment is added; a
		// dismissed or detached fragment reports false.
		return getDialog() != null && getDialog().isShowing() && isAdded();
	}
}
