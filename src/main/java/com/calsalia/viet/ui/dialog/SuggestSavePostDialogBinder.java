/*
 * Wires the save-post bottom sheet at runtime, with no arguments to read. onCreate() registers the
 * fragment with its own notifier, onCreateView() keeps the inflated dialog_suggest_save_post root,
 * and onViewCreated() fires the notifier. The resulting onViewChanged() callback finds the yes and
 * no views through internalFindViewById() and forwards their clicks to onYesClick() and
 * onNoClick(). The nested Builder attaches an argument bundle to each fragment it creates.
 */
package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.View;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SuggestSavePostDialogBinder extends SuggestSavePostDialog implements HasViews, OnViewChangedListener {
  private View rootView;

  private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  public static SuggestSavePostDialogBinder.Builder newBuilder() {
    return new SuggestSavePostDialogBinder.Builder();
  }

  private void bindInstanceState(Bundle savedInstanceState) {
    // Only registers with the notifier; the fragment takes no arguments, so there is nothing to
    // restore.
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
  }

  @Override
  public android.view.View onCreateView(android.view.LayoutInflater inflater,
      android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater,container,savedInstanceState);
    // Falls back to inflating the layout, not attached to the container, when the superclass
    // supplies no view.
    if (rootView == null) rootView = inflater.inflate(com.calsalia.viet.R.layout.dialog_suggest_save_post,container,false);
    return rootView;
  }

  @Override
  public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
    super.onViewCreated(view,savedInstanceState);
    // super.onViewCreated() runs first and rootView is already set, so the lookups in
    // onViewChanged() can succeed.
    binder.notifyViewChanged((HasViews) this);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    android.view.View noView = (android.view.View) finder.internalFindViewById(com.calsalia.viet.R.id.tvNo);
    android.view.View yesView = (android.view.View) finder.internalFindViewById(com.calsalia.viet.R.id.tvYes);
    // The null checks let a layout without tvNo or tvYes load without that handler.
    if (noView != null) {
      noView.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          SuggestSavePostDialogBinder.this.onNoClick();
        }
      });
    }
    if (yesView != null) {
      yesView.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          SuggestSavePostDialogBinder.this.onYesClick();
        }
      });
    }

  }

  @Override
  public void onCreate(android.os.Bundle savedInstanceState) {
    // The previous notifier is restored after super.onCreate() so the swap does not leak to other
    // fragments.
    OnViewChangedNotifier previousBinder_ = OnViewChangedNotifier.replaceNotifier(binder);
    bindInstanceState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousBinder_);
  }

  @Override
  public <T extends android.view.View> T internalFindViewById(int id) {
    // Yields null when rootView is null, that is, before onCreateView() or after onDestroyView().
    if (rootView == null) return null; else return (T)rootView.findViewById(id);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Only rootView needs clearing, since no view fields were stored.
    rootView = null;
  }

  public static class Builder extends FragmentBuilder {

    public com.calsalia.viet.ui.dialog.SuggestSavePostDialog create() {
      SuggestSavePostDialogBinder fragment_ = new SuggestSavePostDialogBinder();
      fragment_.setArguments(args);
      return fragment_;
    }

    @Override
    public com.calsalia.viet.ui.dialog.SuggestSavePostDialog build() {
      return create();
    }
  }
}
