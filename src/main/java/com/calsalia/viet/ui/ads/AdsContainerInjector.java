/*
 * Concrete AdsContainerFragment wired through the AndroidAnnotations view-change notifier.
 * onCreate() makes this instance's notifier current, sets appSession and registers for view
 * changes, runs the superclass onCreate(), then restores the notifier it replaced. After the view
 * is created, notifying that notifier calls onViewChanged(), which runs onPageCreated(), so the
 * feed is placed only once the container view exists. The nested builder creates instances and
 * hands them its arguments.
 */
package com.calsalia.viet.ui.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApp_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdsContainerInjector extends AdsContainerFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();
    private View rootView;

    public AdsContainerInjector() {
    }

    /**
     * Runs inside onCreate() while this fragment's helper is the active one, so anything registered here
     * binds to this instance.
     */
    private void initInjection(Bundle savedInstanceState) {
        this.appSession = VietApp_.getInstance();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    /**
     * Builds this subclass rather than the plain fragment, because only this subclass runs the
     * wiring that leads to onPageCreated().
     */
    public static AdsContainerBuilder builder() {
        return new AdsContainerBuilder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may already supply a view. Otherwise the fallback inflates the container
        // layout without attaching it, because the framework attaches the returned view to
        // container itself.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_base_container, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.injectHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        onPageCreated();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current. Restoring it after
        // super.onCreate() keeps registrations made by other fragments from binding to this
        // instance.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injectHelper);
        this.initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null after onDestroyView() has cleared rootView, instead of searching a detached view.
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view reference when the view is destroyed so a later lookup through internalFindViewById() yields
        // null.
        this.rootView = null;
    }

    /**
     * build() returns this subclass typed as AdsContainerFragment, with the builder's arguments
     * set. b() returns the same object typed as Object.
     */
    public static class AdsContainerBuilder extends FragmentBuilder {

        public AdsContainerFragment build() {
            AdsContainerInjector ads_inject = new AdsContainerInjector();
            ads_inject.setArguments(this.args);
            return ads_inject;
        }

        public Object b() {
            return build();
        }
    }
}
