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

/**
 * Subclass that binds views and arguments by hand, then defers to PaymentDetailFragment for
 * behaviour; build instances through builder() so the arguments bundle is set.
 */
public final class PaymentDetailFragment2 extends PaymentDetailFragment implements org.a.b.e.a_2, org.a.b.e.b_2 {

    public static final String SHIPPING_INFO_KEY = "mShippingInformation";

    private View contentView;

    private final org.a.b.e.c_2 onViewChangedNotifier = new org.a.b.e.c_2();

    private void init(Bundle savedInstanceState) {
        org.a.b.e.c_2.a((org.a.b.e.b_2) this);
        injectFragmentArguments();
    }

    public static Builder builder() {
        return new Builder();
    }

    // Reads the shipping information passed in the fragment arguments.
    private void injectFragmentArguments() {
        // Missing arguments or a missing key leave shippingInfo at whatever the parent initialised
        // it to.
        Bundle args = p();
        if (args != null && args.containsKey(SHIPPING_INFO_KEY)) {
            shippingInfo = (ShippingInformation) org.e.r.a(args.getParcelable(SHIPPING_INFO_KEY));
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout supplied by the parent wins; the payment detail layout is inflated only when
        // the parent returns null.
        contentView = super.a(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_payment_detail, container, false);
        }
        return contentView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // Fires the view-changed callback below, which must run after the view exists because it
        // looks views up through contentView.
        onViewChangedNotifier.a((org.a.b.e.a_2) this);
    }

    @Override
    public void a(org.a.b.e.a_2 hasViews) {
        toolbar = (AppToolbar) hasViews.e(R.id.toolbarPaymentDetail);
        cardNumberInput = (EditText) hasViews.e(R.id.edtCardNumber);
        expDateInput = (TextView) hasViews.e(R.id.tvExpDateInput);
        cvcInput = (EditText) hasViews.e(R.id.edtCVCNumber);
        // Each lookup may return null if the layout lacks the id, so listeners are attached only
        // to views that were found.
        View submitView = hasViews.e(R.id.tvSubmit);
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
                    PaymentDetailFragment2.this.onExpDateClicked();
                }
            });
        }
        // Runs last so initViews sees every field already assigned.
        initViews();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        // Installs this fragment's notifier for the duration of init so the registration in init
        // goes to it, then restores the previous one so nested fragments are unaffected.
        org.a.b.e.c_2 previousNotifier = org.a.b.e.c_2.a(onViewChangedNotifier);
        init(savedInstanceState);
        super.b(savedInstanceState);
        org.a.b.e.c_2.a(previousNotifier);
    }

    @Override
    public <T extends View> T e(int id) {
        // Before inflation or after j() there is no view to search, so lookups yield null.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public void j() {
        super.j();
        // Dropping view references after the parent's teardown keeps the detached view tree from
        // being held by this fragment.
        contentView = null;
        toolbar = null;
        cardNumberInput = null;
        expDateInput = null;
        cvcInput = null;
    }

    public static class Builder extends org.a.b.a.d_2 {

        public PaymentDetailFragment build() {
            PaymentDetailFragment2 fragment = new PaymentDetailFragment2();
            // The builder's accumulated bundle becomes the fragment arguments read in
            // injectFragmentArguments.
            fragment.g(a);
            return fragment;
        }

        public Builder withShippingInformation(ShippingInformation shippingInformation) {
            // Stored under SHIPPING_INFO_KEY, the same key injectFragmentArguments reads back.
            a.putParcelable(SHIPPING_INFO_KEY, org.e.r.a(shippingInformation));
            return this;
        }

        @Override
        public Object b() {
            return build();
        }
    }
}
