/*
 * Binds the add-to-cart dialog's views by hand. onCreate makes this instance's notifier current
 * while it registers itself as listener. onCreateView inflates the layout when the superclass
 * returns no view. onViewCreated then has the notifier call onViewChanged, which attaches click
 * listeners that forward to the superclass handlers. View lookups go through the stored root view,
 * which onDestroyView clears. Instances come from the nested Builder.
 */
package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;

public final class AddToCartSuccessDialogBinder extends AddToCartSuccessDialog implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

  private View rootView;

  private final org.androidannotations.api.view.OnViewChangedNotifier bindHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

  public static AddToCartSuccessDialogBinder.Builder newBuilder() {
    return new AddToCartSuccessDialogBinder.Builder();
  }

  private void injectTarget(Bundle savedInstanceState) {
    // Registers this fragment on whichever notifier is current; onCreate has made that bindHelper,
    // so notifyViewChanged later reaches onViewChanged.
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View firstView = super.onCreateView(inflater, container, savedInstanceState);

    // A null from the superclass means it built no view, so the layout is inflated without
    // attaching it to the container; otherwise the superclass view becomes the root.
    if (firstView == null) {
      rootView = inflater.inflate(R.layout.dialog_add_item_to_cart_success, container, false);
      return rootView;
    } else {
      return rootView = firstView;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    bindHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
    android.view.View view;
    view = finder.internalFindViewById(R.id.tvKeepShopping);
    // An id missing from the layout gets no handler and no error.
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          AddToCartSuccessDialogBinder.this.onKeepShoppingClick();
        }
      });
    }
    view = finder.internalFindViewById(R.id.tvCheckOut);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          AddToCartSuccessDialogBinder.this.onCheckOutClick();
        }
      });
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Own notifier is active only while the superclass is being created
    org.androidannotations.api.view.OnViewChangedNotifier savedScope = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.bindHelper);
    injectTarget(savedInstanceState);
    // The superclass is created while bindHelper is still the current notifier, so any
    // registrations it makes also go to this fragment.
    super.onCreate(savedInstanceState);
    // Putting the previous notifier back keeps registrations from other fragments off this one.
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(savedScope);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // There is no root before onCreateView or after onDestroyView, so in those states every lookup
    // returns null.
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(id);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the root drops the old view tree, and later lookups return null until the view is
    // recreated.
    this.rootView = null;

  }

  public static class Builder extends org.androidannotations.api.builder.FragmentBuilder {

    public AddToCartSuccessDialog create() {
      AddToCartSuccessDialogBinder fragment_ = new AddToCartSuccessDialogBinder();
      // The builder adds no keys for this dialog, so the bundle carries only what the base builder
      // put in it.
      fragment_.setArguments(args);
      return fragment_;
    }

    @Override
    public AddToCartSuccessDialog build() {
      return create();
    }

  }

}
