package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;

import org.a.b.a.d_2;
import org.a.b.e.a_2;
import org.a.b.e.c_2;

/**
 * Subclass that only inflates dialog_loading as a fallback. Its layout has no views to bind, so
 * initInjector stays empty.
 */
public final class InjectedLoadingDialog extends LoadingDialog implements a_2 {
	private View rootView;

	private final c_2 viewInjector = new c_2();

	public static class InjectedLoadingDialogBuilder extends d_2 {
		public LoadingDialog build() {
			InjectedLoadingDialog fragment_ = new InjectedLoadingDialog();
			fragment_.g(a);
			return fragment_;
		}

		@Override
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
		// The parent's view is used when it exists; inflation is only a fallback.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = (View)inflater.inflate(R.layout.dialog_loading, container, false);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This runs with no views to bind, keeping the same lifecycle steps as the other dialogs.
		viewInjector.a(this);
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
		// The previous value is saved and restored around super.b, so the swap covers only this
		// call.
		c_2 previousInjector = c_2.a(viewInjector);
		initInjector(savedInstanceState);
		super.b(savedInstanceState);
		c_2.a(previousInjector);
	}

	@Override
	public void j() {
		super.j();
		// Releasing the root view means e() returns null after teardown instead of a stale view.
		rootView = null;
	}
}
