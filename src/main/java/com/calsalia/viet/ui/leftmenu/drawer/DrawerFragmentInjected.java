package com.calsalia.viet.ui.leftmenu.drawer;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApp_;

/**
 * Subclass that sets session and recyclerView, then runs setupViews.
 */
public final class DrawerFragmentInjected
    extends DrawerFragment
    implements org.a.b.e.a_2, org.a.b.e.b_2 {
    private View rootView;
    private final org.a.b.e.c_2 viewHelper = new org.a.b.e.c_2();

    private void injectDependencies(Bundle savedInstanceState) {
        org.a.b.e.c_2.a((org.a.b.e.b_2) this);
        // Set here, ahead of setupViews, which reads session to choose the menu.
        session = VietApp_.loadCart();
    }

    public static DrawerFragmentInjected.Builder newBuilder() {
        return new DrawerFragmentInjected.Builder();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.a(inflater, container, savedInstanceState);
        // If the superclass yields no view, the fragment_drawer_menu layout is inflated here. This
        // is the same layout named in the @r annotation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_drawer_menu, container, false);
        }
        return rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        viewHelper.a((org.a.b.e.a_2) this);
    }

    @Override
    public void a(org.a.b.e.a_2 finder) {
        // Must be assigned before setupViews, which calls setLayoutManager on it.
        recyclerView = (RecyclerView)finder.e(R.id.recyclerDrawer);
        setupViews();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        // The returned previous helper is restored right after super.b, so the swap lasts only for
        // this call.
        org.a.b.e.c_2 previousViewHelper = org.a.b.e.c_2.a(viewHelper);
        injectDependencies(savedInstanceState);
        super.b(savedInstanceState);
        org.a.b.e.c_2.a(previousViewHelper);
    }

    @Override
    public <T extends View> T e(int id) {
        // Before a view exists or after j() clears it, every lookup returns null.
        if (rootView == null) {
          return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void j() {
        super.j();
        // Both references are dropped here, so the view hierarchy is not held after j().
        rootView = null;
        recyclerView = null;
    }

    public static class Builder extends org.a.b.a.d_2 {
        public DrawerFragment createFragment() {
            DrawerFragmentInjected fragment_ = new DrawerFragmentInjected();
            fragment_.g(a);
            return fragment_;
        }

        @Override
        public Object b() {
            return createFragment();
        }
    }
}
