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

import org.a.a.bw;

@org.a.a.r(a = R.layout.dialog_pick)
public class PickDialog extends DialogFragment {

	@bw(a = R.id.pickView)
	WheelView pickerView;

	private List<String> items;
	private IndexListener listener;
	private int selectedIndex = 0;

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(t(), R.style.BottomDialogTheme);
		if (dialog.getWindow() != null) {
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
		// The list is kept as given, not copied, and is read only when the view is set up. It must
		// be set before showing.
		this.items = items;
		return this;
	}

	@org.a.a.e_2
	void setupPicker() {
		pickerView.setOffset(2);
		pickerView.setItems(items);
		// selectedIndex should lie within items; nothing here clamps it.
		pickerView.setSeletion(selectedIndex);
	}

	@org.a.a.l(a = R.id.tvConfirm)
	void onConfirmClicked() {
		if (listener != null) {
			// A null listener still closes the dialog without reporting.
			listener.onIndexSelected(pickerView.getSeletedIndex());
		}
		a();
	}

	@org.a.a.l(a = R.id.tvCancel)
	void onCancelClicked() {
		a();
	}

	public PickDialog setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		return this;
	}
}
