/*
 * Does the dependency setup and view binding for MyCommunitiesFragment by hand. onCreate registers
 * this fragment with its own notifier and sets the session and the helper. onCreateView keeps the
 * root view. onViewCreated fires the notifier, so onViewChanged binds the two views, passes on the
 * empty view and only then calls initCommunityList, which needs them. onDestroyView clears the
 * view references.
 */
package com.calsalia.viet.ui.community;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApp_;
import com.calsalia.viet.util.CommandUtilsFactory;
import com.calsalia.viet.views.pager.TabItem;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@TabItem.TabInfo(titleRes = R.string.toolbar_text_community)
public final class MyCommunitiesInjectedFragment extends MyCommunitiesFragment implements
        HasViews, OnViewChangedListener {
    /**
     * Root kept from onCreateView; every view lookup searches only inside it.
     */
    private View rootView;

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    private void injectFields(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.session = VietApp_.getInstance();
        // Runs inside onCreate, where getActivity() is available to the factory.
        this.provider = CommandUtilsFactory.create(this.getActivity());
    }

    public static MyCommunitiesInjectedFragmentBuilder newBuilder() {
        return new MyCommunitiesInjectedFragmentBuilder();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the communities layout only when the parent chain returns no view.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_my_communities,
                    container, false);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        this.swipeRefresh = ((SwipeRefreshLayout) finder.internalFindViewById(R.id.swipeRefreshLayout));
        this.recycler = ((RecyclerView) finder.internalFindViewById(R.id.recyclerView));
        // Order matters: initCommunityList hands the refresh layout and the recycler to the
        // handler, so they are assigned first.
        this.onJoinClick(finder.internalFindViewById(R.id.vwEmpty));
        this.initCommunityList();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Installs this instance's notifier for the duration of injectFields, so the registration
        // lands on it, then restores the previous notifier.
        final OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        // Returns null before onCreateView or after onDestroyView.
        return (this.rootView == null ? null : (T) this.rootView.findViewById(id));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.swipeRefresh = null;
        this.recycler = null;
    }

    /**
     * newFragment attaches the builder's args bundle; build returns the same fragment typed as
     * Object.
     */
    public static class MyCommunitiesInjectedFragmentBuilder extends FragmentBuilder {
        public MyCommunitiesFragment newFragment() {
            final MyCommunitiesInjectedFragment fragment_ = new MyCommunitiesInjectedFragment();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        @Override
        public Object build() {
            return newFragment();
        }
    }
}
