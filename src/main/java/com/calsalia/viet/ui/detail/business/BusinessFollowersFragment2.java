package com.calsalia.viet.ui.detail.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.util.FollowingHelper;
import com.calsalia.viet.views.recycler.EndlessRecyclerView;

/**
 * Final subclass of BusinessFollowersFragment that reads the "businessId" argument and binds the
 * followings recycler once the view exists.
 */
public final class BusinessFollowersFragment2 extends BusinessFollowersFragment
    implements org.a.b.e.a_2, org.a.b.e.b_2
  {
    public static final String ARG_BUSINESS_ID = "businessId";

    private View rootView;

    private final org.a.b.e.c_2 injector = new org.a.b.e.c_2();

    public static BusinessFollowersFragment2.FollowersBuilder newBuilder() {
        return new BusinessFollowersFragment2.FollowersBuilder();
    }

    private void initialize(Bundle savedInstanceState) {
        org.a.b.e.c_2.a((org.a.b.e.b_2) this);
        readArguments();

        // Built after readArguments so the helper is created once the business id has been read.
        followingHelper = FollowingHelper.create(v());
    }

    private void readArguments() {
        Bundle args = getArguments();
        // With no arguments or no "businessId" key, businessId keeps its current value.
        if (args != null) {
        if (args.containsKey(ARG_BUSINESS_ID)) {
            businessId = args.getLong(ARG_BUSINESS_ID);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The super view is used when there is one, and the page layout is inflated only as a
    // fallback.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(com.calsalia.viet.R.layout.fragment_page_business_followers, container, false);
    }
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binds the views only after the super call, when rootView is set, so e() can find them.
    injector.a((org.a.b.e.a_2) this);
  }

        @Override
    public void a(org.a.b.e.a_2 hasViews) {
    followingsRecycler = (EndlessRecyclerView) hasViews.e(com.calsalia.viet.R.id.recyclerFollowings);
    // afterViews runs after followingsRecycler is assigned, so it can rely on the recycler.
    afterViews();
  }

    @Override
    public void b(Bundle savedInstanceState) {
    // The injector is made current for initialize and super.b, and the previous one is put back
    // afterwards.
    org.a.b.e.c_2 previousState = org.a.b.e.c_2.a(injector);
    initialize(savedInstanceState);
    super.b(savedInstanceState);
    org.a.b.e.c_2.a(previousState);
  }

    @Override
    public<T extends View> T e(int id) {
      // Returns null when there is no root view yet or it has been cleared in j().
      if (rootView == null) {
          return null;
      }
    return (T) rootView.findViewById(id);
  }

    @Override
    public void j() {
    super.j();
    // Drops the view references so they do not outlive the fragment's view.
    rootView = null;
    followingsRecycler = null;
  }

    public static class FollowersBuilder extends org.a.b.a.d_2 {

        public BusinessFollowersFragment build() {
            BusinessFollowersFragment2 fragment_ = new BusinessFollowersFragment2();
            fragment_.g(a);
          return fragment_;
        }

        public BusinessFollowersFragment2.FollowersBuilder withBusinessId(long businessId) {
            // Same key as ARG_BUSINESS_ID, so readArguments picks this value up.
            a.putLong("businessId", businessId);
          return this;
        }

        @Override
        public Object b() {
            return build();
        }
    }
}
