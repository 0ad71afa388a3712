package com.calsalia.viet.ui.welcome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.m;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.views.BaseCircleIndicator;

/**
 * Subclass that binds the tutorial pager, its indicator and the get-started button, then calls
 * afterViews.
 */
@SuppressLint("Registered")
public final class TutorialActivity_
    extends TutorialActivity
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
        // Nothing is injected here. Only the static helper call runs before super.onCreate.
        org.a.b.e.c_2.a((org.a.b.e.b_2) this);
    }

    @Override
    public void a(org.a.b.e.a_2 finder) {
        tutorialPager = (ViewPager)finder.e(R.id.viewPagerTutorial);
        pageIndicator = (BaseCircleIndicator)finder.e(R.id.indicator);
        View view_tvGetStarted = finder.e(R.id.tvGetStarted);
        // The button is optional. Without it, nothing calls openHome from this screen.
        if (view_tvGetStarted!= null) {
          view_tvGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              TutorialActivity_.this.openHome();
            }
          });
        }
        // Runs after tutorialPager and pageIndicator are assigned.
        afterViews();
    }

    @Override
    public <T extends View> T e(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.a.b.e.c_2 previousViewHelper = org.a.b.e.c_2.a(viewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.b.e.c_2.a(previousViewHelper);
        // Placed after super.onCreate. The overrides below bind views once the layout exists.
        setContentView(R.layout.activity_tutorial);
    }

    /**
     * Every setContentView overload reruns the lookup and afterViews.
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
            super(context, TutorialActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), TutorialActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(m fragmentActivity) {
            super(fragmentActivity.v(), TutorialActivity_.class);
            this.fragmentActivity = fragmentActivity;
        }

        @Override
        public org.a.b.a.f_2 a(int requestCode) {
            // Tries fragmentActivity, then fragment, then an Activity context. A plain context
            // falls back to startActivity without a request code.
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
