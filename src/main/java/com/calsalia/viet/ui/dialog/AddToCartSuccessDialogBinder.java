package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;

/**
 * This subclass inflates the layout and wires the click handlers that the parent only declares by
 * annotation.
 */
public final class AddToCartSuccessDialogBinder extends AddToCartSuccessDialog implements org.a.b.e.a_2, org.a.b.e.b_2 {

  private View rootView;

  private final org.a.b.e.c_2 bindHelper = new org.a.b.e.c_2();

  public static AddToCartSuccessDialogBinder.Builder newBuilder() {
    return new AddToCartSuccessDialogBinder.Builder();
  }

  private void injectTarget(Bundle savedInstanceState) {
    org.a.b.e.c_2.a((org.a.b.e.b_2) this);
  }

  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // The parent's view is kept when it returns one; otherwise this class inflates its own layout
    // without attaching it to the container.
    View firstView = super.a(inflater, container, savedInstanceState);

    if (firstView == null) {
      rootView = inflater.inflate(R.layout.dialog_add_item_to_cart_success, container, false);
      return rootView;
    } else {
      return rootView = firstView;
    }
  }

  @Override
  public void a(View view, Bundle savedInstanceState) {
    super.a(view, savedInstanceState);

    // Handlers are bound only after the root view exists, because the lookup below returns null
    // until then.
    bindHelper.a((org.a.b.e.a_2) this);
  }

  @Override
  public void a(org.a.b.e.a_2 finder) {
    // A missing view id is skipped rather than failing, so a layout without one of the buttons
    // still binds.
    android.view.View view;
    view = finder.e(R.id.tvKeepShopping);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          AddToCartSuccessDialogBinder.this.onKeepShoppingClick();
        }
      });
    }
    view = finder.e(R.id.tvCheckOut);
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
  public void b(Bundle savedInstanceState) {
    // Own notifier is active only while the superclass is being created
    org.a.b.e.c_2 savedScope = org.a.b.e.c_2.a(this.bindHelper);
    injectTarget(savedInstanceState);
    super.b(savedInstanceState);
    org.a.b.e.c_2.a(savedScope);
  }

  @Override
  public <T extends View> T e(int id) {
    // Lookups made before the view is created or after it is destroyed yield null.
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(id);
  }

  @Override
  public void j() {
    super.j();
    // The root is released when the view is destroyed, so the fragment does not hold a stale view
    // tree.
    this.rootView = null;

  }

  public static class Builder extends org.a.b.a.d_2 {

    public AddToCartSuccessDialog create() {
      AddToCartSuccessDialogBinder fragment_ = new AddToCartSuccessDialogBinder();
      // The collected arguments are attached as fragment arguments, so they survive recreation.
      fragment_.g(a);
      return fragment_;
    }

    @Override
    public Object b() {
      return create();
    }

  }

}
