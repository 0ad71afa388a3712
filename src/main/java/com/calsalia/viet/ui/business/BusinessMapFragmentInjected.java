package com.calsalia.viet.ui.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;

/**
 * Subclass that inflates the map layout and runs onViewsCreated; it has no fields to bind.
 */
public final class BusinessMapFragmentInjected extends BusinessMapFragment implements org.a.b.e.a_2, org.a.b.e.b_2 {
    private View rootView;

    private final org.a.b.e.c_2 viewInjector = new org.a.b.e.c_2();

    private void inject(Bundle savedInstanceState) {
        org.a.b.e.c_2.a((org.a.b.e.b_2) this);
    }

    public static BusinessMapFragmentInjected.BusinessMapFragmentBuilder builder() {
        return new BusinessMapFragmentInjected.BusinessMapFragmentBuilder();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the map layout when the superclass returns no view.
        rootView = super.a(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_find_business_map, container, false);
        }
        return rootView;
    }

    @Override
    public void a(android.view.View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // Binding runs after super.a so the view already exists.
        viewInjector.a((org.a.b.e.a_2) this);
    }

    @Override
    public void a(org.a.b.e.a_2 finder) {
        // There are no views to bind, so only the setup hook runs.
        onViewsCreated();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        // The previous current injector is restored after creation, so nested fragments keep their
        // own.
        org.a.b.e.c_2 previousViewInjector = org.a.b.e.c_2.a(viewInjector);
        inject(savedInstanceState);
        super.b(savedInstanceState);
        org.a.b.e.c_2.a(previousViewInjector);
    }

    @Override
    public <T extends View> T e(int id) {
        // Lookups return null when no view is attached.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void j() {
        super.j();
        // Only rootView is held here, so it is the only reference cleared.
        this.rootView = null;
    }

    public static class BusinessMapFragmentBuilder extends org.a.b.a.d_2 {

        public BusinessMapFragment build() {
            BusinessMapFragmentInjected fragment_ = new BusinessMapFragmentInjected();
            // Applies the builder's arguments before the fragment is returned.
            fragment_.g(a);
            return fragment_;
        }

        @Override
        public Object b() {
            return build();
        }

    }

}
