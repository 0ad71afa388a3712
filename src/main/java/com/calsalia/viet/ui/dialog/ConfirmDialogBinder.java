/*
 * Binds the confirm dialog's views and restores its title argument. The Builder's message stores
 * the title under TITLE_KEY. onCreate makes bindHelper current, registers this fragment and copies
 * the title back before the superclass is created. Once the view exists, onViewChanged looks up
 * the title view, attaches the confirm and cancel handlers and calls updateTitle. onDestroyView
 * clears the root and the title view.
 */
package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.viet.R;

public final class ConfirmDialogBinder extends ConfirmDialog implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

  /**
   * Shared by Builder.message and restoreArguments; if the two disagree, the title silently stays
   * null.
   */
  public static final String TITLE_KEY = "mTitle";

  private View rootView;

  private final org.androidannotations.api.view.OnViewChangedNotifier bindHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

  public static ConfirmDialogBinder.Builder newBuilder() {
    return new ConfirmDialogBinder.Builder();
  }

  private void restoreArguments() {
    Bundle args_ = this.getArguments();
    // With no bundle or no key the title stays null, which displays as empty text.
    if (args_ != null) {
      if (args_.containsKey(TITLE_KEY)) {
        this.title = args_.getString(TITLE_KEY);
      }
    }
  }

  private void injectTarget(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    // Restored during onCreate, so the title is in place before updateTitle runs in onViewChanged.
    restoreArguments();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View firstView = super.onCreateView(inflater, container, savedInstanceState);

    // If the superclass gives no view, the confirm layout is inflated without attaching it to the
    // container.
    if (firstView == null) {
      rootView = inflater.inflate(R.layout.dialog_confirm, container, false);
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
    // The cast expects a TextView under tvTitle; a missing id leaves titleView null.
    this.titleView = ((TextView) finder.internalFindViewById(R.id.tvTitle));
    android.view.View view;
    view = finder.internalFindViewById(R.id.btnDelete);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          ConfirmDialogBinder.this.onConfirmClick();
        }
      });
    }
    view = finder.internalFindViewById(R.id.btnCancel);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          ConfirmDialogBinder.this.onCancelClick();
        }
      });
    }
    // Runs after titleView is assigned; it dereferences that field, so tvTitle must exist in the
    // layout.
    updateTitle();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Own notifier is active only while the superclass is being created
    org.androidannotations.api.view.OnViewChangedNotifier savedScope = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.bindHelper);
    injectTarget(savedInstanceState);
    // The superclass is created while bindHelper is still the current notifier.
    super.onCreate(savedInstanceState);
    // The previous notifier is put back once creation is done.
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(savedScope);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // No root before onCreateView or after onDestroyView, so every lookup returns null then.
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(id);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.rootView = null;
    // Clearing the title view with the root means no destroyed view is kept until the next
    // onViewChanged.
    this.titleView = null;

  }

  public static class Builder extends org.androidannotations.api.builder.FragmentBuilder {

    public ConfirmDialog create() {
      ConfirmDialogBinder fragment_ = new ConfirmDialogBinder();
      // The bundle, including any title set by message, becomes the fragment's arguments.
      fragment_.setArguments(args);
      return fragment_;
    }

    /**
     * For example, message("Delete item?") puts that text under TITLE_KEY, and it is shown in
     * tvTitle.
     */
    public ConfirmDialogBinder.Builder message(String title) {
      args.putString(TITLE_KEY, title);
      return this;
    }

    @Override
    public ConfirmDialog build() {
      return create();
    }

  }

}
