/*
 * Subclass of SignInFragment that reads the fromSplash argument and binds its views. onCreate
 * installs this instance's notifier, registers the fragment and reads the arguments before
 * super.onCreate runs. onViewCreated triggers onViewChanged, which looks up the two fields and
 * wires three views to the form's click methods. onDestroyView drops the view references, and
 * callers set the argument through the nested builder.
 */
package com.calsalia.viet.ui.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calsalia.viet.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignInFragmentBinder extends SignInFragment implements HasViews, OnViewChangedListener {

  /**
   * The builder stores fromSplash under this key, and readArguments reads it back.
   */
  public static final String ARG_IS_FROM_SPLASH = "mIsFromSplash";

  /**
   * Per-instance notifier; it collects this fragment as a listener during onCreate and triggers
   * binding in onViewCreated.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  private View rootView;

  public static SignInFragmentBuilder builder() {
    return new SignInFragmentBuilder();
  }

  private void injectDependencies(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    // Runs before super.onCreate, so fromSplash already holds its argument value when the base
    // class's onCreate code runs.
    readArguments();

  }

  private void readArguments() {
    Bundle args = getArguments();
    // A missing Bundle or key leaves fromSplash at false. For example, builder().build() without
    // withIsFromSplash makes onBackClicked finish the activity.
    if (args != null) {
      if (args.containsKey(ARG_IS_FROM_SPLASH)) {
        fromSplash = args.getBoolean(ARG_IS_FROM_SPLASH);
      } 
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The parent may already supply a view; inflating only on null keeps that view.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_sign_in, container, false);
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
    // Each lookup returns null while rootView is null, and a null button is simply left unwired.
    phoneEditText = (EditText) hasViews.internalFindViewById(R.id.edtPhone);
    passwordEditText = (EditText) hasViews.internalFindViewById(R.id.edtPassword);
    View signInView = hasViews.internalFindViewById(R.id.btnSignIn);
    View facebookSignInView = hasViews.internalFindViewById(R.id.tvFBSignIn);
    View forgotPasswordView = hasViews.internalFindViewById(R.id.tvForgotPassword);
    if(signInView!=null) {
      signInView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
    onSignInClicked();
        }
      });
    }
    if(facebookSignInView!=null) {
      // The tvFBSignIn view is wired to onBackClicked.
      facebookSignInView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
    onBackClicked(); 
        }
      });
    }
    if(forgotPasswordView!=null) {
      forgotPasswordView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
    onForgotPasswordClicked();
        }
      });
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static current notifier is swapped so that registerOnViewChangedListener adds this
    // fragment to viewInjector. The previous notifier is put back afterwards.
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
    // The fields are filled again on the next onViewChanged.
    rootView = null;
    phoneEditText = null;
    passwordEditText = null;
  }

  public static class SignInFragmentBuilder extends FragmentBuilder {
    public SignInFragment build() {
      SignInFragmentBinder fragment = new SignInFragmentBinder();
      // Arguments set through withIsFromSplash travel in the Bundle and are read back in
      // readArguments during onCreate.
      fragment.setArguments(args);
      return fragment;
    }

    public SignInFragmentBuilder withIsFromSplash(boolean isFromSplash) {
      // Stored under ARG_IS_FROM_SPLASH, the same key readArguments reads.
      args.putBoolean(ARG_IS_FROM_SPLASH, isFromSplash);
      return this;
    }

    /**
     * Returns the same fragment as build(), typed as Object.
     */
    public Object b() {
      return this.build();
    }
  }
}
