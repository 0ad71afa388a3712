/*
 * Concrete my-posts fragment that fills the base class's arguments and views. The builder writes
 * userId and fromProfile under the ARG_ keys. onCreate, through inject, copies them back into the
 * fields before super.onCreate. Once the view exists, onViewChanged binds the toolbar, refresh
 * layout, recycler and empty text and then calls initViews, which starts the first load.
 */
package com.calsalia.viet.ui.leftmenu;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.recycler.EndlessRecyclerView;

public final class MyPostFragment extends MyPostBaseFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    /**
     * The builder writes these same literal keys, so both sides must change together.
     */
    public static final String ARG_USER_ID = "mUserId";
    public static final String ARG_FROM_PROFILE = "isFromProfile";

    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();


    private void inject(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        injectFragmentArguments();
    }

    /**
     * Builder to save arguments for {@link MyPostFragment} which can be
     * retrieved in the fragment.
     */
    public static MyPostFragmentBuilder newBuilder() {
        return new MyPostFragmentBuilder();
    }

    public static class MyPostFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder {
        public MyPostFragmentBuilder withUserId(String userId) {
            args.putString("mUserId", userId);
            return this;
        }

        public MyPostFragmentBuilder withFromProfile(boolean isFromProfile) {
            args.putBoolean("isFromProfile", isFromProfile);
            return this;
        }

        /**
         * Build a {@link MyPostFragment} with given arguments.
         */
        public MyPostBaseFragment build() {
            MyPostFragment fragment_ = new MyPostFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Returns the same fragment as build(), typed as Object.
         */
        public Object b() {
            return build();
        }

    }

    /**
     * A key absent from the bundle leaves its field at the default value: null for userId, false
     * for fromProfile.
     */
    private void injectFragmentArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_USER_ID)) {
                userId = args.getString(ARG_USER_ID);
            }
            if (args.containsKey(ARG_FROM_PROFILE)) {
                fromProfile = args.getBoolean(ARG_FROM_PROFILE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_post, container, false);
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
        // Every view must be bound before initViews, which dereferences the toolbar, swipeRefresh
        // and recycler directly.
        toolbar = ((AppToolbar) finder.internalFindViewById(R.id.myPostToolbar));
        swipeRefresh = ((SwipeRefreshLayout) finder.internalFindViewById(R.id.rfMyPost));
        recycler = ((EndlessRecyclerView) finder.internalFindViewById(R.id.recyclerMyPost));
        emptyView = ((TextView) finder.internalFindViewById(R.id.tvNoResult));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while inject and super.onCreate run, so this fragment
        // registers with viewInjector and not with another fragment's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before inflation or after onDestroyView.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;


        // With these fields cleared, a loadPosts callback arriving later skips the spinner,
        // recycler and empty-state updates through its null checks.
        toolbar = null;
        swipeRefresh = null;
        recycler = null;
        emptyView = null;
    }

}
