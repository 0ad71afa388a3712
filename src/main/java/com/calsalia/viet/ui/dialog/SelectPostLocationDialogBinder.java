/*
 * Wires the post-location dialog at runtime. onCreate() registers the fragment with its own
 * notifier and reads the title from the arguments, onCreateView() keeps the inflated
 * dialog_select_post_location root, and onViewCreated() fires the notifier. The resulting
 * onViewChanged() callback binds five view fields, hooks the submit button to onSubmit() and then
 * runs setupViews(). onDestroyView() clears those fields, and the nested Builder puts the title
 * into the bundle that create() hands to each new fragment.
 */
package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.View;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectPostLocationDialogBinder extends SelectPostLocationDialog implements HasViews, OnViewChangedListener {
  /**
   * Key shared by Builder.setTitle() and restoreTitle().
   */
  public static final String TITLE_KEY = "mTitle";

  private View rootView;

  private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  public static SelectPostLocationDialogBinder.Builder newBuilder() {
    return new SelectPostLocationDialogBinder.Builder();
  }

  private void restoreTitle() {
    Bundle args_ = getArguments();
    if (args_ != null && args_.containsKey(TITLE_KEY)) {
      // A missing key leaves title null; it is read here, during onCreate(), before setupViews()
      // puts it into titleText.
      title = (String)args_.getString(TITLE_KEY);
    }
  }

  private void restoreInstanceState(Bundle savedInstanceState) {
    // Registers this class with the notifier installed in onCreate(), so onViewChanged runs once the
    // views exist.
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    restoreTitle();
  }

  @Override
  public android.view.View onCreateView(android.view.LayoutInflater inflater,
      android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater,container,savedInstanceState);
    // If the superclass returns no view, the layout is inflated with attachToRoot false, because
    // the fragment framework attaches the returned view.
    if (rootView == null) rootView = inflater.inflate(com.calsalia.viet.R.layout.dialog_select_post_location,container,false);
    return rootView;
  }

  @Override
  public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
    super.onViewCreated(view,savedInstanceState);
    binder.notifyViewChanged((HasViews) this);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    useZipCodeRadio = (android.widget.RadioButton) finder.internalFindViewById(com.calsalia.viet.R.id.radUseZipCode);
    zipCodeInput = (android.widget.EditText) finder.internalFindViewById(com.calsalia.viet.R.id.edtZipCode);
    radioGroup = (android.widget.RadioGroup) finder.internalFindViewById(com.calsalia.viet.R.id.radGroup);
    contactNumberInput = (android.widget.EditText) finder.internalFindViewById(com.calsalia.viet.R.id.edtNumerToContact);
    titleText = (android.widget.TextView) finder.internalFindViewById(com.calsalia.viet.R.id.tvTitle);
    android.view.View submitView = (android.view.View) finder.internalFindViewById(com.calsalia.viet.R.id.btnSubmit);
    // A layout without btnSubmit leaves submit unwired rather than throwing.
    if (submitView != null) {
      submitView.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          SelectPostLocationDialogBinder.this.onSubmit();
        }
      });
    }

    // Must come after the bindings above, since setupViews() uses titleText, radioGroup and
    // zipCodeInput.
    setupViews();
  }

  @Override
  public void onCreate(android.os.Bundle savedInstanceState) {
    // The notifier is swapped in only for the duration of super.onCreate() and then restored, so
    // registration binds this instance alone.
    OnViewChangedNotifier previousBinder_ = OnViewChangedNotifier.replaceNotifier(binder);
    restoreInstanceState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousBinder_);
  }

  @Override
  public <T extends android.view.View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView(), so bindings made at those times are null.
    if (rootView == null) return null; else return (T)rootView.findViewById(id);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    rootView = null;
    // Each view field bound in onViewChanged() is cleared so the destroyed views are not kept past
    // the view lifecycle.
    useZipCodeRadio = null;
    zipCodeInput = null;
    radioGroup = null;
    contactNumberInput = null;
    titleText = null;
  }

  public static class Builder extends FragmentBuilder {

    public com.calsalia.viet.ui.dialog.SelectPostLocationDialog create() {
      SelectPostLocationDialogBinder fragment_ = new SelectPostLocationDialogBinder();
      fragment_.setArguments(args);
      return fragment_;
    }

    public SelectPostLocationDialogBinder.Builder setTitle(String title) {
      // Stored as a String in the args bundle; a null title is allowed and reaches the fragment as
      // null.
      args.putString(TITLE_KEY, title);
      return this;
    }

    @Override
    public java.lang.Object build() {
      return create();
    }
  }
}
