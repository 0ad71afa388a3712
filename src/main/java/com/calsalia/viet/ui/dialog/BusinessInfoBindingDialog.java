/*
 * Concrete dialog that wires BusinessInfoDialog to its layout at runtime. Its builder stores a
 * Business in the fragment arguments, wrapped with Parceler. onCreate reads the Business back and
 * sets userSession, and onCreateView inflates the layout. onViewCreated then looks up the views,
 * attaches the two click handlers and calls populateViews. onCreate must run before onViewCreated
 * so that this fragment is registered with its own notifier, and onDestroyView drops the view
 * references so a recreated view is bound afresh.
 */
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

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BusinessInfoBindingDialog extends BusinessInfoDialog implements HasViews, OnViewChangedListener {
	/**
	 * Key shared by setBusiness and loadBusinessArgument; both must use the same string for the
	 * argument to round-trip.
	 */
	public static final String ARG_BUSINESS = "business";

	private View rootView;

	/**
	 * onCreate installs this notifier as the current one, so the registration in initInjector
	 * lands here and onViewCreated can fire it.
	 */
	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

	public static class BusinessInfoBindingDialogBuilder extends FragmentBuilder {
		public BusinessInfoDialog build() {
			BusinessInfoBindingDialog fragment_ = new BusinessInfoBindingDialog();
			fragment_.setArguments(args);
			return fragment_;
		}

		public BusinessInfoBindingDialog.BusinessInfoBindingDialogBuilder setBusiness(Business business) {
			// The Business is wrapped with Parcels.wrap because the Bundle stores Parcelables;
			// loadBusinessArgument unwraps it with Parcels.unwrap.
			args.putParcelable(ARG_BUSINESS, org.parceler.Parcels.wrap(business));
			return this;
		}

		public Object b() {
			return build();
		}
	}

	public static BusinessInfoBindingDialog.BusinessInfoBindingDialogBuilder newBuilder() {
		return new BusinessInfoBindingDialog.BusinessInfoBindingDialogBuilder();
	}

	private void loadBusinessArgument() {
		Bundle args = getArguments();
		// Without arguments, or without the key, business is left unchanged.
		if (args != null && args.containsKey(ARG_BUSINESS)) {
			business = (Business) org.parceler.Parcels.unwrap(args.getParcelable(ARG_BUSINESS));
		}
	}

	private void initInjector(Bundle savedInstanceState) {
		// Registers with whichever notifier is current; onCreate swaps in viewInjector just before
		// this call.
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
		loadBusinessArgument();
		userSession = VietApp_.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			// Fragment.onCreateView returns null by default, so the layout is normally inflated
			// here, with attachToRoot false so the dialog can host it.
			rootView = (View)inflater.inflate(R.layout.dialog_festival, container, false);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewInjector.notifyViewChanged((HasViews)this);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// Lookups go through internalFindViewById, which returns null while rootView is unset;
		// only the two click targets are null-checked before use.
		welcomeText = (TextView)finder.internalFindViewById(R.id.tvWelcome);
		profileImage = (ImageView)finder.internalFindViewById(R.id.imgProfile);
		descriptionText = (TextView)finder.internalFindViewById(R.id.tvDesc);
		visitSiteText = (TextView)finder.internalFindViewById(R.id.tvVisit);
		followButton = (Button)finder.internalFindViewById(R.id.btnFollow);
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
		// Filling the views last means every field above is already assigned when populateViews
		// reads it.
		populateViews();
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
		// Swaps the static current notifier for this fragment's own and restores the previous one
		// after super.onCreate, so registrations made during creation attach to viewInjector and
		// the outer notifier is current again afterwards.
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
		initInjector(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousInjector);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing these fields stops the fragment holding the destroyed view hierarchy;
		// onViewChanged reassigns them when a new view is created.
		rootView = null;
		welcomeText = null;
		profileImage = null;
		descriptionText = null;
		visitSiteText = null;
		followButton = null;
	}
}
