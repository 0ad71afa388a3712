/*
 * Concrete form of JobsContainerFragment. It sets appSession from the application instance during
 * onCreate, inflates the base container layout, and calls onPageCreated once the view exists, by
 * way of the view notifier. build() creates this subclass and attaches the builder's arguments.
 */
package com.calsalia.viet.ui.jobs;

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

public final class ContainerFragmentImpl extends JobsContainerFragment implements HasViews, OnViewChangedListener
{

    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static ContainerFragmentBuilder builder() {
        return new ContainerFragmentBuilder();
    }

    /**
     * appSession is assigned before super.onCreate, so it is already set when the superclass's
     * onCreate runs.
     */
    private void injectArguments(Bundle savedInstanceState) {
        appSession = VietApp_.getInstance();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base_container, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * onPageCreated runs on every view creation, including a rebuild after onDestroyView, not only
     * the first time.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        onPageCreated();
    }

    public static class ContainerFragmentBuilder
        extends FragmentBuilder<ContainerFragmentBuilder, JobsContainerFragment>
    {


        @Override
        public JobsContainerFragment build() {
            ContainerFragmentImpl fragment_ = new ContainerFragmentImpl();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier for the length of injection and super.onCreate so the
        // listener registration lands on it, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Null when no view exists, before onCreateView or after onDestroyView.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view so it is not kept after destruction.
        rootView = null;
    }

}
