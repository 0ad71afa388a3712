/*
 * Binds the code dialog's views by hand. onCreate makes bindHelper current while this fragment
 * registers as listener. onCreateView inflates the layout when the superclass supplies no view.
 * onViewCreated triggers onViewChanged, which assigns the code field and attaches the submit and
 * cancel handlers. onDestroyView clears the root and the field. Instances come from the nested
 * Builder.
 */
package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calsalia.viet.R;

public final class ConfirmUserCodeDialogBinder extends ConfirmUserCodeDialog
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

  private View rootView;

  private final org.androidannotations.api.view.OnViewChangedNotifier bindHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

  public static ConfirmUserCodeDialogBinder.Builder newBuilder() {
    return new ConfirmUserCodeDialogBinder.Builder();
  }

  private void injectTarget(Bundle savedInstanceState) {
    // Registers on the notifier that onCreate made current, so notifyViewChanged in onViewCreated
    // calls back into onViewChanged.
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View firstView = super.onCreateView(inflater, container, savedInstanceState);

    // Inflated without attaching to the container; a non-null superclass view is used as the root
    // instead.
    if (firstView == null) {
      rootView = inflater.inflate(R.layout.dialog_confirm_user_code, container, false);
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
    // The cast expects an EditText under edtCode. The submit handler reads this field, so a
    // missing id would leave it null.
    this.codeField = ((EditText) finder.internalFindViewById(R.id.edtCode));
    android.view.View view;
    view = finder.internalFindViewById(R.id.tvSubmit);
    // An id missing from the layout is skipped, and that button gets no handler.
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          ConfirmUserCodeDialogBinder.this.onConfirmClick();
        }
      });
    }
    view = finder.internalFindViewById(R.id.tvCancel);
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
  public void onCreate(Bundle savedInstanceState) {
    // Own notifier is active only while the superclass is being created
    org.androidannotations.api.view.OnViewChangedNotifier savedScope = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.bindHelper);
    injectTarget(savedInstanceState);
    // The superclass is created while bindHelper is current, so its registrations also go to this
    // fragment.
    super.onCreate(savedInstanceState);
    // The earlier notifier is put back so that later registrations elsewhere are unaffected.
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(savedScope);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Every lookup returns null while no root is held.
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(id);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.rootView = null;
    // The field is cleared with the root, so it is null between view destruction and the next
    // binding.
    this.codeField = null;

  }

  public static class Builder extends org.androidannotations.api.builder.FragmentBuilder {

    public ConfirmUserCodeDialog create() {
      ConfirmUserCodeDialogBinder fragment_ = new ConfirmUserCodeDialogBinder();
      // No arguments are added for this dialog, so the fragment gets the base builder's bundle as
      // is.
      fragment_.setArguments(args);
      return fragment_;
    }

    @Override
    public ConfirmUserCodeDialog build() {
      return create();
    }

  }

}
