/*
 * Binds the business-relation confirmation dialog's views by hand. onCreate makes bindHelper the
 * current notifier while this fragment registers itself. onCreateView inflates the layout when the
 * superclass supplies no view. onViewCreated triggers onViewChanged, which attaches the confirm
 * and cancel click listeners. Lookups go through the stored root, which onDestroyView clears.
 * Fragments are created through the nested Builder.
 */
package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;

public final class ConfirmBusinessRelationUpdateDialogBinder
    extends ConfirmBusinessRelationUpdateDialog implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

  private View rootView;

  private final org.androidannotations.api.view.OnViewChangedNotifier bindHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

  public static ConfirmBusinessRelationUpdateDialogBinder.Builder newBuilder() {
    return new ConfirmBusinessRelationUpdateDialogBinder.Builder();
  }

  private void injectTarget(Bundle savedInstanceState) {
    // Registers on the notifier that onCreate made current, so this fragment's own
    // notifyViewChanged call reaches onViewChanged.
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View firstView = super.onCreateView(inflater, container, savedInstanceState);

    // A null superclass view means the layout is inflated here without attaching it to the
    // container; otherwise the given view is kept as the root.
    if (firstView == null) {
      rootView =
          inflater.inflate(R.layout.dialog_confirm_business_relation_update, container, false);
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
    view = finder.internalFindViewById(R.id.tvConfirm);
    // A missing id is skipped, and that button gets no handler.
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          // Forwards to the superclass handler, which dismisses the dialog and then notifies the
          // listener.
          ConfirmBusinessRelationUpdateDialogBinder.this.onConfirmClick();
        }
      });
    }
    view = finder.internalFindViewById(R.id.tvCancel);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          ConfirmBusinessRelationUpdateDialogBinder.this.onCancelClick();
        }
      });
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Own notifier is active only while the superclass is being created
    org.androidannotations.api.view.OnViewChangedNotifier savedScope = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.bindHelper);
    injectTarget(savedInstanceState);
    // The superclass is created while bindHelper is still current, so registrations it makes go to
    // this fragment.
    super.onCreate(savedInstanceState);
    // Putting the earlier notifier back keeps this fragment's notifier from catching registrations
    // from elsewhere.
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(savedScope);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null in every lookup while no root exists, before the view is built or after it is
    // destroyed.
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(id);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the root releases the destroyed view tree.
    this.rootView = null;

  }

  public static class Builder extends org.androidannotations.api.builder.FragmentBuilder {

    public ConfirmBusinessRelationUpdateDialog create() {
      ConfirmBusinessRelationUpdateDialogBinder fragment_ =
          new ConfirmBusinessRelationUpdateDialogBinder();
      // The builder adds no keys of its own here, so the arguments hold only what the base builder
      // supplies.
      fragment_.setArguments(args);
      return fragment_;
    }

    @Override
    public ConfirmBusinessRelationUpdateDialog build() {
      return create();
    }

  }

}
