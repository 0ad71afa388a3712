/*
 * Wires the cart activity to its base class's setup hook and builds intents that open it. In
 * onCreate it makes its own notifier current, registers itself as a listener, then restores the
 * previous notifier. Every setContentView call afterwards notifies that notifier, so onViewChanged
 * runs initCartFragment once a layout is in place. The nested builder creates an intent aimed at
 * this class and starts it from a support fragment, a platform fragment or a plain context, in
 * that order of preference.
 */
package com.calsalia.viet.ui.cart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("Registered")
public final class CartActivity_ extends CartBaseActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity; while it is the current notifier, any registerOnViewChangedListener
     * call attaches listeners to it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static CartActivityBuilder builder(Fragment fragment) {
        return new CartActivityBuilder(fragment);
    }

    public static CartActivityBuilder builder(Context context) {
        return new CartActivityBuilder(context);
    }

    public static CartActivityBuilder builder(android.support.v4.app.Fragment supportFragment) {
        return new CartActivityBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: this notifier must be current before inject registers the listener.
        // The previous one is put back after super.onCreate, so later components do not attach to
        // this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call reaches the override below, which notifies and so runs initCartFragment right
        // after the layout is set.
        setContentView(R.layout.activity_cart);
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the layout is set, so every call shows a new cart container
        // fragment through initCartFragment.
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        initCartFragment();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Plain activity lookup, used when views are resolved through HasViews.
        return findViewById(id);
    }

    public static class CartActivityBuilder
            extends ActivityIntentBuilder<CartActivityBuilder>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public CartActivityBuilder(Fragment fragment) {
            // The fragment's host activity becomes the intent's context, and the fragment is kept
            // so it can be the one that starts the activity for a result.
            super(fragment.getActivity(), CartActivity_.class);
            fragment_ = fragment;
        }

        public CartActivityBuilder(Context context) {
            super(context, CartActivity_.class);
        }

        public CartActivityBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), CartActivity_.class);
            supportFragment_ = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first, then the platform fragment, then the context.
            // Only the last two paths pass lastOptions.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    android.support.v4.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so the activity is started
                    // without the request code.
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
