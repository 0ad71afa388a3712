/*
 * Subclasses the code-entry dialog to give it the add-business layout and wire its views at
 * runtime. onCreate() installs this instance's notifier and registers the fragment with it.
 * onCreateView() keeps the root view, and onViewCreated() fires the notifier, which calls
 * onViewChanged() to look up views through internalFindViewById(). onViewChanged() fills codeInput
 * and attaches the click handlers, and onDestroyView() clears the stored views again. Instances
 * come from the nested Builder, which attaches its argument bundle to each new fragment.
 */
package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.View;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddBusinessDialogBinder extends EnterCodeDialog implements HasViews, OnViewChangedListener {
  /**
   * Root of the inflated layout; every view lookup goes through it, and it is non-null only
   * between onCreateView() and onDestroyView().
   */
  private View rootView;

  private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  public static AddBusinessDialogBinder.Builder newBuilder() {
    return new AddBusinessDialogBinder.Builder();
  }

  private void bindInstanceState(Bundle savedInstanceState) {
    // Registers with the notifier swapped in by onCreate(); there are no arguments to restore.
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
  }

  @Override
  public android.view.View onCreateView(android.view.LayoutInflater inflater,
      android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater,container,savedInstanceState);
    // The superclass may return null, in which case dialog_add_business is inflated with
    // attachToRoot false, because the fragment framework adds the returned view itself.
    if (rootView == null) rootView = inflater.inflate(com.calsalia.viet.R.layout.dialog_add_business,container,false);
    return rootView;
  }

  @Override
  public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
    super.onViewCreated(view,savedInstanceState);
    // Runs after super.onViewCreated() so rootView is set and lookups succeed when onViewChanged()
    // fills the fields.
    binder.notifyViewChanged((HasViews) this);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    // codeInput is inherited from EnterCodeDialog and stays null if the layout has no edtCode
    // view.
    codeInput = (android.widget.EditText) finder.internalFindViewById(com.calsalia.viet.R.id.edtCode);
    android.view.View confirmView = (android.view.View) finder.internalFindViewById(com.calsalia.viet.R.id.btnConfirm);
    android.view.View cancelView = (android.view.View) finder.internalFindViewById(com.calsalia.viet.R.id.tvCancel);
    // Each handler is attached only when its view exists, so a layout missing btnConfirm or
    // tvCancel leaves that action unwired instead of throwing.
    if (confirmView != null) {
      confirmView.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          AddBusinessDialogBinder.this.submitCode();
        }
      });
    }
    if (cancelView != null) {
      cancelView.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          // Cancel calls dismiss() directly, with no listener callback.
          AddBusinessDialogBinder.this.dismiss();
        }
      });
    }

  }

  @Override
  public void onCreate(android.os.Bundle savedInstanceState) {
    // The previous notifier is put back after super.onCreate() so registration covers only this instance.
    OnViewChangedNotifier previousBinder_ = OnViewChangedNotifier.replaceNotifier(binder);
    bindInstanceState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousBinder_);
  }

  @Override
  public <T extends android.view.View> T internalFindViewById(int id) {
    // Returns null before onCreateView or after onDestroyView().
    if (rootView == null) return null; else return (T)rootView.findViewById(id);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    rootView = null;
    // Clearing the view fields after super.onDestroyView() stops the fragment from holding a
    // discarded view tree until the next onCreateView().
    codeInput = null;
  }

  public static class Builder extends FragmentBuilder {

    /**
     * Attaches the builder's args bundle to a fresh instance; the declared return type is the
     * parent class, so callers see only EnterCodeDialog.
     */
    public com.calsalia.viet.ui.dialog.EnterCodeDialog create() {
      AddBusinessDialogBinder fragment_ = new AddBusinessDialogBinder();
      fragment_.setArguments(args);
      return fragment_;
    }

    @Override
    public com.calsalia.viet.ui.dialog.EnterCodeDialog build() {
      return create();
    }
  }
}
