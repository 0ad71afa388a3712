/*
 * Subclass of FollowingFragment that inflates fragment_stores_following, binds its toolbar, swipe
 * refresh layout and recycler by id, and then calls afterViews, which sets them up and may start
 * the first load. onCreate makes this fragment's notifier current so that init registers on it.
 * onViewCreated fires that notifier once contentView exists, which reaches onViewChanged.
 * onDestroyView nulls the view fields, which is why FollowingFragment's network callbacks check
 * refreshLayout and recyclerView for null, while the business list and currentPage carry over to
 * the next view.
 */
package com.calsalia.viet.ui.leftmenu.following;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.ItemView;
import com.calsalia.viet.views.recycler.EndlessRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ItemView.DrawerMenuItem(title = R.string.drawer_menu_follow, icon = R.drawable.ic_follow)
public final class FollowingFragmentBinder extends FollowingFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * Registers with the notifier that onCreate makes current while this runs.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    public static FollowingFragmentBinder.Builder builder() {
        return new FollowingFragmentBinder.Builder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the superclass wins; otherwise the layout is inflated unattached,
        // for the fragment framework to attach.
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView == null) {
            this.contentView = inflater.inflate(R.layout.fragment_stores_following, container, false);
        }

        return this.contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.notifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.toolbar = (AppToolbar) finder.internalFindViewById(R.id.storesFollowingToolbar);
        this.refreshLayout = (SwipeRefreshLayout) finder.internalFindViewById(R.id.rfFollowing);
        this.recyclerView = (EndlessRecyclerView) finder.internalFindViewById(R.id.recyclerFollowing);
        // afterViews must come after all three assignments, since its setup methods dereference
        // each of these views.
        this.afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.notifier);
        this.init(savedInstanceState);
        // super.onCreate runs while this notifier is current, and the previous notifier is put
        // back afterwards.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so a lookup at those times
        // finds nothing.
        return this.contentView == null?null:this.contentView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView = null;
        this.toolbar = null;
        this.refreshLayout = null;
        this.recyclerView = null;
    }

    public static class Builder extends FragmentBuilder {
        public Builder() {
        }

        /**
         * Returns the base type; the instance is always this subclass, with the builder's
         * arguments attached.
         */
        public FollowingFragment create() {
            FollowingFragmentBinder fragment = new FollowingFragmentBinder();
            fragment.setArguments(this.args);
            return fragment;
        }

        @Override
        public Object build() {
            return this.create();
        }
    }
}
