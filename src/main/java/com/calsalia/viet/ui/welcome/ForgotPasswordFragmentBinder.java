/*
 * Subclass of ForgotPasswordFragment that binds its views. onCreate installs this instance's
 * notifier while it registers itself as the listener. onCreateView inflates the layout when the
 * parent supplies no view. onViewCreated then triggers onViewChanged, which looks up the toolbar
 * and field, wires the submit button to onSubmitClicked and finally calls setupViews.
 * onDestroyView clears the view references, and callers get instances through the nested builder.
 */
package com.calsalia.viet.ui.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calsalia.viet.R;
import com.calsalia.viet.views.AppToolbar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForgotPasswordFragmentBinder extends ForgotPasswordFragment implements HasViews, OnViewChangedListener {

  /**
   * Per-instance notifier; it collects this fragment as a listener during onCreate and triggers
   * binding in onViewCreated.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  private View rootView;

  public static ForgotPasswordFragmentBuilder builder() {
    return new ForgotPasswordFragmentBuilder();
  }

  private void injectDependencies(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The parent may already supply a view; inflating only on null keeps that view.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_forgot_password, container, false);
    } 
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after onCreateView has set rootView, which internalFindViewById reads.
    viewInjector.notifyViewChanged((HasViews) this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup returns null while rootView is null.
    toolbar = (AppToolbar) hasViews.internalFindViewById(R.id.forgotPwdToolbar);
    loginIdEditText = (EditText) hasViews.internalFindViewById(R.id.edtLoginId);
    View forgotPasswordView = hasViews.internalFindViewById(R.id.btnForgotPassword);
    if(forgotPasswordView!=null) {
      forgotPasswordView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
    onSubmitClicked();
        }
      });
       }
    // Called last because setupToolbar uses the toolbar field assigned just above.
    setupViews();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static current notifier is swapped so that registerOnViewChangedListener in
    // injectDependencies adds this fragment to viewInjector. Restoring the previous notifier
    // afterwards keeps other components' registrations out of this one.
    OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    injectDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewInjector);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int viewId) {
    // rootView is null before onCreateView and after onDestroyView.
    if(rootView == null) {
      return null;
    } 
    return (T) rootView.findViewById(viewId);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the references lets the old view tree go; the fields are filled again on the next
    // onViewChanged.
    rootView = null;
    toolbar = null;
    loginIdEditText = null;
  }

  public static class ForgotPasswordFragmentBuilder extends FragmentBuilder {
    public ForgotPasswordFragment build() {
      ForgotPasswordFragmentBinder fragment = new ForgotPasswordFragmentBinder();
      // args comes from FragmentBuilder; this builder adds no keys of its own.
      fragment.setArguments(args);
      return fragment;
    }

    /**
     * Returns the same fragment as build(), typed as Object.
     */
    public Object b() {
      return this.build();
    }
  }
}
