/*
 * Concrete subclass that connects ExpiryDatePickerDialog to its layout. onCreate registers this
 * fragment with its own notifier, and onCreateView inflates the picker layout. onViewCreated fires
 * that notifier, so onViewChanged assigns both wheels, hooks confirm and cancel to the parent's
 * handlers and calls setupPickers. onDestroyView clears the root and wheel references, and a new
 * view is bound the same way.
 */
package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.views.WheelView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InjectedExpiryDatePickerDialog extends ExpiryDatePickerDialog implements HasViews, OnViewChangedListener {
	private View rootView;

	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

	public static class InjectedExpiryDatePickerDialogBuilder extends FragmentBuilder {
		/**
		 * Callers get the base type back and set the starting month, year and listener through its
		 * chained setters.
		 */
		public ExpiryDatePickerDialog build() {
			InjectedExpiryDatePickerDialog fragment_ = new InjectedExpiryDatePickerDialog();
			fragment_.setArguments(args);
			return fragment_;
		}

		public Object b() {
			return build();
		}
	}

	public static InjectedExpiryDatePickerDialog.InjectedExpiryDatePickerDialogBuilder newBuilder() {
		return new InjectedExpiryDatePickerDialog.InjectedExpiryDatePickerDialogBuilder();
	}

	private void initInjector(Bundle savedInstanceState) {
		// Runs while onCreate has viewInjector installed as the current notifier, so the
		// registration lands there.
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			// With the default null from Fragment.onCreateView, the picker layout is inflated
			// here, unattached.
			rootView = (View)inflater.inflate(R.layout.dialog_pick_cc_expired, container, false);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Deferred to here because internalFindViewById() needs rootView to be set.
		viewInjector.notifyViewChanged((HasViews)this);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// Both wheels are assigned here, before setupPickers runs at the end of this method.
		monthPicker = (WheelView)finder.internalFindViewById(R.id.pickerMonth);
		yearPicker = (WheelView)finder.internalFindViewById(R.id.pickerYear);
		View view_tvConfirm = finder.internalFindViewById(R.id.tvConfirm);
		View view_tvCancel = finder.internalFindViewById(R.id.tvCancel);
		// Click targets are null-checked because internalFindViewById returns null without a root
		// view.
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
		// Runs last, after the wheels and click listeners are in place, so the wheels start at the
		// indices set on the parent.
		setupPickers();
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		if (rootView == null) {
			return null;
		}
		return (T)rootView.findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The previous notifier is saved and restored around super.onCreate, so the swap lasts
		// only for this fragment's creation.
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
		initInjector(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousInjector);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping the references stops the fragment holding the destroyed hierarchy;
		// onViewChanged reassigns them for the next view.
		rootView = null;
		monthPicker = null;
		yearPicker = null;
	}
}
