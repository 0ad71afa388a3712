package com.calsalia.viet.ui.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApp_;

import org.a.b.a.d_2;
import org.a.b.e.a_2;
import org.a.b.e.b_2;
import org.a.b.e.c_2;

/**
 * Wires the container: session injection before the superclass create step, layout inflation, and
 * page setup once views exist.
 */
public final class AdsContainerInjector extends AdsContainerFragment implements a_2, b_2 {

    private final c_2 injectHelper = new c_2();
    private View rootView;

    public AdsContainerInjector() {
    }

    /**
     * Runs inside b() while this fragment's helper is the active one, so anything registered here
     * binds to this instance.
     */
    private void initInjection(Bundle savedInstanceState) {
        this.appSession = VietApp_.loadCart();
        c_2.a((b_2) this);
    }

    public static AdsContainerBuilder builder() {
        return new AdsContainerBuilder();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.a(inflater, container, savedInstanceState);
        // Falls back to inflating the container layout when the superclass supplies no view.
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_base_container, container, false);
        }

        return this.rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // Triggers a(a_2) below, which calls onPageCreated; this must come after the view exists
        // because child fragments are placed into flPageContainer.
        this.injectHelper.a((a_2) this);
    }

    @Override
    public void a(a_2 hasViews) {
        onPageCreated();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        // Swaps in this helper for the duration of creation and restores the previous one
        // afterwards, so nested fragments created meanwhile do not inherit it.
        c_2 previousInjector = c_2.a(this.injectHelper);
        this.initInjection(savedInstanceState);
        super.b(savedInstanceState);
        c_2.a(previousInjector);
    }

    @Override
    public <T extends View> T e(int id) {
        // Returns null after j() has cleared rootView, instead of searching a detached view.
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    @Override
    public void j() {
        super.j();
        // Drops the view reference when the view is destroyed so a later lookup through e() yields
        // null.
        this.rootView = null;
    }

    public static class AdsContainerBuilder extends d_2 {

        public AdsContainerFragment build() {
            AdsContainerInjector ads_inject = new AdsContainerInjector();
            ads_inject.g(this.a);
            return ads_inject;
        }

        @Override
        public Object b() {
            return build();
        }
    }
}
