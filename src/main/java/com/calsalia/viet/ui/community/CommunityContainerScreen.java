package com.calsalia.viet.ui.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApp_;

/**
 * Hand-written binding subclass for CommunityContainerFragment; create it via builder().
 */
public final class CommunityContainerScreen extends CommunityContainerFragment implements org.a.b.e.a_2, org.a.b.e.b_2 {

    private View contentView;

    private final org.a.b.e.c_2 onViewChangedNotifier = new org.a.b.e.c_2();

    private void init(Bundle savedInstanceState) {
        // The app session is set in init, before the parent's creation runs, so page setup can
        // rely on it.
        appSession = VietApp_.loadCart();
        org.a.b.e.c_2.a((org.a.b.e.b_2) this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container layout is inflated only when the parent returns no view.
        contentView = super.a(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_base_container, container, false);
        }
        return contentView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // Firing the notifier after the view exists leads to onPageCreated, which needs the page
        // container.
        onViewChangedNotifier.a((org.a.b.e.a_2) this);
    }

    @Override
    public void a(org.a.b.e.a_2 hasViews) {
        // Page creation happens on view binding, so it reruns each time the view is recreated.
        onPageCreated();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while init registers, then restores the outer
        // one.
        org.a.b.e.c_2 previousNotifier = org.a.b.e.c_2.a(onViewChangedNotifier);
        init(savedInstanceState);
        super.b(savedInstanceState);
        org.a.b.e.c_2.a(previousNotifier);
    }

    @Override
    public <T extends View> T e(int id) {
        // Lookups return null when no view is attached.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public void j() {
        super.j();
        // Releases the view reference after the parent's teardown.
        contentView = null;
    }

    public static class Builder extends org.a.b.a.d_2 {

        public CommunityContainerFragment build() {
            CommunityContainerScreen fragment = new CommunityContainerScreen();
            // The builder's bundle becomes the fragment's arguments.
            fragment.g(a);
            return fragment;
        }

        @Override
        public Object b() {
            return build();
        }
    }
}
