/*
 * Supplies TutorialActivity's views at creation and offers IntentBuilder to start it. onCreate
 * makes viewHelper the current notifier while injectDependencies registers this activity with it,
 * runs the superclass onCreate, restores the previous notifier and then sets activity_tutorial.
 * That setContentView call fires viewHelper, which runs onViewChanged. No extras are read, so the
 * activity behaves the same however it is started.
 */
package com.calsalia.viet.ui.welcome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.views.BaseCircleIndicator;

/**
 * Subclass that binds the tutorial pager, its indicator and the skip button, then calls
 * afterViews.
 */
@SuppressLint("Registered")
public final class TutorialActivity_
    extends TutorialActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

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
     * Only registration happens here; unlike the other welcome screens, there is no preference or
     * session object to supply.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // tutorialPager and pageIndicator are null if their ids are missing, and afterViews still
        // runs.
        tutorialPager = (ViewPager)finder.internalFindViewById(R.id.viewPagerTutorial);
        pageIndicator = (BaseCircleIndicator)finder.internalFindViewById(R.id.indicator);
        // The tvSkip view is held in a variable named view_tvGetStarted; tapping it calls
        // openHome.
        View view_tvGetStarted = finder.internalFindViewById(R.id.tvSkip);
        if (view_tvGetStarted!= null) {
          view_tvGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              TutorialActivity_.this.openHome();
            }
          });
        }
        // afterViews runs once the pager, the indicator and the skip listener are in place.
        afterViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must precede injectDependencies because registration is static and goes to the
        // current notifier; restoring it afterward keeps other components' notifiers intact.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Setting the layout after the notifier is restored still binds, because notifyViewChanged
        // is called on viewHelper directly.
        setContentView(R.layout.activity_tutorial);
    }

    /**
     * All three overloads notify, so any later content change rebinds the views and runs
     * afterViews again.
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
            super(context, TutorialActivity_.class);
        }

        /**
         * A platform fragment contributes its host activity as the context, and is kept so results
         * return to the fragment.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), TutorialActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragmentActivity) {
            super(fragmentActivity.getActivity(), TutorialActivity_.class);
            this.fragmentActivity = fragmentActivity;
        }

        /**
         * Delivery order: support fragment, then platform fragment, then Activity context via
         * ActivityCompat, and otherwise startActivity, where requestCode has no effect.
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
