/*
 * Sets up the shipping form by hand: it supplies preferences, binds the input views and routes
 * clicks to the handlers in ShippingInfoBaseFragment. onCreate installs this instance's notifier.
 * While it is installed, init creates AppPrefs and registers this fragment for view changes. The
 * previous notifier is restored afterwards. onCreateView stores the root, onViewCreated fires the
 * notifier, and onViewChanged fills the view fields, wires the tvNext and state clicks and then
 * calls initViews. onDestroyView clears the root and every view field. The Builder adds no
 * arguments; it passes its bundle to a new instance.
 */
package com.calsalia.viet.ui.cart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.util.AppPrefs;
import com.calsalia.viet.views.AppToolbar;

public final class ShippingInfoFragment extends ShippingInfoBaseFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Root view stored by onCreateView; internalFindViewById returns null while it is unset.
     */
    private View contentView;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void init(Bundle savedInstanceState) {
        // prefs is created in onCreate, before any view exists, so it is ready when initViews
        // loads the saved shipping info.
        prefs = new AppPrefs(getActivity());
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply the view; fragment_shipping_info is inflated only when it
        // returns null.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_shipping_info, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after contentView is stored, so the lookups in onViewChanged can find child
        // views.
        onViewChangedNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        toolbar = (AppToolbar) hasViews.internalFindViewById(R.id.toolbarShippingInfo);
        nameInput = (EditText) hasViews.internalFindViewById(R.id.edtName);
        addressInput = (EditText) hasViews.internalFindViewById(R.id.edtAddress);
        cityInput = (EditText) hasViews.internalFindViewById(R.id.edtCity);
        stateInput = (TextView) hasViews.internalFindViewById(R.id.tvStateInput);
        postalCodeInput = (EditText) hasViews.internalFindViewById(R.id.edtPostalCode);
        phoneInput = (EditText) hasViews.internalFindViewById(R.id.edtPhone);
        // tvNext is wired for clicks only and is not kept in a field.
        View nextView = hasViews.internalFindViewById(R.id.tvNext);
        if (nextView != null) {
            nextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShippingInfoFragment.this.onNextClicked();
                }
            });
        }
        if (stateInput != null) {
            stateInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShippingInfoFragment.this.onStateClicked();
                }
            });
        }
        // initViews needs the toolbar and inputs assigned above, because loadSavedShippingInfo
        // writes into them.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while init and super.onCreate run, then the previous one
        // is restored.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        // Nulling the fields releases the destroyed views; the next onViewChanged assigns them
        // again.
        super.onDestroyView();
        contentView = null;
        toolbar = null;
        nameInput = null;
        addressInput = null;
        cityInput = null;
        stateInput = null;
        postalCodeInput = null;
        phoneInput = null;
    }

    public static class Builder extends org.androidannotations.api.builder.FragmentBuilder {

        public ShippingInfoBaseFragment build() {
            ShippingInfoFragment fragment = new ShippingInfoFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public Object b() {
            return build();
        }
    }
}
