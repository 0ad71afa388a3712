/*
 * Sets up the community container by hand: it supplies the app session and starts the page once a
 * view exists. onCreate installs this instance's notifier. While it is installed, init sets
 * appSession and registers this fragment. The previous notifier is restored afterwards.
 * onCreateView stores the root and falls back to fragment_base_container. onViewCreated then
 * notifies, and onViewChanged calls onPageCreated, so the list page is pushed only once a root
 * view is available. onDestroyView drops only the root, because this class keeps no view fields.
 */
package com.calsalia.viet.ui.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApp_;

public final class CommunityContainerScreen extends CommunityContainerFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View contentView;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void init(Bundle savedInstanceState) {
        // appSession is assigned before super.onCreate runs, so it is already set during the base
        // class's onCreate.
        appSession = VietApp_.getInstance();
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply the view; fragment_base_container is inflated only when it
        // returns null.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_base_container, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Runs on every onViewCreated; a recreated view runs onPageCreated again, and its tag
        // lookup reuses the list page if one is already held.
        onPageCreated();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while init and super.onCreate run, then the previous one
        // is restored.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No view exists before onCreateView or after onDestroyView, so lookups return null then.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
    }

    public static class Builder extends org.androidannotations.api.builder.FragmentBuilder {

        public CommunityContainerFragment build() {
            CommunityContainerScreen fragment = new CommunityContainerScreen();
            fragment.setArguments(args);
            return fragment;
        }

        public Object b() {
            return build();
        }
    }
}
