package com.calsalia.viet.ui.welcome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.m;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;
import com.calsalia.viet.R;
import com.calsalia.viet.util.AppPrefs;
import com.calsalia.viet.views.AppToolbar;

/**
 * Subclass that fills userSession, the views and the click handlers, then calls setupViews.
 */
@SuppressLint("Registered")
public final class ChooseLoginActivity_
    extends ChooseLoginActivity
    implements org.a.b.e.a_2, org.a.b.e.b_2 {

    private final org.a.b.e.c_2 viewHelper = new org.a.b.e.c_2();

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(m fragmentActivity) {
        return new IntentBuilder(fragmentActivity);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        // Created in onCreate before super.onCreate runs.
        userSession = new AppPrefs(this);

        org.a.b.e.c_2.a((org.a.b.e.b_2) this);
    }

    @Override
    public void a(org.a.b.e.a_2 finder) {
        toolbar = (AppToolbar)finder.e(R.id.toolbar);
        facebookLoginButton = (LoginButton)finder.e(R.id.btnFBLogin);
        termsTextView = (TextView)finder.e(R.id.tvTermAndPolicy);
        View view_rlFBSignUp = finder.e(R.id.rlFBSignUp);
        View view_rlPhoneLogin = finder.e(R.id.rlPhoneLogin);

        // The click targets are optional. If an id is missing from the layout, no listener is set.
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
        // Runs last, once toolbar, facebookLoginButton and termsTextView are assigned.
        setupViews();
    }

    @Override
    public <T extends View> T e(int id) {
        // Returns null until content has been set.
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.a.b.e.c_2 previousViewHelper = org.a.b.e.c_2.a(viewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.b.e.c_2.a(previousViewHelper);
        // Placed after super.onCreate. The overrides below run the view lookup once the layout
        // exists.
        setContentView(R.layout.activity_choose_sign_in);
    }

    /**
     * Every setContentView overload reruns the lookup. Replacing the content rebinds the fields
     * and calls setupViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.a((org.a.b.e.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.a((org.a.b.e.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.a((org.a.b.e.a_2) this);
    }

    public static class IntentBuilder
        extends org.a.b.a.a_2<IntentBuilder> {

        private Fragment fragment;
        private m fragmentActivity;

        public IntentBuilder(Context context) {
            super(context, ChooseLoginActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ChooseLoginActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(m fragmentActivity) {
            super(fragmentActivity.v(), ChooseLoginActivity_.class);
            this.fragmentActivity = fragmentActivity;
        }

        @Override
        public org.a.b.a.f_2 a(int requestCode) {
            // Launch order is fragmentActivity, then fragment, then an Activity context. A plain
            // context falls back to startActivity, and requestCode is ignored there.
            if (fragmentActivity != null) {
              fragmentActivity.startActivityForResult(c, requestCode);
            } else if (fragment != null) {
              fragment.startActivityForResult(c, requestCode, a);
            } else if (b instanceof Activity) {
              android.support.v4.app.b_2.a(((Activity) b), c, requestCode, a);
            } else {
              b.startActivity(c, a);
            }
            return new org.a.b.a.f_2(b);
        }
    }
}
