package com.calsalia.viet.ui.leftmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApp_;

public final class BaseContainerFragmentImpl extends BaseContainerFragment implements org.a.b.e.a_2, org.a.b.e.b_2
{
    private View rootView;
    private final org.a.b.e.c_2 viewInjector = new org.a.b.e.c_2();


    private void inject(Bundle savedInstanceState) {
        // The app reference is set before super.b runs, so base-class setup can already use it.
        app = VietApp_.getInstance();
        org.a.b.e.c_2.a((org.a.b.e.b_2) this);
    }

    /**
     * Builder to save arguments for {@link BaseContainerFragmentImpl} which can be
     * retrieved in the fragment.
     */
    public static BaseContainerFragmentBuilder newBuilder() {
        return new BaseContainerFragmentBuilder();
    }

    public static class BaseContainerFragmentBuilder extends org.a.b.a.d_2 {

        /**
         * Build a {@link BaseContainerFragment} with given arguments.
         */
        public BaseContainerFragment build() {
            // Builds the Impl subclass, because only it binds the view and triggers onPageCreated.
            BaseContainerFragmentImpl fragment_ = new BaseContainerFragmentImpl();
            fragment_.g(a);
            return fragment_;
        }

        @Override
        public Object b() {
            return build();
        }

    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the parent returns no view.
        rootView = super.a(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base_container, container, false);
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
        // No views are bound here; the callback only marks the moment the view exists so the page
        // can subscribe.
        onPageCreated();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        // The injector is swapped for the duration of inject() and the previous one restored, so
        // nested fragment creation does not leak injectors.
        org.a.b.e.c_2 previousViewInjector = org.a.b.e.c_2.a(viewInjector);
        inject(savedInstanceState);
        super.b(savedInstanceState);
        org.a.b.e.c_2.a(previousViewInjector);
    }

    @Override
    public <T extends View> T e(int id) {
        // Returns null before creation or after teardown, instead of failing.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void j() {
        // Only the root view is cleared; the subscription is released separately in V().
        super.j();
        rootView = null;

    }

}
