/*
 * Subclass of ZipCodeFragment that reads the three sign-up values from its arguments and binds its
 * views. onCreate installs this instance's notifier, registers the fragment and reads the
 * arguments before super.onCreate runs. onViewCreated triggers onViewChanged, which looks up the
 * zip field and wires the OK and current-location views to their handlers. onDestroyView drops the
 * view references. The nested builder fills the argument Bundle that readArguments reads back.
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

public final class ZipCodeFragmentBinder extends ZipCodeFragment implements HasViews, OnViewChangedListener {

  /**
   * Each ARG_ key is shared by a builder method and readArguments, so a change must be made in
   * both.
   */
  public static final String ARG_FIRST_NAME = "mFName";

  public static final String ARG_PHONE = "mPhone";

  public static final String ARG_PASSWORD = "mPassword";

  /**
   * Per-instance notifier; it collects this fragment as a listener during onCreate and triggers
   * binding in onViewCreated.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  private View rootView;

  public static ZipCodeFragmentBuilder builder() {
    return new ZipCodeFragmentBuilder();
  }

  private void injectDependencies(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    // Runs before super.onCreate, so firstName, phone and password already hold their argument
    // values when the base class's onCreate code runs.
    readArguments();

  }

  private void readArguments() {
    Bundle args = getArguments();
    // Each key is read only if present, so a missing one leaves its field null. For example, a
    // builder given only withPhone leaves firstName and password null for signUp.
    if (args != null) {
      if (args.containsKey(ARG_FIRST_NAME)) {
        firstName = args.getString(ARG_FIRST_NAME);
      } 
      if (args.containsKey(ARG_PHONE)) {
        phone = args.getString(ARG_PHONE);
      } 
      if (args.containsKey(ARG_PASSWORD)) {
        password = args.getString(ARG_PASSWORD);
      } 
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The parent may already supply a view; inflating only on null keeps that view.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_input_zip_code, container, false);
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
    // Each lookup returns null while rootView is null, and a null view is simply left unwired.
    zipCodeEditText = (EditText) hasViews.internalFindViewById(R.id.edtZipCode);
    View okView = hasViews.internalFindViewById(R.id.tvOk);
    View currentLocationView = hasViews.internalFindViewById(R.id.tvUseCurrentLocation);
    if(okView!=null) {
      okView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
    onZipCodeSubmitClicked();
        }
      });
    }
    if(currentLocationView!=null) {
      currentLocationView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
    onUseCurrentLocationClicked();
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
    zipCodeEditText = null;
  }

  public static class ZipCodeFragmentBuilder extends FragmentBuilder {
    public ZipCodeFragment build() {
      ZipCodeFragmentBinder fragment = new ZipCodeFragmentBinder();
      // The Bundle filled by the with methods becomes the fragment's arguments, read back in
      // readArguments.
      fragment.setArguments(args);
      return fragment;
    }

    public ZipCodeFragmentBuilder withFirstName(String firstName) {
      // Stored under ARG_FIRST_NAME; withPhone and withPassword below follow the same pattern with
      // their own keys.
      args.putString(ARG_FIRST_NAME, firstName);
      return this;
    }

    public ZipCodeFragmentBuilder withPhone(String phone) {
      args.putString(ARG_PHONE, phone);
      return this;
    }

    public ZipCodeFragmentBuilder withPassword(String password) {
      args.putString(ARG_PASSWORD, password);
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
