package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApp_;
import com.calsalia.viet.models.Business;

import org.a.b.a.d_2;
import org.a.b.e.a_2;
import org.a.b.e.b_2;
import org.a.b.e.c_2;

/**
 * Subclass that reads the business from its arguments and binds every view and click handler of
 * dialog_festival.
 */
public final class BusinessInfoBindingDialog extends BusinessInfoDialog implements a_2, b_2 {
	public static final String ARG_BUSINESS = "business";

	private View rootView;

	private final c_2 viewInjector = new c_2();

	public static class BusinessInfoBindingDialogBuilder extends d_2 {
		public BusinessInfoDialog build() {
			BusinessInfoBindingDialog fragment_ = new BusinessInfoBindingDialog();
			fragment_.g(a);
			return fragment_;
		}

		public BusinessInfoBindingDialog.BusinessInfoBindingDialogBuilder setBusiness(Business business) {
			// The business is wrapped before it is stored and unwrapped in loadBusinessArgument;
			// both sides must stay paired.
			a.putParcelable(ARG_BUSINESS, org.e.r.a(business));
			return this;
		}

		@Override
		public Object b() {
			return build();
		}
	}

	public static BusinessInfoBindingDialog.BusinessInfoBindingDialogBuilder newBuilder() {
		return new BusinessInfoBindingDialog.BusinessInfoBindingDialogBuilder();
	}

	private void loadBusinessArgument() {
		Bundle args = p();
		// With no arguments or no business key, business stays unset and populateViews will fail
		// on it.
		if (args != null && args.containsKey(ARG_BUSINESS)) {
			business = (Business) org.e.r.a(args.getParcelable(ARG_BUSINESS));
		}
	}

	private void initInjector(Bundle savedInstanceState) {
		c_2.a((b_2)this);
		loadBusinessArgument();
		// userSession must be set before followBusiness runs, because that method reads it.
		userSession = VietApp_.loadCart();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = (View)inflater.inflate(R.layout.dialog_festival, container, false);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewInjector.a((a_2)this);
	}

	@Override
	public void a(a_2 finder) {
		welcomeText = (TextView)finder.e(R.id.tvWelcome);
		profileImage = (ImageView)finder.e(R.id.imgProfile);
		descriptionText = (TextView)finder.e(R.id.tvDesc);
		visitSiteText = (TextView)finder.e(R.id.tvVisit);
		followButton = (Button)finder.e(R.id.btnFollow);
		if (visitSiteText != null) {
			visitSiteText.setOnClickListener(new View.OnClickListener() { 
				public void onClick(View view) {
					openWebsite(); 
				} 
			} 
			);
		}
		if (followButton != null) {
			followButton.setOnClickListener(new View.OnClickListener() { 
				public void onClick(View view) {
					followBusiness(); 
				} 
			} 
			);
		}
		// Must run after the assignments above, since populateViews writes to these views.
		populateViews();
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
		// The previous value is restored after super.b, so this setup does not leak into other
		// calls.
		c_2 previousInjector = c_2.a(viewInjector);
		initInjector(savedInstanceState);
		super.b(savedInstanceState);
		c_2.a(previousInjector);
	}

	@Override
	public void j() {
		// Clearing every bound view lets the next view creation bind fresh ones.
		super.j();
		rootView = null;
		welcomeText = null;
		profileImage = null;
		descriptionText = null;
		visitSiteText = null;
		followButton = null;
	}
}
