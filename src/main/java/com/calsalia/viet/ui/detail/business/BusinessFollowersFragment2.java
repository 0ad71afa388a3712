/*
 * Extends the followers fragment so AndroidAnnotations can supply its arguments and views.
 * onCreate swaps in this fragment's own notifier while initialize registers the fragment and reads
 * businessId from the arguments. After the view is created, the notifier calls onViewChanged,
 * which looks up the endless recycler and then runs afterViews. The root view is kept for those
 * lookups until onDestroyView clears it along with the recycler reference. FollowersBuilder
 * creates instances and stores the business id under the key that readArguments reads.
 */
package com.calsalia.viet.ui.detail.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.util.CommandUtilsFactory;
import com.calsalia.viet.views.recycler.EndlessRecyclerView;

public final class BusinessFollowersFragment2 extends BusinessFollowersFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
  {
    /**
     * The builder writes this same key as a literal, so the two strings must stay equal or the id
     * is never read back.
     */
    public static final String ARG_BUSINESS_ID = "businessId";

    private View rootView;

    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static BusinessFollowersFragment2.FollowersBuilder newBuilder() {
        return new BusinessFollowersFragment2.FollowersBuilder();
    }

    private void initialize(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        readArguments();

        // Runs inside onCreate, when the fragment is already attached, so getActivity() has an
        // activity to give the helper.
        followingHelper = CommandUtilsFactory.create(getActivity());
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
        // If the key is missing, businessId keeps whatever value it already had.
        if (args.containsKey(ARG_BUSINESS_ID)) {
            businessId = args.getLong(ARG_BUSINESS_ID);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The superclass's view is used if it returns one, and the followers layout is inflated only
    // when it returns null.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(com.calsalia.viet.R.layout.fragment_page_business_followers, container, false);
    }
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binds the views only after the super call, when rootView is set, so internalFindViewById() can find them.
    injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

        @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
    followingsRecycler = (EndlessRecyclerView) hasViews.internalFindViewById(com.calsalia.viet.R.id.recyclerFollowings);
    // afterViews runs after followingsRecycler is assigned, so it can already use the recycler.
    afterViews();
  }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    // Registration in initialize goes to whichever notifier is current, so this fragment's
    // injector is installed first and the previous notifier is put back once super.onCreate
    // returns.
    org.androidannotations.api.view.OnViewChangedNotifier previousState = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousState);
  }

    @Override
    public<T extends View> T internalFindViewById(int id) {
      // Returns null when there is no root view yet or it has been cleared in onDestroyView().
      if (rootView == null) {
          return null;
      }
    return (T) rootView.findViewById(id);
  }

    @Override
    public void onDestroyView() {
    super.onDestroyView();
    rootView = null;
    // Drops the recycler together with the root view so no stale view is kept between
    // onDestroyView and the next onCreateView.
    followingsRecycler = null;
  }

    public static class FollowersBuilder extends org.androidannotations.api.builder.FragmentBuilder {

        /**
         * Returns the superclass type, which lets callers chain the superclass's setFollowings as
         * the pager adapter does.
         */
        public BusinessFollowersFragment build() {
            BusinessFollowersFragment2 fragment_ = new BusinessFollowersFragment2();
            fragment_.setArguments(args);
          return fragment_;
        }

        public BusinessFollowersFragment2.FollowersBuilder withBusinessId(long businessId) {
            args.putLong("businessId", businessId);
          return this;
        }

        /**
         * Generic entry point of FragmentBuilder that just delegates to build().
         */
        public Object b() {
            return build();
        }
    }
}
