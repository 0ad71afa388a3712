/*
 * Supplies view binding, argument reading and dependency setup for CommunityFragment by hand, then
 * hands control to that class's logic. onCreate registers this fragment with its own
 * OnViewChangedNotifier and reads the arguments. onCreateView keeps the root view. onViewCreated
 * fires the notifier, so onViewChanged looks up each view in that root, attaches the click
 * listeners and calls initView. The nested builder writes the argument keys that
 * injectFragmentArguments reads back, and onDestroyView drops every view reference so that late
 * network callbacks in the parent find them null.
 */
package com.calsalia.viet.ui.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApp_;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.recycler.EndlessRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommunityEventFragment extends CommunityFragment implements HasViews, OnViewChangedListener {

    /**
     * Bundle key for the flag that switches the parent into calendar-driven event mode;
     * withEventFilter writes it and injectFragmentArguments reads it.
     */
    public static final String ARG_IS_EVENT_FILTER = "isEventFilter";
    /**
     * Bundle key for the initial search query; when the key is missing, the query is read as null.
     */
    public static final String ARG_EVENT = "event";

    /**
     * Root returned by onCreateView; internalFindViewById searches only inside it, so lookups
     * return null before creation and after onDestroyView.
     */
    private View rootView;

    /**
     * Each instance has its own notifier; onCreate installs it as the current one while fields are
     * injected, so the listener registration lands here and notifyViewChanged reaches only this
     * fragment.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    private void injectFields(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
        this.session = VietApp_.getInstance();
    }

    public static CommunityEventFragmentBuilder builder() {
        return new CommunityEventFragmentBuilder();
    }

    /**
     * Without arguments nothing changes: eventFilterMode keeps its default false and the filter
     * subject keeps its empty default. With arguments the query is always pushed, even when
     * absent, so a missing event resets the filter to the empty All value after trimming.
     */
    private void injectFragmentArguments() {
        Bundle extras = getArguments();
        if (extras != null) {
            if (extras.containsKey(ARG_IS_EVENT_FILTER)) {
                this.eventFilterMode = extras.getBoolean(ARG_IS_EVENT_FILTER);
            }

            final String event;
            if (extras.containsKey(ARG_EVENT)) {
                event = extras.getString(ARG_EVENT);
            } else {
                event = null;
            }

            super.setSearchQuery(event);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Prefers a view from the parent chain and inflates the community layout only when that
        // returns null.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_community, container,
                    false);
        }

        return rootView;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes the two request codes to the parent's handlers, which only set the
        // pending-refresh flag; the next initView acts on that flag.
        switch (requestCode) {
            case 117:
                onSignUpSucceeded();
                break;
            case 112:
                onLoginSucceeded();
                break;
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewInjector.notifyViewChanged(this);
    }

    /**
     * A lookup yields null if the layout lacks the id, so listeners are attached only to views
     * that were found; initView runs last because it reads the fields assigned here.
     */
    @Override
    public void onViewChanged(final HasViews finder) {
        this.toolbar = ((AppToolbar) finder.internalFindViewById(R.id.toolbar));
        this.swipeRefresh = ((SwipeRefreshLayout) finder.internalFindViewById(R.id.rfCommunity));
        this.recycler = ((EndlessRecyclerView) finder.internalFindViewById(R.id.recyclerCommunity));
        this.noResultText = ((TextView) finder.internalFindViewById(R.id.tvNoResult));
        this.eventFrame = ((FrameLayout) finder.internalFindViewById(R.id.fragEv));
        this.upcomingEventLayout = finder.internalFindViewById(R.id.rlUpComingEvent);
        this.filterAllText = ((TextView) finder.internalFindViewById(R.id.tvFilterAll));
        this.filterSpecializedText =
                ((TextView) finder.internalFindViewById(R.id.tvFilterSpecialized));
        final View upcomingEvent = finder.internalFindViewById(R.id.tvUpComingEvent);
        if (filterAllText != null) {
            filterAllText.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommunityEventFragment.this.onFilterClick(view);
                        }
                    }
            );
        }
        if (filterSpecializedText != null) {
            filterSpecializedText.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommunityEventFragment.this.onFilterClick(view);
                        }
                    }
            );
        }
        if (upcomingEvent != null) {
            upcomingEvent.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommunityEventFragment.this.onUpcomingEventClick();
                        }
                    }
            );
        }
        this.initView();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The swap must wrap injectFields: registerOnViewChangedListener targets the currently
        // installed notifier, and restoring the previous notifier afterwards leaves the setup of
        // other fragments untouched.
        final OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        return (this.rootView == null ? null : (T) this.rootView.findViewById(id));
    }

    @Override
    public void onDestroyView() {
        // Calls the parent first so its subscriptions are disposed while the views still exist.
        super.onDestroyView();
        this.rootView = null;
        this.toolbar = null;
        this.swipeRefresh = null;
        this.recycler = null;
        this.noResultText = null;
        this.eventFrame = null;
        this.upcomingEventLayout = null;
        this.filterAllText = null;
        this.filterSpecializedText = null;
    }

    /**
     * Each with-method writes into the shared args bundle and returns the builder for chaining;
     * newFragment attaches that bundle, so arguments must be set before it is called.
     */
    public static class CommunityEventFragmentBuilder extends FragmentBuilder {
        public CommunityFragment newFragment() {
            final CommunityEventFragment fragment_ = new CommunityEventFragment();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public CommunityEventFragmentBuilder withEvent(final String event) {
            this.args.putString(CommunityEventFragment.ARG_EVENT, event);
            return this;
        }

        public CommunityEventFragmentBuilder withEventFilter(final boolean eventFilter) {
            this.args.putBoolean(CommunityEventFragment.ARG_IS_EVENT_FILTER, eventFilter);
            return this;
        }

        @Override
        public CommunityFragment build() {
            return newFragment();
        }
    }
}
