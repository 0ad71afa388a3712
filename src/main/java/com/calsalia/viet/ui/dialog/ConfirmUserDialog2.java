package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calsalia.viet.R;
import com.calsalia.viet.util.AppPrefs;

import org.a.b.a.d_2;
import org.a.b.e.a_2;
import org.a.b.e.b_2;
import org.a.b.e.c_2;

/**
 * Subclass that inflates dialog_confirm_user itself when the parent returns no view, binds the
 * phone field and both buttons, then calls fillPhone.
 */
public final class ConfirmUserDialog2 extends ConfirmUserDialog implements a_2, b_2 {
	private View rootView;

	private final c_2 viewInjector = new c_2();

	public static class ConfirmUserDialogBuilder extends d_2 {
		public ConfirmUserDialog build() {
			ConfirmUserDialog2 fragment_ = new ConfirmUserDialog2();
			fragment_.g(a);
			return fragment_;
		}

		@Override
		public Object b() {
			return build();
		}
	}

	public static ConfirmUserDialog2.ConfirmUserDialogBuilder newBuilder() {
		return new ConfirmUserDialog2.ConfirmUserDialogBuilder();
	}

	/**
	 * Replaces userSession with a new AppPrefs on every run, so it must come before super.b runs.
	 */
	private void initInjector(Bundle savedInstanceState) {
		userSession = new AppPrefs(v());
		c_2.a((b_2)this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A non-null view from the parent wins; the layout is inflated only as a fallback.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = (View)inflater.inflate(R.layout.dialog_confirm_user, container, false);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding runs only after the view exists, because e() returns null while rootView is
		// null.
		viewInjector.a((a_2)this);
	}

	@Override
	public void a(a_2 finder) {
		phoneField = (EditText)finder.e(R.id.edtPhone);
		View view_tvSend = finder.e(R.id.tvSend);
		View view_tvCancel = finder.e(R.id.tvCancel);
		// Missing buttons are skipped rather than failing, so a layout without them still opens.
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
		// Runs last so phoneField is already assigned when fillPhone uses it.
		fillPhone();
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
		// The value returned here is restored at the end, so this setup stays scoped to this call
		// even if calls nest.
		c_2 previousInjector = c_2.a(viewInjector);
		initInjector(savedInstanceState);
		super.b(savedInstanceState);
		c_2.a(previousInjector);
	}

	@Override
	public void j() {
		// Drops view references after the parent's teardown so they are not held past the view's
		// life.
		super.j();
		rootView = null;
		phoneField = null;
	}
}
