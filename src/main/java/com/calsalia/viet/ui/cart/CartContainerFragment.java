/*
 * Makes the cart container fragment concrete. It inflates the base container layout when the
 * superclass supplies no view, and keeps that root for view lookups. onCreate makes its own
 * notifier current around inject, which sets appSession and registers this fragment as a listener.
 * After onViewCreated it notifies itself, and onViewChanged then runs onPageCreated. The builder
 * creates instances that carry the builder's arguments.
 */
package com.calsalia.viet.ui.cart;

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

public final class CartContainerFragment extends ContainerFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static CartContainerFragmentBuilder builder() {
        return new CartContainerFragmentBuilder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is used when it is non-null; otherwise the container layout is
        // inflated without attaching it, because the framework attaches the returned view.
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

    private void inject(Bundle savedInstanceState) {
        // Set before super.onCreate, so appSession can be used from the superclass's creation
        // steps.
        appSession = VietApp_.getInstance();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once each time the view is created, which pushes the first cart page.
        onPageCreated();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The result is null before onCreateView and after onDestroyView, so lookups in those
        // windows return null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view hierarchy; a new root is set on the next onCreateView.
        rootView = null;
    }

    public static class CartContainerFragmentBuilder
            extends FragmentBuilder {

        public ContainerFragment newFragment() {
            CartContainerFragment fragment = new CartContainerFragment();
            // args are collected by FragmentBuilder before newFragment is called.
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public Object build() {
            return newFragment();
        }
    }
}
