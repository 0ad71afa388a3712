/*
 * Subclass of ChooseLoginActivity that supplies its preferences, binds its views and click
 * handlers, and offers IntentBuilder to start it. onCreate registers this activity with its own
 * notifier, runs the superclass onCreate, then sets the activity_choose_sign_in layout. Each
 * setContentView overload fires the notifier. onViewChanged then looks up the toolbar, the
 * Facebook login button and the terms text, wires the two login rows and finally calls setupViews.
 */
package com.calsalia.viet.ui.welcome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;
import com.calsalia.viet.R;
import com.calsalia.viet.util.AppPrefs;
import com.calsalia.viet.views.AppToolbar;

@SuppressLint("Registered")
public final class ChooseLoginActivity_
    extends ChooseLoginActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Three factories for the three possible starting points; each builder remembers its origin so
     * startForResult can deliver the result to it.
     */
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
        // userSession is a new AppPrefs bound to this activity, created each time the activity is
        // created.
        userSession = new AppPrefs(this);

        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        toolbar = (AppToolbar)finder.internalFindViewById(R.id.toolbar);
        facebookLoginButton = (LoginButton)finder.internalFindViewById(R.id.btnFBLogin);
        termsTextView = (TextView)finder.internalFindViewById(R.id.tvTermAndPolicy);
        View view_rlFBSignUp = finder.internalFindViewById(R.id.rlFBSignUp);
        View view_rlPhoneLogin = finder.internalFindViewById(R.id.rlPhoneLogin);

        // Either row may be absent from the layout; then it gets no click listener and the other
        // one is still wired.
        if (view_rlFBSignUp!= null) {
          view_rlFBSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              ChooseLoginActivity_.this.onFacebookLoginClicked();
            }
          });
        }
        if (view_rlPhoneLogin!= null) {
          view_rlPhoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              ChooseLoginActivity_.this.onPhoneLoginClicked();
            }
          });
        }
        // Called last, after every field above has been assigned, so setupViews can use toolbar,
        // facebookLoginButton and termsTextView; each is null if its id is missing from the
        // layout.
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
        // The layout is set after the notifier is restored; notifyViewChanged is called on
        // viewHelper directly, so binding still reaches this activity.
        setContentView(R.layout.activity_choose_sign_in);
    }

    /**
     * Every content change re-runs onViewChanged, so fields are rebound and setupViews is called
     * again for the new content.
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

    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentActivity;

        public IntentBuilder(Context context) {
            super(context, ChooseLoginActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // A platform fragment starts the activity from its host activity, which becomes the
            // builder's context.
            super(fragment.getActivity(), ChooseLoginActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragmentActivity) {
            super(fragmentActivity.getActivity(), ChooseLoginActivity_.class);
            this.fragmentActivity = fragmentActivity;
        }

        /**
         * Picks where the result goes: a support fragment first, then a platform fragment, then an
         * Activity context; any other context can only start the activity without a result, so
         * requestCode is ignored there.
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
