/*
 * Wires the business editing form into the Android fragment lifecycle. onCreate fills in the
 * dependencies and the fragment arguments, onCreateView inflates the form layout, and
 * onViewCreated triggers onViewChanged. onViewChanged looks up each form view, attaches the
 * category and location click handlers, and then calls populateFields. Overrides of the parent's
 * toast, address and finish methods queue them onto the UI thread, and the location result runs on
 * a background executor. onDestroyView drops the view references, and the nested builder packs the
 * business detail and invitation code into the argument bundle.
 */
package com.calsalia.viet.ui.business;

import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApp_;
import com.calsalia.viet.models.BusinessDetail;
import com.calsalia.viet.util.AppPrefs;
import com.calsalia.viet.util.MapUtilsImpl;
import com.calsalia.viet.views.AppToolbar;

import org.parceler.Parcels;

public final class BusinessFormBuilder extends EditBusinessFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

	/**
	 * These argument keys are shared by the builder, which writes them, and
	 * injectFragmentArguments, which reads them, so both sides must use the same constant.
	 */
	public static final String ARG_BUSINESS_DETAIL = "businessDetail";

	public static final String ARG_INVITATION_CODE = "invitationCode";

	/**
	 * Read only from the extras of the category picker's result intent in onActivityResult, never
	 * from the fragment arguments.
	 */
	public static final String ARG_SELECTED_CATEGORY = "selectedCategory";

	/**
	 * Collects the listeners registered while onCreate has it installed, and is fired once from
	 * onViewCreated.
	 */
	private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

	private View rootView;

	/**
	 * Each call returns a fresh builder with its own argument bundle.
	 */
	public static EditBusinessFragmentBuilder builder() {
		return new EditBusinessFragmentBuilder();
	}

	/**
	 * A missing bundle skips everything, and a missing key leaves that field as it was; the
	 * business detail is unwrapped from its Parcels wrapper.
	 */
	private void injectFragmentArguments() {
		Bundle args = getArguments();
		if (args != null) {
			if (args.containsKey(ARG_BUSINESS_DETAIL)) {
				businessDetail = (BusinessDetail) Parcels
						.unwrap(args.getParcelable(ARG_BUSINESS_DETAIL));
			}
			if (args.containsKey(ARG_INVITATION_CODE)) {
				invitationCode = args.getString(ARG_INVITATION_CODE);
			}
		}
	}

	/**
	 * Runs inside onCreate while viewInjector is the current notifier, so registering this
	 * fragment lands in viewInjector and not in some other fragment's notifier.
	 */
	private void initDependencies(Bundle savedInstanceState) {
		languageManager = new AppPrefs(getActivity());
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
		injectFragmentArguments();
		appSession = VietApp_.getInstance();
		locationHelper = MapUtilsImpl.create(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A view from the parent is kept; otherwise the form layout is inflated here, and rootView
		// then backs internalFindViewById.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_edit_business, container, false);
		}
		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 233 is the request code that onCategoryClick passes when it opens the category picker;
		// any other code is left to super only.
		switch (requestCode) {
		case 233:
			// A null intent or null extras becomes an empty bundle, so selectedCategory is null
			// and onCategorySelected still receives the result code.
			Bundle extras = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
			String selectedCategory = extras.getString(ARG_SELECTED_CATEGORY);
			onCategorySelected(resultCode, selectedCategory);
			break;
		}
	}

	@Override
	void applyAddress(final Address address) {
		// The parent calls this from the background onLocationResult, so the work is queued to the
		// UI thread before the views are touched.
		org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				BusinessFormBuilder.super.applyAddress(address);
			}
		}, 0);
	}

	@Override
	void showToast(final int resId) {
		org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				BusinessFormBuilder.super.showToast(resId);
			}
		}, 0);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}

	@Override
	public void onLocationResult(final String latitude, final String longitude) {
		// The parent's geocoding is blocking, so it runs on the background executor; any Throwable
		// it raises is passed to the default uncaught-exception handler instead of escaping the
		// task.
		org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					BusinessFormBuilder.super.onLocationResult(latitude, longitude);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
		toolbar = (AppToolbar) finder.internalFindViewById(R.id.bizToolbar);
		bizNameEdit = (EditText) finder.internalFindViewById(R.id.edtBizName);
		logoPanel = (LinearLayout) finder.internalFindViewById(R.id.pnlLogo);
		logoImage = (ImageView) finder.internalFindViewById(R.id.imgLogo);
		phoneEdit = (EditText) finder.internalFindViewById(R.id.edtPhone);
		categoryText = (TextView) finder.internalFindViewById(R.id.tvSelectCat);
		currentLocationText = (TextView) finder.internalFindViewById(R.id.tvSelectCurLoc);
		addressEdit = (EditText) finder.internalFindViewById(R.id.edtAddress);
		cityEdit = (EditText) finder.internalFindViewById(R.id.edtCity);
		stateEdit = (EditText) finder.internalFindViewById(R.id.edtState);
		zipCodeEdit = (EditText) finder.internalFindViewById(R.id.edtZipCode);
		plazaEdit = (EditText) finder.internalFindViewById(R.id.edtPlaza);
		onlineOnlySwitch = (Switch) finder.internalFindViewById(R.id.swOnlineOnly);
		websiteEdit = (EditText) finder.internalFindViewById(R.id.edtWebsite);
		aboutEdit = (EditText) finder.internalFindViewById(R.id.edtAbout);
		// Listeners are attached only when the view exists in the layout, because a missing id
		// yields null.
		if (categoryText != null) {
			categoryText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					BusinessFormBuilder.this.onCategoryClick();
				}
			});
		}
		if (currentLocationText != null) {
			currentLocationText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					BusinessFormBuilder.this.onLocationClick();
				}
			});
		}
		// Runs last because populateFields reads every view field assigned above.
		populateFields();
	}

	@Override
	void finishWithResult() {
		// Queued to the UI thread because it can be reached from the network callback as well as
		// from the toolbar.
		org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				BusinessFormBuilder.super.finishWithResult();
			}
		}, 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier swap brackets initDependencies and super.onCreate, so their registrations
		// go to viewInjector; restoring the previous notifier afterwards leaves other fragments'
		// injection untouched.
		org.androidannotations.api.view.OnViewChangedNotifier previousInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
		// Arguments and dependencies are filled in before super.onCreate, so they already exist
		// when the parent's creation code runs.
		initDependencies(savedInstanceState);
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjector);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Returns null before the view exists and after onDestroyView() clears it.
		if (rootView == null) {
			return null;
		}
		return (T) rootView.findViewById(id);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// View references are dropped after super.onDestroyView(), so nothing keeps the old view tree alive.
		rootView = null;
		toolbar = null;
		bizNameEdit = null;
		logoPanel = null;
		logoImage = null;
		phoneEdit = null;
		categoryText = null;
		currentLocationText = null;
		addressEdit = null;
		cityEdit = null;
		stateEdit = null;
		zipCodeEdit = null;
		plazaEdit = null;
		onlineOnlySwitch = null;
		websiteEdit = null;
		aboutEdit = null;
	}

	public static class EditBusinessFragmentBuilder
			extends org.androidannotations.api.builder.FragmentBuilder {

		public EditBusinessFragment build() {
			// The returned fragment is this lifecycle subclass, carrying whatever the with-methods
			// put into args.
			EditBusinessFragment fragment = new BusinessFormBuilder();
			fragment.setArguments(args);
			return fragment;
		}

		public EditBusinessFragmentBuilder withBusinessDetail(BusinessDetail value) {
			// The detail is wrapped with Parcels so that injectFragmentArguments can unwrap it
			// back into a BusinessDetail.
			args.putParcelable(ARG_BUSINESS_DETAIL, Parcels.wrap(value));
			return this;
		}

		public EditBusinessFragmentBuilder withInvitationCode(String value) {
			args.putString(ARG_INVITATION_CODE, value);
			return this;
		}

		/**
		 * Untyped access to the same fragment that build() returns.
		 */
		public Object b() {
			return build();
		}
	}
}
