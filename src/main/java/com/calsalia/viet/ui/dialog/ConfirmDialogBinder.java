package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.viet.R;

public final class ConfirmDialogBinder extends ConfirmDialog implements org.a.b.e.a_2, org.a.b.e.b_2 {

  /**
   * The key must be the same one the builder writes and the restore step reads.
   */
  public static final String TITLE_KEY = "mTitle";

  private View rootView;

  private final org.a.b.e.c_2 bindHelper = new org.a.b.e.c_2();

  public static ConfirmDialogBinder.Builder newBuilder() {
    return new ConfirmDialogBinder.Builder();
  }

  private void restoreArguments() {
    // A null bundle or a missing key keeps the current title.
    Bundle args_ = this.p();
    if (args_ != null) {
      if (args_.containsKey(TITLE_KEY)) {
        this.title = args_.getString(TITLE_KEY);
      }
    }
  }

  private void injectTarget(Bundle savedInstanceState) {
    org.a.b.e.c_2.a((org.a.b.e.b_2) this);
    // Arguments are loaded during creation, so the title is ready before the view binds.
    restoreArguments();
  }

  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View firstView = super.a(inflater, container, savedInstanceState);

    if (firstView == null) {
      rootView = inflater.inflate(R.layout.dialog_confirm, container, false);
      return rootView;
    } else {
      return rootView = firstView;
    }
  }

  @Override
  public void a(View view, Bundle savedInstanceState) {
    super.a(view, savedInstanceState);

    bindHelper.a((org.a.b.e.a_2) this);
  }

  @Override
  public void a(org.a.b.e.a_2 finder) {
    // The title view is assigned before the update call below, which would otherwise dereference
    // null.
    this.titleView = ((TextView) finder.e(R.id.tvTitle));
    android.view.View view;
    view = finder.e(R.id.btnDelete);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          ConfirmDialogBinder.this.onConfirmClick();
        }
      });
    }
    view = finder.e(R.id.btnCancel);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          ConfirmDialogBinder.this.onCancelClick();
        }
      });
    }
    // The title is applied on each bind, so a recreated view shows it again.
    updateTitle();
  }

  @Override
  public void b(Bundle savedInstanceState) {
    // Own notifier is active only while the superclass is being created
    org.a.b.e.c_2 savedScope = org.a.b.e.c_2.a(this.bindHelper);
    // The helper is active as scope only around the parent's creation and is restored after.
    injectTarget(savedInstanceState);
    super.b(savedInstanceState);
    org.a.b.e.c_2.a(savedScope);
  }

  @Override
  public <T extends View> T e(int id) {
    // Null is returned while no root view exists.
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(id);
  }

  @Override
  public void j() {
    super.j();
    this.rootView = null;
    // The title view is released with the root after the view is destroyed.
    this.titleView = null;

  }

  public static class Builder extends org.a.b.a.d_2 {

    public ConfirmDialog create() {
      ConfirmDialogBinder fragment_ = new ConfirmDialogBinder();
      fragment_.g(a);
      return fragment_;
    }

    public ConfirmDialogBinder.Builder setTitle(String title) {
      // The title is only stored in the bundle here; it is applied when the view binds.
      a.putString(TITLE_KEY, title);
      return this;
    }

    @Override
    public Object b() {
      return create();
    }

  }

}
