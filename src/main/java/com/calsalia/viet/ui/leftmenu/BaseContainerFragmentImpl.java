/*
 * Concrete container fragment that connects the base class to the AndroidAnnotations view
 * lifecycle. onCreate installs this instance's notifier while inject runs, so the fragment
 * registers as its own view-change listener. onCreateView inflates fragment_base_container when
 * the parent returns no view. onViewCreated then fires the notifier, which reaches onPageCreated
 * and starts the tab subscription. Instances are made through the nested builder, which attaches
 * its argument bundle.
 */
package com.calsalia.viet.ui.leftmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApp_;

public final class BaseContainerFragmentImpl extends BaseContainerFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();


    private void inject(Bundle savedInstanceState) {
        // appSession is filled from the application singleton before super.onCreate runs.
        appSession = VietApp_.getInstance();
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    /**
     * Builder to save arguments for {@link BaseContainerFragmentImpl} which can be
     * retrieved in the fragment.
     */
    public static BaseContainerFragmentBuilder newBuilder() {
        return new BaseContainerFragmentBuilder();
    }

    public static class BaseContainerFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder {

        /**
         * Build a {@link BaseContainerFragment} with given arguments.
         */
        public BaseContainerFragment build() {
            BaseContainerFragmentImpl fragment_ = new BaseContainerFragmentImpl();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass returns no view, the layout is inflated without attaching it to
        // container, and the fragment framework attaches the returned view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base_container, container, false);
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
        // No views are bound for this class, so the callback goes straight to onPageCreated.
        onPageCreated();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around inject and super.onCreate, so
        // registerOnViewChangedListener adds this fragment to its own viewInjector. The previous
        // notifier is restored afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made before onCreateView or after onDestroyView return null instead of touching
        // a view.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        // Only the root view is cleared; the subscription is released separately in onDestroy().
        super.onDestroyView();
        rootView = null;

    }

}
