/*
 * Wires the thank-you dialog at runtime. onCreate() registers the fragment with its own notifier,
 * onCreateView() keeps the inflated dialog_thank_for_posting root, and onViewCreated() fires the
 * notifier. The resulting onViewChanged() callback binds shareButton and sends clicks on imgClose
 * and llFBShare to onCloseClick() and onShareClick(). onDestroyView() clears the stored views, and
 * the nested Builder attaches an argument bundle to each fragment it creates.
 */
package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.View;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ThankForPostingDialogBinder extends ThankForPostingDialog implements HasViews, OnViewChangedListener {
  private View rootView;

  private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  public static ThankForPostingDialogBinder.Builder newBuilder() {
    return new ThankForPostingDialogBinder.Builder();
  }

  private void bindInstanceState(Bundle savedInstanceState) {
    // Nothing is restored here, since the dialog reads no arguments; the call only registers with
    // the notifier that onCreate() put in place.
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
  }

  @Override
  public android.view.View onCreateView(android.view.LayoutInflater inflater,
      android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater,container,savedInstanceState);
    // Inflates without attaching to the container when the superclass gives no view; the fragment
    // framework attaches the returned view.
    if (rootView == null) rootView = inflater.inflate(com.calsalia.viet.R.layout.dialog_thank_for_posting,container,false);
    return rootView;
  }

  @Override
  public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
    super.onViewCreated(view,savedInstanceState);
    binder.notifyViewChanged((HasViews) this);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    // shareButton is bound from btnFBShare, while clicks are taken from llFBShare.
    shareButton = (com.facebook.share.widget.ShareButton) finder.internalFindViewById(com.calsalia.viet.R.id.btnFBShare);
    android.view.View closeView = (android.view.View) finder.internalFindViewById(com.calsalia.viet.R.id.imgClose);
    android.view.View shareView = (android.view.View) finder.internalFindViewById(com.calsalia.viet.R.id.llFBShare);
    if (closeView != null) {
      closeView.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          ThankForPostingDialogBinder.this.onCloseClick();
        }
      });
    }
    if (shareView != null) {
      shareView.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          ThankForPostingDialogBinder.this.onShareClick();
        }
      });
    }

  }

  @Override
  public void onCreate(android.os.Bundle savedInstanceState) {
    // Swaps in this instance's notifier only around super.onCreate().
    OnViewChangedNotifier previousBinder_ = OnViewChangedNotifier.replaceNotifier(binder);
    bindInstanceState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousBinder_);
  }

  @Override
  public <T extends android.view.View> T internalFindViewById(int id) {
    // Returns null whenever no root view is held, so lookups made before creation or after
    // destruction give null.
    if (rootView == null) return null; else return (T)rootView.findViewById(id);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    rootView = null;
    // Clears the only view field bound in onViewChanged(), so the old ShareButton is not kept.
    shareButton = null;
  }

  public static class Builder extends FragmentBuilder {

    public com.calsalia.viet.ui.dialog.ThankForPostingDialog create() {
      ThankForPostingDialogBinder fragment_ = new ThankForPostingDialogBinder();
      fragment_.setArguments(args);
      return fragment_;
    }

    @Override
    public java.lang.Object build() {
      return create();
    }
  }
}
