/*
 * Makes the cart page concrete and connects it to its layout. onCreate makes its own notifier
 * current around inject, which creates the prefs helper and registers this fragment as a listener.
 * After the view is created, onViewChanged finds the views, attaches the click handlers from
 * CartFragment, and then loads the cart. View references are dropped when the view is destroyed,
 * and the builder creates instances that carry the builder's arguments.
 */
package com.calsalia.viet.ui.cart;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.util.AppPrefs;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CartFragmentImpl extends CartFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static CartFragmentBuilder builder() {
        return new CartFragmentBuilder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is used if present; otherwise fragment_cart is inflated without
        // attaching it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cart, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void inject(Bundle savedInstanceState) {
        // Built from the host activity before super.onCreate runs.
        helper = new AppPrefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Must be assigned before loadCart, because setupRecyclerView configures this view.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerCart);
        View _closeView = hasViews.internalFindViewById(R.id.tvCloseCart);
        View _checkoutView = hasViews.internalFindViewById(R.id.tvCheckOut);
        View _checkoutCartView = hasViews.internalFindViewById(R.id.tvCheckOutCart);
        View _emptyCartView = hasViews.internalFindViewById(R.id.tvEmptyCart);

        // A missing view gets no listener, so a layout without one of these ids still binds the
        // rest.
        if (_closeView != null) {
            _closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCloseClicked();
                }
            });
        }
        if (_checkoutView != null) {
            _checkoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCheckoutClicked();
                }
            });
        }
        // Both checkout controls run the same handler.
        if (_checkoutCartView != null) {
            _checkoutCartView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCheckoutClicked();
                }
            });
        }
        if (_emptyCartView != null) {
            _emptyCartView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEmptyCartClicked();
                }
            });
        }
        // Runs last, so the recycler view and the listeners are in place. It runs each time the
        // view is recreated, which reloads the list from the app-wide cart.
        loadCart();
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
        // Returns null before the view exists and after it is destroyed.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // The recycler view is dropped with the root, and the next onViewChanged assigns it again.
        recyclerView = null;
    }

    public static class CartFragmentBuilder
            extends FragmentBuilder {

        public CartFragment newFragment() {
            CartFragmentImpl fragment = new CartFragmentImpl();
            // Carries any arguments collected on the builder.
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public Object build() {
            return newFragment();
        }
    }
}
