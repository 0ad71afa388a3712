/*
 * Makes the order confirmation page concrete. It inflates the page layout when the superclass
 * supplies none and keeps the root for view lookups. onCreate makes its own notifier current while
 * inject registers this fragment, then restores the previous notifier. After onViewCreated it
 * notifies, and onViewChanged connects both close controls to onCloseClicked. The builder creates
 * instances with the builder's arguments.
 */
package com.calsalia.viet.ui.cart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderSuccessFragmentImpl
        extends OrderSuccessFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static OrderSuccessFragmentBuilder builder() {
        return new OrderSuccessFragmentBuilder();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is used when non-null; otherwise the page layout is inflated without
        // attaching it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order_success, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listener wiring has to wait until the root is set, because internalFindViewById searches
        // rootView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View _closeView = hasViews.internalFindViewById(R.id.tvCloseCart);
        View _doneView = hasViews.internalFindViewById(R.id.tvClose);
        // Each control is wired only if the layout contains it.
        if (_closeView != null) {
            _closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCloseClicked();
                }
            });
        }
        if (_doneView != null) {
            _doneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCloseClicked();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            // Lookups return null before creation and after the view is destroyed.
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the destroyed hierarchy; the next onCreateView sets a new root.
        rootView = null;
    }

    public static class OrderSuccessFragmentBuilder extends FragmentBuilder {

        public OrderSuccessFragment newFragment() {
            OrderSuccessFragmentImpl fragment = new OrderSuccessFragmentImpl();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public Object build() {
            return newFragment();
        }
    }

}
