/*
 * Sets up the payment-detail screen by hand: it reads the shipping info from the fragment
 * arguments, binds the card input views and routes the submit and expiry clicks. onCreate installs
 * this instance's OnViewChangedNotifier. While it is installed, init registers this fragment and
 * reads the arguments. The previous notifier is then restored. onCreateView stores the root view,
 * onViewCreated fires the notifier, and onViewChanged looks up the views, attaches the click
 * handlers and then calls afterViews. onDestroyView drops the root and every view field, so
 * lookups return null until a new view is created. The Builder uses Parceler to wrap a
 * ShippingInformation into the arguments bundle under SHIPPING_INFO_KEY.
 */
package com.calsalia.viet.ui.cart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.models.ShippingInformation;
import com.calsalia.viet.views.AppToolbar;

public final class PaymentDetailFragment2 extends PaymentDetailFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Key shared by Builder.withShippingInformation, which writes it, and injectFragmentArguments,
     * which reads it; both sides must use the same string.
     */
    public static final String SHIPPING_INFO_KEY = "mShippingInformation";

    /**
     * Root view stored by onCreateView; internalFindViewById searches only inside it.
     */
    private View contentView;

    /**
     * Notifier owned by this instance; onCreate makes it the current one so that the static
     * registration in init lands here.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void init(Bundle savedInstanceState) {
        // The static register call adds the listener to whichever notifier replaceNotifier last
        // installed, which is why onCreate swaps in onViewChangedNotifier before calling init.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // The arguments are read during onCreate, before any view callback, so when the key is
        // present shippingInfo is already set by the time afterViews runs.
        injectFragmentArguments();
    }

    public static Builder builder() {
        return new Builder();
    }

    // Reads the shipping information passed in the fragment arguments.
    private void injectFragmentArguments() {
        Bundle args = getArguments();
        // With no arguments bundle, or no such key, shippingInfo is left unchanged.
        if (args != null && args.containsKey(SHIPPING_INFO_KEY)) {
            // Parcels.unwrap reverses the Parcels.wrap done in Builder.withShippingInformation.
            shippingInfo = (ShippingInformation) org.parceler.Parcels.unwrap(args.getParcelable(SHIPPING_INFO_KEY));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass gets the first chance to supply the view; fragment_payment_detail is
        // inflated only when it returns null, with attachToRoot false because the fragment manager
        // attaches the view itself.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_payment_detail, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying only after onCreateView has stored contentView lets internalFindViewById
        // resolve child views inside onViewChanged.
        onViewChangedNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Any lookup may be null if the layout lacks the id, so the listener setup below checks
        // for null before attaching.
        toolbar = (AppToolbar) hasViews.internalFindViewById(R.id.toolbarPaymentDetail);
        cardNumberInput = (EditText) hasViews.internalFindViewById(R.id.edtCardNumber);
        expDateInput = (TextView) hasViews.internalFindViewById(R.id.tvExpDateInput);
        cvcInput = (EditText) hasViews.internalFindViewById(R.id.edtCVCNumber);
        // The submit view is not kept in a field; only its click is wired, to onSubmitClicked.
        View submitView = hasViews.internalFindViewById(R.id.tvSubmit);
        if (submitView != null) {
            submitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaymentDetailFragment2.this.onSubmitClicked();
                }
            });
        }
        if (expDateInput != null) {
            expDateInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaymentDetailFragment2.this.onExpiryClicked();
                }
            });
        }
        // afterViews is called last so that it sees every view field already assigned.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier stays current only for init and super.onCreate; the previous one is put
        // back afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before inflation or after onDestroyView() there is no view to search, so lookups yield null.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        // Clearing the fields after the view is destroyed stops them from holding dead views; the
        // next onViewChanged assigns them again.
        super.onDestroyView();
        contentView = null;
        toolbar = null;
        cardNumberInput = null;
        expDateInput = null;
        cvcInput = null;
    }

    /**
     * Builds up the inherited args bundle; build hands that bundle to a new instance.
     */
    public static class Builder extends org.androidannotations.api.builder.FragmentBuilder {

        public PaymentDetailFragment build() {
            PaymentDetailFragment2 fragment = new PaymentDetailFragment2();
            fragment.setArguments(args);
            return fragment;
        }

        public Builder withShippingInformation(ShippingInformation shippingInformation) {
            args.putParcelable(SHIPPING_INFO_KEY, org.parceler.Parcels.wrap(shippingInformation));
            return this;
        }

        /**
         * Untyped entry point that just returns build().
         */
        public Object b() {
            return build();
        }
    }
}
