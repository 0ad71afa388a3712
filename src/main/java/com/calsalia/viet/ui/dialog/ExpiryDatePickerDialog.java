/*
 * Bottom-aligned dialog with two wheels, one for the month and one for the year, that reports the
 * chosen pair when confirmed. Callers set the listener and the starting indices before the view
 * exists. setupPickers fills the wheels once the views are bound. The confirm click passes the two
 * wheel indices to the listener and closes the dialog, while cancel only closes it.
 */
package com.calsalia.viet.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.RangeListener;
import com.calsalia.viet.views.WheelView;

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EFragment(R.layout.dialog_pick_cc_expired)
public class ExpiryDatePickerDialog extends DialogFragment {

	@ViewById(R.id.pickerMonth)
	WheelView monthPicker;

	@ViewById(R.id.pickerYear)
	WheelView yearPicker;

	private RangeListener dateSelectedListener;
	/**
	 * Starting positions are read only in setupPickers, so changing them after the view is created
	 * does not move the wheels.
	 */
	private int selectedMonthIndex = 0;
	private int selectedYearIndex = 0;

	private List<String> monthItems() {
		List<String> monthItems = new ArrayList<>();
		// Produces 12 labels of the form "number - name", taking name i - 1 from the month string
		// array, which therefore needs at least 12 entries.
		for (int i = 1; i <= 12; i++) {
			monthItems.add(i + " - " + getResources().getStringArray(R.array.month)[i - 1]);
		}
		return monthItems;
	}

	private List<String> yearItems() {
		List<String> yearItems = new ArrayList<>();
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		// Eleven entries, from the current year through ten years ahead; year index 0 is the
		// current year and index 10 the last one.
		for (int i = currentYear; i <= currentYear + 10; i++) {
			yearItems.add(String.valueOf(i));
		}
		return yearItems;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getContext(), R.style.BottomDialogTheme);
		if (dialog.getWindow() != null) {
			// Requested while the new dialog has no content yet, as Android requires for window
			// features.
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		return dialog;
	}

	public ExpiryDatePickerDialog setDateSelectedListener(RangeListener dateSelectedListener) {
		this.dateSelectedListener = dateSelectedListener;
		return this;
	}

	@org.androidannotations.annotations.AfterViews
	void setupPickers() {
		monthPicker.setOffset(2);
		monthPicker.setItems(monthItems());
		monthPicker.setSeletion(selectedMonthIndex);

		yearPicker.setOffset(2);
		yearPicker.setItems(yearItems());
		yearPicker.setSeletion(selectedYearIndex);
	}

	@org.androidannotations.annotations.Click(R.id.tvConfirm)
	void onConfirmClicked() {
		if (dateSelectedListener != null) {
			// Passes the wheels' indices rather than the label text, so the listener has to map
			// them back against lists built the same way.
			dateSelectedListener.onRangeChanged(monthPicker.getSeletedIndex(), yearPicker.getSeletedIndex());
		}
		// Dismisses whether or not a listener was set.
		dismiss();
	}

	@org.androidannotations.annotations.Click(R.id.tvCancel)
	void onCancelClicked() {
		dismiss();
	}

	public ExpiryDatePickerDialog setSelectedMonth(int selectedMonthIndex) {
		this.selectedMonthIndex = selectedMonthIndex;
		return this;
	}

	public ExpiryDatePickerDialog setSelectedYear(int selectedYearIndex) {
		this.selectedYearIndex = selectedYearIndex;
		return this;
	}
}
