/*
 * Concrete home activity that fills the annotated fields of HomeActivityBase and starts it.
 * onCreate swaps in its own view-change notifier, so that injectAndInit registers this activity
 * with it while setting the preferences, the application and the intent extra. The previous
 * notifier is restored after super.onCreate. Setting the content view then notifies the listener:
 * onViewChanged binds each view field and only then calls loadHomeData. HomeActivityBuilder builds
 * an intent carrying the post id and starts it from a context, a platform fragment or a support
 * fragment.
 */
package com.calsalia.viet.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApp_;
import com.calsalia.viet.util.AppPrefs;
import com.calsalia.viet.views.BaseBottomNavigation;
import com.calsalia.viet.views.NonSwipeViewPager;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("Registered")
public final class HomeActivity_
    extends HomeActivityBase
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Key of the post id extra. The builder's initPostId method writes under the same string.
     */
    public final static String EXTRA_INIT_POST_ID = "initPostId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectAndInit(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored, but it notifies onViewChangedNotifier_
        // directly, so onViewChanged and loadHomeData still run from here.
        setContentView(R.layout.activity_main);
    }

    private void injectAndInit(Bundle savedInstanceState) {
        appPrefs = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = VietApp_.getInstance();
        readIntentExtras();
    }

    /**
     * initPostId is left unchanged when there are no extras or no such key. The value is read as a
     * serializable Long, so it may be null.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_INIT_POST_ID)) {
                initPostId = ((Long) extras_.getSerializable(EXTRA_INIT_POST_ID));
            }
        }
    }

    /**
     * The extras are read again whenever the intent is replaced, so initPostId follows the newest
     * intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * All six view fields are bound before loadHomeData, which uses them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        drawerFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.flDrawer));
        homeContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.homeContainer));
        bottomNavigation = ((BaseBottomNavigation) hasViews.internalFindViewById(R.id.bottomNavigation));
        viewPager = ((NonSwipeViewPager) hasViews.internalFindViewById(R.id.viewPagerHome));
        drawerLayout = ((DrawerLayout) hasViews.internalFindViewById(R.id.drawerLayout));
        homeContainerFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.flHomeContainer));
        loadHomeData();
    }

    /**
     * The cast is unchecked, so a wrong expected type fails only where the result is used.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static HomeActivity_.HomeActivityBuilder builder(Fragment fragment) {
        return new HomeActivity_.HomeActivityBuilder(fragment);
    }

    public static HomeActivity_.HomeActivityBuilder builder(Context context) {
        return new HomeActivity_.HomeActivityBuilder(context);
    }

    public static HomeActivity_.HomeActivityBuilder builder(android.support.v4.app.Fragment supportFragment) {
        return new HomeActivity_.HomeActivityBuilder(supportFragment);
    }

    public static class HomeActivityBuilder
        extends ActivityIntentBuilder<HomeActivity_.HomeActivityBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public HomeActivityBuilder(Context context) {
            super(context, HomeActivity_.class);
        }

        public HomeActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), HomeActivity_.class);
            this.fragment = fragment;
        }

        public HomeActivityBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), HomeActivity_.class);
            this.supportFragment = supportFragment;
        }

        public HomeActivity_.HomeActivityBuilder initPostId(Long initPostId) {
            return super.extra("initPostId", initPostId);
        }

        /**
         * A support fragment is tried first, then a platform fragment, then an activity context,
         * so that the result returns to the caller. A plain context starts the activity without a
         * request code and receives no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
