/*
 * Extends DealListFragment with the setup that AndroidAnnotations expects. onCreate creates the
 * preferences and registers the fragment on its own notifier. onViewCreated fires that notifier,
 * so onViewChanged binds the view fields, attaches the create-post click and calls afterViews, and
 * onDestroyView drops the views again. The class also routes activity results by request code and
 * provides the builder used to create instances.
 */
package com.calsalia.viet.ui.deals;

import android.view.View;

import com.calsalia.viet.R;
import com.calsalia.viet.util.AppPrefs;

public final class DealListFragmentInjected extends DealListFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View rootView;

    private final org.androidannotations.api.view.OnViewChangedNotifier viewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void initAnnotations(android.os.Bundle savedInstanceState) {
        // getActivity() is used here, during onCreate, when the fragment is already attached to
        // its activity.
        preferences = new AppPrefs(getActivity());
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    public static com.calsalia.viet.ui.deals.DealListFragmentInjected.DealListFragmentBuilder builder() {
        return new com.calsalia.viet.ui.deals.DealListFragmentInjected.DealListFragmentBuilder();
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_deal_default, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 117 is handled, by onLoginResult. Other codes get only the super call.
        switch (requestCode) {
            case 117:
                onLoginResult();
                break;
        }
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // The views are looked up through internalFindViewById(id), which returns null when there is no root view, so
        // these fields can be null.
        toolbar = hasViews.internalFindViewById(R.id.dealDefaultToolbar);
        refreshLayout = hasViews.internalFindViewById(R.id.rfDeal);
        recyclerView = hasViews.internalFindViewById(R.id.recyclerDeal);
        noResultText = hasViews.internalFindViewById(R.id.tvNoResult);
        createPostImage = hasViews.internalFindViewById(R.id.imgCreatePost);
        {
            // The listener is attached only when the button is found, so a layout without it
            // leaves the click unbound instead of failing.
            View view = hasViews.internalFindViewById(R.id.imgCreatePost);
            if (view != null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        com.calsalia.viet.ui.deals.DealListFragmentInjected.this.onCreatePostClicked();
                    }
                });
            }
        }
        // afterViews runs last because setupToolbar, setupRecycler and the other setup steps read
        // the fields assigned above.
        afterViews();
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // The notifier swap confines the registration in initAnnotations to viewChangedNotifier_,
        // which onViewCreated later fires.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        // Clearing the view fields is what lets the late callbacks in DealListFragment detect a
        // destroyed view through their null checks.
        this.toolbar = null;
        this.refreshLayout = null;
        this.recyclerView = null;
        this.noResultText = null;
        this.createPostImage = null;
    }

    public static class DealListFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder {

        /**
         * Each call returns a new instance carrying the builder's arguments.
         */
        public DealListFragment build() {
            com.calsalia.viet.ui.deals.DealListFragmentInjected fragment_ = new com.calsalia.viet.ui.deals.DealListFragmentInjected();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Returns the same instance that build() would, typed as Object.
         */
        public Object b() {
            return this.build();
        }

    }
}
