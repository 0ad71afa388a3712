package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calsalia.viet.R;

public final class ConfirmUserCodeDialogBinder extends ConfirmUserCodeDialog
    implements org.a.b.e.a_2, org.a.b.e.b_2 {

  private View rootView;

  private final org.a.b.e.c_2 bindHelper = new org.a.b.e.c_2();

  public static ConfirmUserCodeDialogBinder.Builder newBuilder() {
    return new ConfirmUserCodeDialogBinder.Builder();
  }

  private void injectTarget(Bundle savedInstanceState) {
    org.a.b.e.c_2.a((org.a.b.e.b_2) this);
  }

  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // The parent view is kept when present; otherwise the code layout is inflated without
    // attaching it to the container.
    View firstView = super.a(inflater, container, savedInstanceState);

    if (firstView == null) {
      rootView = inflater.inflate(R.layout.dialog_confirm_user_code, container, false);
      return rootView;
    } else {
      return rootView = firstView;
    }
  }

  @Override
  public void a(View view, Bundle savedInstanceState) {
    super.a(view, savedInstanceState);

    // The field and handlers are bound once the root exists, because lookups return null before
    // that.
    bindHelper.a((org.a.b.e.a_2) this);
  }

  @Override
  public void a(org.a.b.e.a_2 finder) {
    // The code field must be assigned before any click, since the submit handler dereferences it.
    this.codeField = ((EditText) finder.e(R.id.edtCode));
    android.view.View view;
    view = finder.e(R.id.tvSubmit);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          ConfirmUserCodeDialogBinder.this.onConfirmClick();
        }
      });
    }
    view = finder.e(R.id.tvCancel);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          ConfirmUserCodeDialogBinder.this.onCancelClick();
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
    // Lookups outside the view's lifetime return null.
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(id);
  }

  @Override
  public void j() {
    super.j();
    this.rootView = null;
    // The field is cleared with the root, so a click after destroy would find no field.
    this.codeField = null;

  }

  public static class Builder extends org.a.b.a.d_2 {

    public ConfirmUserCodeDialog create() {
      ConfirmUserCodeDialogBinder fragment_ = new ConfirmUserCodeDialogBinder();
      // The builder bundle becomes the fragment arguments; this dialog defines no argument keys.
      fragment_.g(a);
      return fragment_;
    }

    @Override
    public Object b() {
      return create();
    }

  }

}
