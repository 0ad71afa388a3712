package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.views.WheelView;

import org.a.b.a.d_2;
import org.a.b.e.a_2;
import org.a.b.e.b_2;
import org.a.b.e.c_2;

/**
 * Subclass that binds both wheels and the confirm and cancel buttons, then fills the wheels.
 */
public final class InjectedExpiryDatePickerDialog extends ExpiryDatePickerDialog implements a_2, b_2 {
	private View rootView;

	private final c_2 viewInjector = new c_2();

	public static class InjectedExpiryDatePickerDialogBuilder extends d_2 {
		public ExpiryDatePickerDialog build() {
			InjectedExpiryDatePickerDialog fragment_ = new InjectedExpiryDatePickerDialog();
			fragment_.g(a);
			return fragment_;
		}

		@Override
		public Object b() {
			return build();
		}
	}

	public static InjectedExpiryDatePickerDialog.InjectedExpiryDatePickerDialogBuilder newBuilder() {
		return new InjectedExpiryDatePickerDialog.InjectedExpiryDatePickerDialogBuilder();
	}

	private void initInjector(Bundle savedInstanceState) {
		c_2.a((b_2)this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			// Inflated only when the parent supplies no view.
			rootView = (View)inflater.inflate(R.layout.dialog_pick_cc_expired, container, false);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Deferred to here because e() needs rootView to be set.
		viewInjector.a((a_2)this);
	}

	@Override
	public void a(a_2 finder) {
		monthPicker = (WheelView)finder.e(R.id.pickerMonth);
		yearPicker = (WheelView)finder.e(R.id.pickerYear);
		View view_tvConfirm = finder.e(R.id.tvConfirm);
		View view_tvCancel = finder.e(R.id.tvCancel);
		// Missing buttons are skipped silently.
		if (view_tvConfirm != null) {
			view_tvConfirm.setOnClickListener(new View.OnClickListener() { 
				public void onClick(View view) {
					onConfirmClicked(); 
				} 
			} 
			);
		}
		if (view_tvCancel != null) {
			view_tvCancel.setOnClickListener(new View.OnClickListener() { 
				public void onClick(View view) {
					onCancelClicked(); 
				} 
			} 
			);
		}
		// Called after the wheels are assigned, since setupPickers writes to them.
		setupPickers();
	}

	@Override
	public <T extends View> T e(int id) {
		if (rootView == null) {
			return null;
		}
		return (T)rootView.findViewById(id);
	}

	@Override
	public void b(Bundle savedInstanceState) {
		// The previous value is restored after super.b, so the setup stays within this call.
		c_2 previousInjector = c_2.a(viewInjector);
		initInjector(savedInstanceState);
		super.b(savedInstanceState);
		c_2.a(previousInjector);
	}

	@Override
	public void j() {
		// Nulls the wheels so no reference to a destroyed view is kept.
		super.j();
		rootView = null;
		monthPicker = null;
		yearPicker = null;
	}
}
