/*
 * Adds runtime wiring to the category bottom sheet: it reads dialogType from the arguments,
 * inflates dialog_posting, binds categoryList and then calls setupCategoryList(). onCreate()
 * registers the fragment with its own notifier and restores dialogType before super.onCreate().
 * onViewCreated() then fires the notifier, whose onViewChanged() callback binds the view through
 * internalFindViewById(). The nested Builder stores the type in a Bundle under DIALOG_TYPE_KEY, so
 * the value survives recreation along with the arguments.
 */
package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.View;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostCategoryDialogBinder extends PostCategoryDialog implements HasViews, OnViewChangedListener {
  /**
   * Key shared by Builder.type() and restoreDialogType(); both sides must use the same string.
   */
  public static final String DIALOG_TYPE_KEY = "mDialogType";

  private View rootView;

  private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  public static PostCategoryDialogBinder.Builder newBuilder() {
    return new PostCategoryDialogBinder.Builder();
  }

  private void restoreDialogType() {
    Bundle args_ = getArguments();
    // Without the key, dialogType keeps its default of 0, equal to TYPE_ONE; Builder.type(2) makes
    // it TYPE_THREE.
    if (args_ != null && args_.containsKey(DIALOG_TYPE_KEY)) {
      dialogType = (int)args_.getInt(DIALOG_TYPE_KEY);
    }
  }

  private void restoreInstanceState(Bundle savedInstanceState) {
    // Registers with the notifier swapped in by onCreate(), so onViewChanged runs once the views exist.
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    restoreDialogType();
  }

  @Override
  public android.view.View onCreateView(android.view.LayoutInflater inflater,
      android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater,container,savedInstanceState);
    if (rootView == null) rootView = inflater.inflate(com.calsalia.viet.R.layout.dialog_posting,container,false);
    return rootView;
  }

  @Override
  public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
    super.onViewCreated(view,savedInstanceState);
    binder.notifyViewChanged((HasViews) this);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    categoryList = (android.support.v7.widget.RecyclerView) finder.internalFindViewById(com.calsalia.viet.R.id.recyclerCategory);
    // setupCategoryList() runs only after categoryList is bound, because it sets the layout
    // manager and adapter on that view.
    setupCategoryList();
  }

  @Override
  public void onCreate(android.os.Bundle savedInstanceState) {
    // The swap is restored right after super.onCreate(), so later fragments do not register with this
    // notifier.
    OnViewChangedNotifier previousBinder_ = OnViewChangedNotifier.replaceNotifier(binder);
    restoreInstanceState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousBinder_);
  }

  @Override
  public <T extends android.view.View> T internalFindViewById(int id) {
    // Returns null outside the window between onCreateView and onDestroyView().
    if (rootView == null) return null; else return (T)rootView.findViewById(id);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    rootView = null;
    // Dropping categoryList lets the old RecyclerView be collected; the next onViewChanged() binds
    // a fresh one.
    categoryList = null;
  }

  public static class Builder extends FragmentBuilder {

    public com.calsalia.viet.ui.dialog.PostCategoryDialog create() {
      PostCategoryDialogBinder fragment_ = new PostCategoryDialogBinder();
      fragment_.setArguments(args);
      return fragment_;
    }

    /**
     * Writes the int into the shared args bundle; call it before create() so the new fragment
     * receives it.
     */
    public PostCategoryDialogBinder.Builder type(int dialogType) {
      args.putInt(DIALOG_TYPE_KEY, dialogType);
      return this;
    }

    @Override
    public com.calsalia.viet.ui.dialog.PostCategoryDialog build() {
      return create();
    }
  }
}
