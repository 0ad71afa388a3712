/*
 * Concrete BusinessContainerFragment wired through the AndroidAnnotations view-change notifier.
 * onCreate() makes this instance's notifier current, sets appSession and registers for view
 * changes, runs the superclass onCreate(), then restores the notifier that was current before.
 * After onViewCreated() the notifier calls onViewChanged(), which runs onPageCreated(), so the
 * start page is added only once the container view exists. The nested builder creates instances
 * with its arguments.
 */
package com.calsalia.viet.ui.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.VietApp_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BusinessContainerInjector extends BusinessContainerFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();
    private View rootView;

    public BusinessContainerInjector() {
    }

    private void initInjection(Bundle savedInstanceState) {
        this.appSession = VietApp_.getInstance();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    /**
     * Builds this subclass, since only it triggers onPageCreated() after the view is created.
     */
    public static BusinessContainerBuilder builder() {
        return new BusinessContainerBuilder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the base container layout, unattached, when the superclass
        // supplies no view.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(this.rootView == null) {
            this.rootView = inflater.inflate(com.calsalia.viet.R.layout.fragment_base_container, container, false);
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
        this.onPageCreated();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saving and restoring the current notifier around creation keeps this instance's
        // registration from leaking into fragments created afterwards.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injectHelper);
        this.initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared on view destruction; internalFindViewById() then returns null instead of searching a detached view.
        this.rootView = null;
    }

    /**
     * build() returns this subclass, typed as BusinessContainerFragment, with the builder's
     * arguments. b() returns the same object typed as Object.
     */
    public static class BusinessContainerBuilder extends FragmentBuilder {

        public BusinessContainerFragment build() {
            BusinessContainerInjector businessCont_inject = new BusinessContainerInjector();
            businessCont_inject.setArguments(this.args);
            return businessCont_inject;
        }

        public Object b() {
            return build();
        }
    }
}
