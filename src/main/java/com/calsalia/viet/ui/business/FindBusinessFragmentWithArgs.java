/*
 * Runs the find-business fragment through its lifecycle. onCreate reads the title and category-ids
 * arguments while this fragment's view-change notifier is installed. onCreateView inflates the
 * layout when the parent supplies none. onViewCreated looks up the toolbar, search field and
 * pager, then calls initialize. The nested builder writes the two arguments into a bundle and
 * returns a new instance carrying it.
 */
package com.calsalia.viet.ui.business;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calsalia.viet.R;
import com.calsalia.viet.views.AppToolbar;

public final class FindBusinessFragmentWithArgs extends FindBusinessFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

	/**
	 * Shared by the builder, which writes these keys, and injectFragmentArguments, which reads
	 * them.
	 */
	public static final String ARG_TITLE = "mTitle";

	public static final String ARG_CATEGORY_IDS = "mCategoryIds";

	private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

	private View rootView;

	public static FindBusinessFragmentBuilder builder() {
		return new FindBusinessFragmentBuilder();
	}

	/**
	 * Keys that are absent leave title and categoryIds null; the parent then falls back to the
	 * default toolbar title.
	 */
	private void injectFragmentArguments() {
		Bundle args = getArguments();
		if (args != null) {
			if (args.containsKey(ARG_TITLE)) {
				title = args.getString(ARG_TITLE);
			}
			if (args.containsKey(ARG_CATEGORY_IDS)) {
				categoryIds = args.getString(ARG_CATEGORY_IDS);
			}
		}
	}

	private void initArguments(Bundle savedInstanceState) {
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
		injectFragmentArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated here only when the parent returns no view, and rootView then
		// backs internalFindViewById.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_find_business, container, false);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}

	@Override
	public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
		toolbar = (AppToolbar) finder.internalFindViewById(R.id.findBusinessToolbar);
		searchEdit = (EditText) finder.internalFindViewById(R.id.edtSearch);
		viewPager = (ViewPager) finder.internalFindViewById(R.id.viewPagerFindBusiness);
		// initialize runs after the lookups because it uses all three views.
		initialize();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swapping the notifier around initArguments and super.onCreate routes this fragment's
		// registration into viewInjector, and the previous notifier is restored afterwards.
		org.androidannotations.api.view.OnViewChangedNotifier previousInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
		initArguments(savedInstanceState);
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
		// Only view references are dropped; the loaded businesses, page and tab stay in the
		// parent's fields, so a recreated view redisplays them without reloading.
		rootView = null;
		toolbar = null;
		searchEdit = null;
		viewPager = null;
	}

	public static class FindBusinessFragmentBuilder
			extends org.androidannotations.api.builder.FragmentBuilder {

		public FindBusinessFragment build() {
			// Returns this lifecycle subclass carrying the arguments set through the with-methods.
			FindBusinessFragment fragment = new FindBusinessFragmentWithArgs();
			fragment.setArguments(args);
			return fragment;
		}

		public FindBusinessFragmentBuilder withTitle(String value) {
			args.putString(ARG_TITLE, value);
			return this;
		}

		public FindBusinessFragmentBuilder withCategoryIds(String value) {
			args.putString(ARG_CATEGORY_IDS, value);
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
