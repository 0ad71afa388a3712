/*
 * Extends BaseBusinessOffersFragment so AndroidAnnotations can supply its arguments and views.
 * onCreate installs this fragment's own notifier, registers the fragment with it and restores the
 * business detail from the arguments by unwrapping the parcelable that OffersBuilder wrapped with
 * Parcels. After onViewCreated, the notifier calls onViewChanged, which binds offersRecycler and
 * then runs setupViews. The root view stays available to internalFindViewById until onDestroyView
 * clears it together with the recycler reference.
 */
package com.calsalia.viet.ui.detail.business;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.models.BusinessDetail;

public final class BusinessOffersFragment extends BaseBusinessOffersFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
  {
    /**
     * The builder stores the detail under this same key written as a literal, so both must stay
     * identical for readArguments to find it.
     */
    public static final String ARG_BUSINESS_DETAIL = "mBusinessDetail";

    private View rootView;

    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static BusinessOffersFragment.OffersBuilder newBuilder() {
        return new BusinessOffersFragment.OffersBuilder();
    }

    private void initialize(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
        // Without the key, businessDetail stays as it was, and loadOffers reads its id.
        if (args.containsKey(ARG_BUSINESS_DETAIL)) {
            // The parcelable is passed through org.parceler.Parcels.a, the same call the builder uses when
            // storing it.
            businessDetail =
    org.parceler.Parcels.unwrap(
        args.getParcelable(ARG_BUSINESS_DETAIL));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The layout is inflated only when the superclass returns no view.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(com.calsalia.viet.R.layout.fragment_page_business_offers, container, false);
    }
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Views are injected after super.onViewCreated, once rootView is available to internalFindViewById().
    injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

        @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
    // offersRecycler has to be assigned before setupViews runs, because that hook expects the
    // views to be bound.
    offersRecycler = (RecyclerView) hasViews.internalFindViewById(com.calsalia.viet.R.id.recyclerOffers);
    setupViews();
  }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    // Swaps in this fragment's injector so the registration in initialize reaches it, then
    // restores the previous notifier once creation finishes.
    org.androidannotations.api.view.OnViewChangedNotifier previousState = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousState);
  }

    @Override
    public<T extends View> T internalFindViewById(int id) {
      // Returns null before onCreateView runs and after onDestroyView() has cleared the root view.
      if (rootView == null) {
          return null;
      }
    return (T) rootView.findViewById(id);
  }

    @Override
    public void onDestroyView() {
    super.onDestroyView();
    rootView = null;
    // Clears the recycler reference along with the root view so neither outlives the destroyed
    // view.
    offersRecycler = null;
  }

    public static class OffersBuilder extends org.androidannotations.api.builder.FragmentBuilder {

        /**
         * Declared to return the base type, so callers only see the base fragment's API.
         */
        public BaseBusinessOffersFragment build() {
            BusinessOffersFragment fragment_ = new BusinessOffersFragment();
            fragment_.setArguments(args);
          return fragment_;
        }

        /**
         * Parcels.wrap turns the model into a Parcelable, and readArguments reverses this with
         * Parcels.unwrap.
         */
        public BusinessOffersFragment.OffersBuilder withBusinessDetail(BusinessDetail businessDetail) {
            // Stored with org.parceler.Parcels.a so readArguments can read it back with the same call.
            args.putParcelable("mBusinessDetail", org.parceler.Parcels.wrap(businessDetail));
          return this;
        }

        /**
         * Generic FragmentBuilder hook that returns the same fragment as build().
         */
        public Object b() {
            return build();
        }
    }
}
