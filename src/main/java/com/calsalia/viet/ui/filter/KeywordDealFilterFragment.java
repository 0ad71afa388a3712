/*
 * Makes DealFilterFragment usable. Builder stores the post type and initial keywords in the
 * arguments, and onCreate copies them into the fields. Once the view exists, onViewChanged looks
 * up the five views and runs initViews. onCreate installs this fragment's OnViewChangedNotifier
 * while init registers the listener, then restores the previous notifier. onDestroyView nulls the
 * view fields, which DealFilterFragment's null checks rely on when a response arrives late.
 * onActivityResult forwards request code 115 to onRegionPicked.
 */
package com.calsalia.viet.ui.filter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.calsalia.viet.R;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.recycler.EndlessRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KeywordDealFilterFragment extends DealFilterFragment implements HasViews, OnViewChangedListener {

    /**
     * Argument keys equal the field names, and injectFragmentArguments and Builder use the same
     * literals.
     */
    public static final String POST_TYPE_ARG = "mPostType";
    public static final String INIT_KEYWORDS_ARG = "initKeywords";
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
    }

    public static Builder builder() {
        return new Builder();
    }

    private void injectFragmentArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Each argument is copied only when present, so a missing key keeps the field's Java
            // default of 0 or null.
            if (bundle.containsKey("mPostType")) {
                mPostType = bundle.getInt("mPostType");
            }
            if (bundle.containsKey("initKeywords")) {
                initKeywords = bundle.getString("initKeywords");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_deal_filter itself when the parent returns no view.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_deal_filter, container, false);
        }
        return contentView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the region picker's code reaches onRegionPicked. Other results go to super only.
        if (requestCode != 115) {
            return;
        }
        onRegionPicked(resultCode, data);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged now that contentView is set, so internalFindViewById can find the
        // views.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = (AppToolbar) hasViews.internalFindViewById(R.id.dealFilterToolbar);
        refreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.rfFilter);
        recyclerView = (EndlessRecyclerView) hasViews.internalFindViewById(R.id.recyclerFilterResult);
        filterContainer = (FrameLayout) hasViews.internalFindViewById(R.id.flFilterContainer);
        searchEdit = (EditText) hasViews.internalFindViewById(R.id.edtSearch);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init attaches to whichever notifier is current. This
        // fragment's notifier must therefore be swapped in first, and the previous one put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        toolbar = null;
        refreshLayout = null;
        recyclerView = null;
        filterContainer = null;
        searchEdit = null;
    }

    public static class Builder extends FragmentBuilder {

        @Override
        public DealFilterFragment build() {
            // Returns the subclass, so callers get the argument and view wiring.
            KeywordDealFilterFragment fragment = new KeywordDealFilterFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public Builder postType(int postType) {
            args.putInt("mPostType", postType);
            return this;
        }

        public Builder initKeywords(String keywords) {
            args.putString("initKeywords", keywords);
            return this;
        }
    }
}
