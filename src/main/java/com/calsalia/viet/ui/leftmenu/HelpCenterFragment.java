package com.calsalia.viet.ui.leftmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.ItemView;

/**
 * Repeats the drawer annotation of the parent class, so this subclass still carries the drawer
 * entry title and icon.
 */
@ItemView.DrawerMenuItem(title = R.string.drawer_menu_help, icon = R.drawable.ic_help)
public final class HelpCenterFragment extends HelpCenterBaseFragment implements org.a.b.e.a_2, org.a.b.e.b_2
{
    private View rootView;
    private final org.a.b.e.c_2 viewInjector = new org.a.b.e.c_2();


    /**
     * Passes this fragment as the notification target, so the view-binding callback below reaches
     * it.
     */
    private void inject(Bundle savedInstanceState) {
        org.a.b.e.c_2.a((org.a.b.e.b_2) this);

    }

    /**
     * Builder to save arguments for {@link HelpCenterFragment} which can be
     * retrieved in the fragment.
     */
    public static HelpCenterFragmentBuilder newBuilder() {
        return new HelpCenterFragmentBuilder();
    }

    /**
     * Arguments collected in the inherited bundle are handed to the fragment on build; this screen
     * defines no arguments of its own.
     */
    public static class HelpCenterFragmentBuilder extends org.a.b.a.d_2 {

        /**
         * Build a {@link HelpCenterFragment} with given arguments.
         */
        public HelpCenterBaseFragment build() {
            // Always creates the subclass, because the parent class has no view-binding code of
            // its own.
            HelpCenterFragment fragment_ = new HelpCenterFragment();
            fragment_.g(a);
            return fragment_;
        }

        @Override
        public Object b() {
            // The generic entry point returns the same instance as build().
            return build();
        }

    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used when it supplies one; the layout is inflated here only when
        // the parent returns null.
        rootView = super.a(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_help_center, container, false);
        }
        return rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        viewInjector.a((org.a.b.e.a_2) this);
    }

    @Override
    public void a(org.a.b.e.a_2 finder) {
        // The toolbar must be assigned before initViews(), because setupToolbar() dereferences it.
        toolbar = ((AppToolbar) finder.e(R.id.helpCenterToolbar));
        initViews();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        // The current injector is swapped in for the duration of inject(), and the previous one is
        // put back afterwards. This keeps fragments that nest creation from picking up each
        // other's injector.
        org.a.b.e.c_2 previousViewInjector = org.a.b.e.c_2.a(viewInjector);
        inject(savedInstanceState);
        super.b(savedInstanceState);
        org.a.b.e.c_2.a(previousViewInjector);
    }

    @Override
    public <T extends View> T e(int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void j() {
        super.j();
        rootView = null;


        toolbar = null;
    }

}
