/*
 * Connects ProfileOtherFragment to its "profile" argument and to the views of
 * fragment_profile_other. After onViewCreated it looks up the toolbar, the three tab labels, the
 * header text and image views, and the pager. It sends clicks on the three tabs to onTabClicked
 * and a click on the message button to openMessage, then calls loadProfile. The nested
 * MyCommunitiesArgsFragment does the same job for the community page: it reads a long "userId"
 * argument, supplies the session and a call-phone helper before super.onCreate, and starts the
 * community list once its view exists. Each builder fills an arguments bundle that the matching
 * readArguments reads back in onCreate.
 */
package com.calsalia.viet.ui.detail.profile;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApp_;
import com.calsalia.viet.models.Profile;
import com.calsalia.viet.util.CommandUtilsFactory;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.SelectableRoundedImageView;
import com.calsalia.viet.views.pager.TabItem;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class ProfileOtherArgsFragment extends ProfileOtherFragment
        implements HasViews, OnViewChangedListener {
    
    public static final String EXTRA_PROFILE = "profile";
    /**
     * Holds the root view from onCreateView; internalFindViewById searches it and returns null
     * while it is null.
     */
    private View rootView_;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    
    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readArguments();
    }
    
    public static ProfileOtherFragmentBuilder builder() {
        return new ProfileOtherFragmentBuilder();
    }

    /**
     * A missing bundle or key leaves profile null; loadProfile dereferences it, so the builder's
     * profile() is required.
     */
    private void readArguments() {
        Bundle args_ = getArguments();
        if ((args_ != null)) {
            if (args_.containsKey("profile")) {
                Parcelable parcelable = args_.getParcelable("profile");
                this.profile = (Profile) Parcels.unwrap(parcelable);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_profile_other only when the superclass supplies no view; attachToRoot
        // is false because the fragment manager attaches the view.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if ((rootView_ == null)) {
            rootView_ = inflater.inflate(R.layout.fragment_profile_other, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View viewRoot, Bundle savedInstanceState) {
        super.onViewCreated(viewRoot, savedInstanceState);
        // Called after super.onViewCreated so that every lookup in onViewChanged sees the created
        // root.
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every view field is assigned before the listeners are set and before loadProfile, which
        // uses them directly.
        toolbar = (AppToolbar) hasViews.internalFindViewById(R.id.profileToolbar);
        tabAbout = (TextView) hasViews.internalFindViewById(R.id.tabAbout);
        tabCommunity = (TextView) hasViews.internalFindViewById(R.id.tabCommunity);
        tabMyPost = (TextView) hasViews.internalFindViewById(R.id.tabMyPost);
        avatarImage = (SelectableRoundedImageView) hasViews.internalFindViewById(R.id.imgAvatar);
        nameText = (TextView) hasViews.internalFindViewById(R.id.tvName);
        locationText = (TextView) hasViews.internalFindViewById(R.id.tvLocation);
        upVoteText = (TextView) hasViews.internalFindViewById(R.id.tvUpVote);
        followerText = (TextView) hasViews.internalFindViewById(R.id.tvFollower);
        pager = (ViewPager) hasViews.internalFindViewById(R.id.vwPager);
        // The message button is kept only as a local, because it needs just a click listener and
        // no field.
        View btnMessage = hasViews.internalFindViewById(R.id.btnMessage);
        // Each listener is attached only when its view exists, so a layout without one of these
        // ids does not fail at this step.
        if ((tabAbout!= null)) {
            tabAbout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ProfileOtherArgsFragment.this.onTabClicked(view);
                }
            });
        }
        if ((tabCommunity!= null)) {
            tabCommunity.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ProfileOtherArgsFragment.this.onTabClicked(view);
                }
            });
        }
        if ((tabMyPost!= null)) {
            tabMyPost.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ProfileOtherArgsFragment.this.onTabClicked(view);
                }
            });
        }
        if ((btnMessage!= null)) {
            btnMessage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ProfileOtherArgsFragment.this.openMessage();
                }
            });
        }
        // Runs last, once every field it reads has been bound.
        loadProfile();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs injector so that inject registers this fragment with its own notifier, then
        // restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if ((rootView_ == null)) {
            return null;
        }
        return ((T) rootView_.findViewById(id));
    }

    @Override
    public void onDestroyView() {
        // Clears the root and every bound view so that none is held after the view is destroyed;
        // they are bound again after the next onViewCreated.
        super.onDestroyView();
        rootView_ = null;
        toolbar = null;
        tabAbout = null;
        tabCommunity = null;
        tabMyPost = null;
        avatarImage = null;
        nameText = null;
        locationText = null;
        upVoteText = null;
        followerText = null;
        pager = null;
    }

    public static class ProfileOtherFragmentBuilder
            extends FragmentBuilder {

        /**
         * Returns the instance as ProfileOtherFragment, and its arguments are set before it is
         * handed out so readArguments can see them.
         */
        public ProfileOtherFragment build() {
            ProfileOtherArgsFragment fragment_ = new ProfileOtherArgsFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ProfileOtherFragmentBuilder profile(Profile profile) {
            // Stored under "profile" as a Parceler wrapper, the form readArguments unwraps.
            args.putParcelable("profile", Parcels.wrap(profile));
            return this;
        }

        public Object b() {
            return build();
        }
    }

    /**
     * Community page for another user's profile, built with the id of the profile being shown.
     */
    @TabItem.TabInfo(titleRes = R.string.toolbar_text_community)
    public static final class MyCommunitiesArgsFragment
            extends ProfileOtherFragment.UserCommunitiesFragment
            implements HasViews, OnViewChangedListener {
        
        public static final String EXTRA_USER_ID = "userId";
        private View rootView_;
        private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
        
        /**
         * Arguments are read first, so userId is set before anything else in setup. The session
         * comes from VietApp_.getInstance(), and the call-phone helper is created from the host
         * activity, so the fragment must already be attached. All of this runs before
         * super.onCreate, so the parent's onCreate already has both dependencies.
         */
        private void inject(Bundle savedInstanceState) {
            readArguments();
            setSession(VietApp_.getInstance());
            setCallPhoneListener(CommandUtilsFactory.create(getActivity()));
            OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        }
        
        public static MyCommunitiesArgsFragmentBuilder builder() {
            return new MyCommunitiesArgsFragmentBuilder();
        }

        private void readArguments() {
            Bundle args_ = getArguments();
            if ((args_!= null)) {
                if (args_.containsKey("userId")) {
                    // Bundle.getLong returns 0 for a missing entry, but the containsKey check
                    // means a missing key leaves userId at its default of 0.
                    long userIdArg = args_.getLong("userId");
                    this.userId = userIdArg;
                }
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
            rootView_ = super.onCreateView(inflater, container, savedInstanceState);
            if ((rootView_ == null)) {
                rootView_ = inflater.inflate(R.layout.fragment_my_communities, container, false);
            }
            return rootView_;
        }

        @Override
        public void onViewCreated(View viewRoot, Bundle savedInstanceState) {
            super.onViewCreated(viewRoot, savedInstanceState);
            injector.notifyViewChanged((HasViews) this);
        }

        @Override
        public void onViewChanged(HasViews hasViews) {
            // No view fields are bound in this class; initCommunityList finds its own views
            // through getView(), which returns the root once onCreateView has returned.
            initCommunityList();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
            inject(savedInstanceState);
            super.onCreate(savedInstanceState);
            OnViewChangedNotifier.replaceNotifier(previousInjector);
        }

        @Override
        public <T extends View> T internalFindViewById(int id) {
            if ((rootView_ == null)) {
                return null;
            }
            return ((T) rootView_.findViewById(id));
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Only the root is cleared, because this class keeps no other view references.
            rootView_ = null;
        }

        public static class MyCommunitiesArgsFragmentBuilder
                extends FragmentBuilder {

            public ProfileOtherFragment.UserCommunitiesFragment build() {
                MyCommunitiesArgsFragment fragment_ = new MyCommunitiesArgsFragment();
                fragment_.setArguments(args);
                return fragment_;
            }

            public MyCommunitiesArgsFragmentBuilder userId(long userId) {
                // Stored as a long under "userId", matching the getLong call in readArguments.
                args.putLong("userId", userId);
                return this;
            }

            public Object b() {
                return build();
            }
        }
    }
}
