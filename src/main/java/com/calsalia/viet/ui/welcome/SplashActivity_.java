/*
 * Subclass of SplashActivity that supplies its preferences and session, reads the show-control
 * flag from the intent, and binds the splash layout. onCreate installs viewHelper as the current
 * notifier, runs injectDependencies and super.onCreate, restores the old notifier and sets
 * activity_splash. That content change fires onViewChanged, which assigns the layout fields, wires
 * the three buttons and ends with afterViews. IntentBuilder starts the activity and can set the
 * flag that showContent copies into fromSplash.
 */
package com.calsalia.viet.ui.welcome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApp_;
import com.calsalia.viet.util.AppPrefs;

@SuppressLint("Registered")
public final class SplashActivity_
    extends SplashActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Must match the literal showContent checks, since setShowControl writes the flag under this
     * name.
     */
    public final static String EXTRA_IS_SHOW_CONTROL = "mIsShowControl";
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

    /**
     * Order matters: registration targets the notifier onCreate has just installed, and
     * showContent runs before super.onCreate, so fromSplash is set before the superclass onCreate
     * begins.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        appPreferences = new AppPrefs(this);

        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // session comes from VietApp_.getInstance() rather than being constructed here.
        session = VietApp_.getInstance();
        showContent();
    }

    /**
     * Copies the mIsShowControl extra into fromSplash; with no extras, or no such key, fromSplash
     * keeps its current value.
     */
    private void showContent() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
          if (bundle.containsKey("mIsShowControl")) {
            fromSplash = bundle.getBoolean("mIsShowControl");
          }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // These four fields are null if their ids are absent from the layout; afterViews runs
        // after they are assigned either way.
        rootLayout = (RelativeLayout)finder.internalFindViewById(R.id.rlRoot);
        headerLayout = (LinearLayout)finder.internalFindViewById(R.id.llHeader);
        languageGroup = (RadioGroup)finder.internalFindViewById(R.id.radGroupLanguage);
        footerLayout = (LinearLayout)finder.internalFindViewById(R.id.llFooter);
        View view_tvUseNow = finder.internalFindViewById(R.id.tvTutorial);
        View view_btnSignUp = finder.internalFindViewById(R.id.btnSignUp);
        View view_btnSignIn = finder.internalFindViewById(R.id.btnSignIn);
        // Wiring: tvTutorial opens the tutorial, btnSignUp opens choose-login and btnSignIn opens
        // phone sign-in. Any of these views may be missing, and then it gets no listener.
        if (view_tvUseNow!= null) {
          view_tvUseNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              SplashActivity_.this.openTutorial();
            }
          });
        }
        if (view_btnSignUp!= null) {
          view_btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              SplashActivity_.this.openChooseLogin();
            }
          });
        }
        if (view_btnSignIn!= null) {
          view_btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              SplashActivity_.this.openSignInPhone();
            }
          });
        }
        // afterViews comes after the listeners are set, so the buttons already respond when it
        // runs.
        afterViews();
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
        // Setting the content view here is what fires onViewChanged and afterViews.
        setContentView(R.layout.activity_splash);
    }

    /**
     * Each overload notifies viewHelper, so replacing the content rebinds the fields, re-wires the
     * buttons and calls afterViews again.
     */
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
     * A new intent re-reads the flag; an intent without it leaves fromSplash as it was.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        showContent();
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentActivity;

        public IntentBuilder(Context context) {
            super(context, SplashActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SplashActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragmentActivity) {
            super(fragmentActivity.getActivity(), SplashActivity_.class);
            this.fragmentActivity = fragmentActivity;
        }

        /**
         * Writes the flag that showContent reads into fromSplash when the activity starts or its
         * intent is replaced.
         */
        public IntentBuilder setShowControl(boolean isShowControl) {
            return super.extra(EXTRA_IS_SHOW_CONTROL, isShowControl);
        }

        /**
         * The result goes to the support fragment if set, else to the platform fragment, else to
         * the Activity context; a non-Activity context gets a plain start and requestCode is
         * dropped.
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
