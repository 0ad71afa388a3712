/*
 * Concrete subclass that binds PickDialog to its layout. onCreate registers this fragment with its
 * own notifier while super.onCreate runs, and onCreateView inflates the pick layout. onViewCreated
 * fires the notifier, so onViewChanged assigns the wheel, routes confirm and cancel to the
 * parent's handlers and calls setupPicker. onDestroyView releases the root and wheel so the next
 * view is bound afresh.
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

public final class InjectedPickDialog extends PickDialog implements HasViews, OnViewChangedListener {
	private View rootView;

	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

	public static class InjectedPickDialogBuilder extends FragmentBuilder {
		/**
		 * The item list, listener and starting index are set on the returned PickDialog through
		 * its chained setters, not through arguments.
		 */
		public PickDialog build() {
			InjectedPickDialog fragment_ = new InjectedPickDialog();
			fragment_.setArguments(args);
			return fragment_;
		}

		public Object b() {
			return build();
		}
	}

	public static InjectedPickDialog.InjectedPickDialogBuilder newBuilder() {
		return new InjectedPickDialog.InjectedPickDialogBuilder();
	}

	private void initInjector(Bundle savedInstanceState) {
		// Registers with the notifier that onCreate installed just before this call.
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			// Fragment.onCreateView returns null by default, so the pick layout is inflated here
			// without attaching it.
			rootView = (View)inflater.inflate(R.layout.dialog_pick, container, false);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding waits for the view, because internalFindViewById() returns null without rootView.
		viewInjector.notifyViewChanged((HasViews)this);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// pickerView must be set before setupPicker runs at the end of this method.
		pickerView = (WheelView)finder.internalFindViewById(R.id.pickView);
		View view_tvConfirm = finder.internalFindViewById(R.id.tvConfirm);
		View view_tvCancel = finder.internalFindViewById(R.id.tvCancel);
		// Both click targets are null-checked, since internalFindViewById may return null.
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
		// Runs after the wheel and listeners are in place, so the items and index set on the
		// parent reach the wheel.
		setupPicker();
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
		// The notifier is restored after super.onCreate, so the swap covers only this fragment's
		// creation.
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
		initInjector(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousInjector);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the references releases the destroyed view; they are reassigned when a new view
		// is bound.
		rootView = null;
		pickerView = null;
	}
}
