/*
 * Concrete subclass that binds ConfirmUserDialog to the confirm-user layout. onCreate creates an
 * AppPrefs for userSession and registers this fragment with its own notifier, and onCreateView
 * inflates the layout. onViewCreated then assigns phoneField, routes the send and cancel views to
 * onConfirmClick and onCancelClick, and calls fillPhone. onDestroyView clears the cached root and
 * field so the next view is bound from scratch.
 */
package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calsalia.viet.R;
import com.calsalia.viet.util.AppPrefs;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfirmUserDialog2 extends ConfirmUserDialog implements HasViews, OnViewChangedListener {
	private View rootView;

	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

	public static class ConfirmUserDialogBuilder extends FragmentBuilder {
		/**
		 * The builder's args bundle becomes the fragment's arguments as is; this builder sets no
		 * keys of its own.
		 */
		public ConfirmUserDialog build() {
			ConfirmUserDialog2 fragment_ = new ConfirmUserDialog2();
			fragment_.setArguments(args);
			return fragment_;
		}

		public Object b() {
			return build();
		}
	}

	public static ConfirmUserDialog2.ConfirmUserDialogBuilder newBuilder() {
		return new ConfirmUserDialog2.ConfirmUserDialogBuilder();
	}

	private void initInjector(Bundle savedInstanceState) {
		// Created from getActivity() in onCreate before super.onCreate, so userSession is set
		// before the parent's creation code and before any view binding.
		userSession = new AppPrefs(getActivity());
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			// Fragment.onCreateView returns null by default, so the layout is inflated here
			// without attaching it to container.
			rootView = (View)inflater.inflate(R.layout.dialog_confirm_user, container, false);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding runs only after the view exists, because internalFindViewById() returns null while rootView is
		// null.
		viewInjector.notifyViewChanged((HasViews)this);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		phoneField = (EditText)finder.internalFindViewById(R.id.edtPhone);
		// Send and cancel are needed only for their click listeners, so they stay local; each is
		// null-checked because internalFindViewById can return null.
		View view_tvSend = finder.internalFindViewById(R.id.tvSend);
		View view_tvCancel = finder.internalFindViewById(R.id.tvCancel);
		if (view_tvSend != null) {
			view_tvSend.setOnClickListener(new View.OnClickListener() { 
				public void onClick(View view) {
					onConfirmClick(); 
				} 
			} 
			);
		}
		if (view_tvCancel != null) {
			view_tvCancel.setOnClickListener(new View.OnClickListener() { 
				public void onClick(View view) {
					onCancelClick(); 
				} 
			} 
			);
		}
		// fillPhone runs after phoneField has been assigned.
		fillPhone();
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
		// Swapping in viewInjector makes the registration in initInjector attach to this fragment;
		// the previous notifier is put back once super.onCreate returns.
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
		initInjector(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousInjector);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		rootView = null;
		phoneField = null;
	}
}
