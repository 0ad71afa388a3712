package com.calsalia.viet.ui.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.VietApp_;

import org.a.b.a.d_2;
import org.a.b.e.a_2;
import org.a.b.e.b_2;
import org.a.b.e.c_2;

/**
 * Wires the business container: session injection around creation, layout inflation, and page
 * setup once views exist.
 */
public final class BusinessContainerInjector extends BusinessContainerFragment implements a_2, b_2 {

    private final c_2 injectHelper = new c_2();
    private View rootView;

    public BusinessContainerInjector() {
    }

    private void initInjection(Bundle savedInstanceState) {
        // Runs while this fragment's helper is the active one, so registration binds to this
        // instance.
        this.appSession = VietApp_.loadCart();
        c_2.a((b_2) this);
    }

    public static BusinessContainerBuilder builder() {
        return new BusinessContainerBuilder();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.a(inflater, container, savedInstanceState);
        // Falls back to inflating the container layout when the superclass supplies no view.
        if(this.rootView == null) {
            this.rootView = inflater.inflate(com.calsalia.viet.R.layout.fragment_base_container, container, false);
        }

        return this.rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // Leads to onPageCreated via a(a_2); it must follow view creation because the child is
        // placed into flPageContainer.
        this.injectHelper.a((a_2) this);
    }

    @Override
    public void a(a_2 hasViews) {
        this.onPageCreated();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        // Swaps in this helper during creation and restores the previous one afterwards, so nested
        // creation does not inherit it.
        c_2 previousInjector = c_2.a(this.injectHelper);
        this.initInjection(savedInstanceState);
        super.b(savedInstanceState);
        c_2.a(previousInjector);
    }

    @Override
    public <T extends View> T e(int id) {
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    @Override
    public void j() {
        super.j();
        // Cleared on view destruction; e() then returns null instead of searching a detached view.
        this.rootView = null;
    }

    public static class BusinessContainerBuilder extends d_2 {

        public BusinessContainerFragment build() {
            BusinessContainerInjector businessCont_inject = new BusinessContainerInjector();
            businessCont_inject.g(this.a);
            return businessCont_inject;
        }

        @Override
        public Object b() {
            return build();
        }
    }
}
