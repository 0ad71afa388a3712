/*
 * Bottom-aligned dialog showing one wheel of strings and reporting the chosen index. Callers set
 * the items, listener and starting index through chained setters before the view is created.
 * setupPicker loads them into the wheel, confirm reports the wheel's index and closes the dialog,
 * and cancel just closes it.
 */
package com.calsalia.viet.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;

import java.util.List;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.IndexListener;
import com.calsalia.viet.views.WheelView;

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EFragment(R.layout.dialog_pick)
public class PickDialog extends DialogFragment {

	@ViewById(R.id.pickView)
	WheelView pickerView;

	/**
	 * Read only in setupPicker, so items set after the view exists are not shown.
	 */
	private List<String> items;
	private IndexListener listener;
	/**
	 * Starting position, also applied only when setupPicker runs.
	 */
	private int selectedIndex = 0;

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getContext(), R.style.BottomDialogTheme);
		if (dialog.getWindow() != null) {
			// Requested before any content is set, as Android requires.
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		return dialog;
	}

	public PickDialog setListener(IndexListener listener) {
		this.listener = listener;
		return this;
	}

	public PickDialog setItems(List<String> items) {
		this.items = items;
		return this;
	}

	@org.androidannotations.annotations.AfterViews
	void setupPicker() {
		pickerView.setOffset(2);
		pickerView.setItems(items);
		pickerView.setSeletion(selectedIndex);
	}

	@org.androidannotations.annotations.Click(R.id.tvConfirm)
	void onConfirmClicked() {
		if (listener != null) {
			// The index refers to the list given to setItems, so the listener looks the value up
			// there.
			listener.onIndexSelected(pickerView.getSeletedIndex());
		}
		// Closes whether or not a listener was set.
		dismiss();
	}

	@org.androidannotations.annotations.Click(R.id.tvCancel)
	void onCancelClicked() {
		dismiss();
	}

	public PickDialog setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		return this;
	}
}
