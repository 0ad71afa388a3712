/*
 * Concrete subclass that gives LoadingDialog a root view to inflate and search. onCreateView
 * inflates the loading layout when the parent returns none, and internalFindViewById searches
 * inside that root. onCreate installs this fragment's notifier only for the span of
 * super.onCreate. There are no fields to bind and no click handlers, so initInjector registers
 * nothing.
 */
package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InjectedLoadingDialog extends LoadingDialog implements HasViews {
	private View rootView;

	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

	public static class InjectedLoadingDialogBuilder extends FragmentBuilder {
		/**
		 * The builder passes its args bundle through unchanged; LoadingDialog reads no arguments.
		 */
		public LoadingDialog build() {
			InjectedLoadingDialog fragment_ = new InjectedLoadingDialog();
			fragment_.setArguments(args);
			return fragment_;
		}

		public Object b() {
			return build();
		}
	}

	public static InjectedLoadingDialog.InjectedLoadingDialogBuilder newBuilder() {
		return new InjectedLoadingDialog.InjectedLoadingDialogBuilder();
	}

	private void initInjector(Bundle savedInstanceState) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			// Fragment.onCreateView returns null by default, so this inflation is what supplies
			// the view.
			rootView = (View)inflater.inflate(R.layout.dialog_loading, container, false);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewInjector.notifyViewChanged(this);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Before onCreateView runs, or after onDestroyView, there is no root, so every lookup
		// yields null.
		if (rootView == null) {
			return null;
		}
		return (T)rootView.findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Same swap-and-restore as the other dialogs, which leaves the outer notifier current once
		// super.onCreate returns.
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
		initInjector(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousInjector);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releasing the root view means internalFindViewById() returns null after teardown instead of a stale view.
		rootView = null;
	}
}
