/*
 * Subclass of DrawerFragment that supplies its session and recyclerView and triggers setupViews.
 * onCreate swaps in this fragment's notifier so injectDependencies registers this fragment with
 * it, then restores the previous one. onViewCreated fires the notifier, which calls onViewChanged
 * to look up the RecyclerView in rootView and run setupViews. Builder creates instances that carry
 * the builder's arguments.
 */
package com.calsalia.viet.ui.leftmenu.drawer;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApp_;

public final class DrawerFragmentInjected
    extends DrawerFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void injectDependencies(Bundle savedInstanceState) {
        // The static registration goes to whichever notifier is current, which is why onCreate
        // installs viewHelper before calling this.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        session = VietApp_.getInstance();
    }

    public static DrawerFragmentInjected.Builder newBuilder() {
        return new DrawerFragmentInjected.Builder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass supplies no view, the drawer layout is inflated here without
        // attaching it to the container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_drawer_menu, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        recyclerView = (RecyclerView)finder.internalFindViewById(R.id.recyclerDrawer);
        // Runs on every view creation, so a recreated view gets a freshly built menu and adapter.
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in viewHelper must come before injectDependencies, and the previous notifier is
        // put back after super.onCreate so other components' notifiers are left as they were.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before a view exists or after onDestroyView() clears it, every lookup returns null.
        if (rootView == null) {
          return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both references are dropped here, so the view hierarchy is not held after onDestroyView().
        rootView = null;
        recyclerView = null;
    }

    public static class Builder extends org.androidannotations.api.builder.FragmentBuilder {
        public DrawerFragment createFragment() {
            DrawerFragmentInjected fragment_ = new DrawerFragmentInjected();
            // args holds whatever extras were set on the builder; they become the fragment's
            // arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

        @Override
        public DrawerFragment build() {
            return createFragment();
        }
    }
}
