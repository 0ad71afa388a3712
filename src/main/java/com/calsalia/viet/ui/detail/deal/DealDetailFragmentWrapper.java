/*
 * Extends DealDetailFragment with the view binding and argument reading it depends on. onCreate
 * installs this instance's OnViewChangedNotifier while it reads dealId and runs the parent
 * onCreate, then puts the previous notifier back. onViewCreated fires that notifier, which looks
 * up the toolbar and recycler view in rootView and then calls initViews. Builder stores the id in
 * the arguments bundle that readArguments later reads, and onDestroyView clears the view
 * references.
 */
package com.calsalia.viet.ui.detail.deal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.views.AppToolbar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DealDetailFragmentWrapper extends DealDetailFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Key shared by Builder.setDealId and readArguments; the id only arrives if both use the same
     * key.
     */
    public static final String DEAL_ID_ARG = "mDealId";

    private View rootView;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readArguments();
    }

    public static Builder builder() {
        return new Builder();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Without arguments or without the key, dealId keeps its current value, which is null if
        // it was never set.
        if (args != null && args.containsKey(DEAL_ID_ARG)) {
            dealId = args.getString(DEAL_ID_ARG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // When the parent returns no view, the deal-detail layout is inflated here instead.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_deal_detail, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 118 is the request code set on the edit page; any other code is ignored here.
            case 118:
                onPostEdited();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyViewChanged((HasViews) this);

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = (AppToolbar) hasViews.internalFindViewById(R.id.detailToolbar);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerDetailPost);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While the notifier is swapped, registration in initInjection goes to this fragment's
        // injector; restoring it afterwards leaves the shared notifier as it was.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // rootView is null before onCreateView and after onDestroyView, so lookups at those times
        // return null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        toolbar = null;
        recyclerView = null;
    }

    public static class Builder extends FragmentBuilder<Builder, DealDetailFragment> {

        @Override
        public DealDetailFragment build() {
            // Always builds the wrapper, even though the declared type is the parent, so that the
            // binding code above runs.
            DealDetailFragmentWrapper fragment = new DealDetailFragmentWrapper();
            fragment.setArguments(args);
            return fragment;
        }

        public Builder setDealId(String dealId) {
            args.putString(DEAL_ID_ARG, dealId);
            return this;
        }
    }
}
