package com.calsalia.viet.ui.detail.business;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.models.BusinessDetail;

/**
 * Final subclass that reads the business detail argument and binds the offers recycler after the
 * view is created.
 */
public final class BusinessOffersFragment extends BaseBusinessOffersFragment
    implements org.a.b.e.a_2, org.a.b.e.b_2
  {
    /**
     * The key must match the one used by withBusinessDetail, "mBusinessDetail".
     */
    public static final String ARG_BUSINESS_DETAIL = "mBusinessDetail";

    private View rootView;

    private final org.a.b.e.c_2 injector = new org.a.b.e.c_2();

    public static BusinessOffersFragment.OffersBuilder newBuilder() {
        return new BusinessOffersFragment.OffersBuilder();
    }

    private void initialize(Bundle savedInstanceState) {
        org.a.b.e.c_2.a((org.a.b.e.b_2) this);
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
        if (args.containsKey(ARG_BUSINESS_DETAIL)) {
            // The parcelable is passed through org.e.r.a, the same call the builder uses when
            // storing it.
            businessDetail =
    org.e.r.a(
        args.getParcelable(ARG_BUSINESS_DETAIL));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The inflated layout is the fallback only when the super call gives no view.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(com.calsalia.viet.R.layout.fragment_page_business_offers, container, false);
    }
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Views are injected after super.onViewCreated, once rootView is available to e().
    injector.a((org.a.b.e.a_2) this);
  }

        @Override
    public void a(org.a.b.e.a_2 hasViews) {
    offersRecycler = (RecyclerView) hasViews.e(com.calsalia.viet.R.id.recyclerOffers);
    // setupViews is called only after offersRecycler has been assigned.
    setupViews();
  }

    @Override
    public void b(Bundle savedInstanceState) {
    // initialize and super.b run with this fragment's injector, and the prior one is restored
    // after.
    org.a.b.e.c_2 previousState = org.a.b.e.c_2.a(injector);
    initialize(savedInstanceState);
    super.b(savedInstanceState);
    org.a.b.e.c_2.a(previousState);
  }

    @Override
    public<T extends View> T e(int id) {
      // Returns null before onCreateView runs and after j() has cleared the root view.
      if (rootView == null) {
          return null;
      }
    return (T) rootView.findViewById(id);
  }

    @Override
    public void j() {
    super.j();
    // Clears the view references at the same point in the lifecycle.
    rootView = null;
    offersRecycler = null;
  }

    public static class OffersBuilder extends org.a.b.a.d_2 {

        public BaseBusinessOffersFragment build() {
            BusinessOffersFragment fragment_ = new BusinessOffersFragment();
            fragment_.g(a);
          return fragment_;
        }

        public BusinessOffersFragment.OffersBuilder withBusinessDetail(BusinessDetail businessDetail) {
            // Stored with org.e.r.a so readArguments can read it back with the same call.
            a.putParcelable("mBusinessDetail", org.e.r.a(businessDetail));
          return this;
        }

        @Override
        public Object b() {
            return build();
        }
    }
}
