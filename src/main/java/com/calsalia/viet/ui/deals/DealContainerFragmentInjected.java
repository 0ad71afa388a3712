package com.calsalia.viet.ui.deals;

import android.view.View;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApp_;

public final class DealContainerFragmentInjected extends DealContainerFragment implements org.a.b.e.a_2, org.a.b.e.b_2 {

    private View rootView;

    private final org.a.b.e.c_2 viewChangedNotifier_ = new org.a.b.e.c_2();

    /**
     * Sets appSession, then registers this object with the notifier currently installed.
     */
    private void initAnnotations(android.os.Bundle savedInstanceState) {
        appSession = VietApp_.loadCart();
        org.a.b.e.c_2.a((org.a.b.e.b_2) this);
    }

    public static com.calsalia.viet.ui.deals.DealContainerFragmentInjected.DealContainerFragmentBuilder builder() {
        return new com.calsalia.viet.ui.deals.DealContainerFragmentInjected.DealContainerFragmentBuilder();
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // A subclass may already supply a view; the layout from the annotation is inflated only
        // when it returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base_container, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires a(...) once the view exists, which is where onPageCreated runs; calling it earlier
        // would find no container view.
        viewChangedNotifier_.a((org.a.b.e.a_2) this);
    }

    @Override
    public void a(org.a.b.e.a_2 hasViews) {
        onPageCreated();
    }

    @Override
    public void b(android.os.Bundle savedInstanceState) {
        // Installs this fragment's notifier for the duration of creation and restores the previous
        // one afterwards, so nested builds do not register against the wrong notifier.
        org.a.b.e.c_2 previousNotifier = org.a.b.e.c_2.a(viewChangedNotifier_);
        initAnnotations(savedInstanceState);
        super.b(savedInstanceState);
        org.a.b.e.c_2.a(previousNotifier);
    }

    @Override
    public <T extends View> T e(int id) {
        // Returns null after j() has cleared rootView, so view lookups made after teardown yield
        // null rather than a stale view.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void j() {
        super.j();
        this.rootView = null;
    }

    public static class DealContainerFragmentBuilder extends org.a.b.a.d_2 {

        public DealContainerFragment build() {
            com.calsalia.viet.ui.deals.DealContainerFragmentInjected fragment_ = new com.calsalia.viet.ui.deals.DealContainerFragmentInjected();
            // Passes the builder's argument holder a to the new fragment through g.
            fragment_.g(a);
            return fragment_;
        }

        @Override
        public Object b() {
            return this.build();
        }

    }
}
