/*
 * Subclass of SignInPhoneActivity that supplies preferences and the sign-in and sign-up titles,
 * reads its mode flags from the intent and binds its toolbar, pager and sign-in container. Before
 * the superclass onCreate, injectDependencies fills userSession, the two titles from string
 * resources, and the isSignInMode and isFromSplash flags. After the activity_sign_in_phone layout
 * is set, onViewChanged assigns the views and calls setupViews. IntentBuilder writes the two flags
 * as extras under the names the reader checks.
 */
package com.calsalia.viet.ui.welcome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calsalia.viet.R;
import com.calsalia.viet.util.AppPrefs;
import com.calsalia.viet.views.AppToolbar;

@SuppressLint("Registered")
public final class SignInPhoneActivity_
    extends SignInPhoneActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * These names must stay equal to the literals setupToolbar checks, or flags set through
     * IntentBuilder are never read.
     */
    public final static String EXTRA_IS_SIGN_IN = "mIsSignIn";
    public final static String EXTRA_IS_FROM_SPLASH = "mIsFromSplash";
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment fragmentActivity) {
        return new IntentBuilder(fragmentActivity);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        Resources r = this.getResources();
        userSession = new AppPrefs(this);

        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // Titles are loaded once per creation from resources, so they follow the configuration
        // current at that time.
        signInTitle = r.getString(R.string.splash_text_sign_in);
        signUpTitle = r.getString(R.string.splash_text_sign_up);
        // Flags are read here, before super.onCreate runs, so they are already set during it and
        // in setupViews.
        setupToolbar();
    }

    private void setupToolbar() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
          // A missing extra leaves its field at its current value rather than resetting it to
          // false; with no extras at all, both fields are untouched.
          if (bundle.containsKey("mIsSignIn")) {
            isSignInMode = bundle.getBoolean("mIsSignIn");
          }
          if (bundle.containsKey("mIsFromSplash")) {
            isFromSplash = bundle.getBoolean("mIsFromSplash");
          }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        toolbar = (AppToolbar)finder.internalFindViewById(R.id.toolbar);
        viewPager = (ViewPager)finder.internalFindViewById(R.id.viewPagerSignIn);
        signInContainer = (LinearLayout)finder.internalFindViewById(R.id.llSignIn);
        // setupViews runs only after toolbar, viewPager and signInContainer are assigned; each of
        // them is null if its id is missing from the layout.
        setupViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // The content view is set last, which fires viewHelper and so binds the views.
        setContentView(R.layout.activity_sign_in_phone);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * A replacement intent is read again, so flags it carries overwrite the current ones; flags it
     * lacks keep their old values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        setupToolbar();
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentActivity;

        public IntentBuilder(Context context) {
            super(context, SignInPhoneActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SignInPhoneActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragmentActivity) {
            super(fragmentActivity.getActivity(), SignInPhoneActivity_.class);
            this.fragmentActivity = fragmentActivity;
        }

        /**
         * Stores the boolean under EXTRA_IS_SIGN_IN; setupToolbar reads it into isSignInMode.
         */
        public IntentBuilder setSignIn(boolean isSignIn) {
            return super.extra(EXTRA_IS_SIGN_IN, isSignIn);
        }

        /**
         * Stores the boolean under EXTRA_IS_FROM_SPLASH, which setupToolbar reads into
         * isFromSplash.
         */
        public IntentBuilder setFromSplash(boolean isFromSplash) {
            return super.extra(EXTRA_IS_FROM_SPLASH, isFromSplash);
        }

        /**
         * Same delivery order as the other builders: support fragment, then platform fragment,
         * then Activity context, then a plain start that ignores requestCode.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (fragmentActivity != null) {
              fragmentActivity.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
              fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
              android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
              context.startActivity(intent, lastOptions);
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }
}
