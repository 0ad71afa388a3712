/*
 * Wires ZoomageActivity to its extras and views and adds a typed launcher for it. During onCreate
 * it copies the "url" extra into imageUrl, and it does so again whenever setIntent replaces the
 * intent. After every setContentView it binds zmImage and tvClose and then calls loadImage. The
 * builder creates intents that target this class and starts them from whichever host it was built
 * with: a support fragment, a framework fragment, an Activity or a plain Context.
 */
package com.calsalia.viet.ui.detail;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.jsibbold.zoomage.ZoomageView;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZoomageActivity_ extends ZoomageActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Holds the same key as the "url" literal used by readExtras and by the builder's url(), so
     * all three agree.
     */
    public static final String EXTRA_URL = "url";
    /**
     * Collects the listeners that register while it is the current notifier during onCreate;
     * notifyViewChanged on it then calls onViewChanged.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Each overload returns a builder bound to a different host; the host decides how
     * startForResult launches the intent.
     */
    public static ZoomageActivityBuilder builder(Fragment fragment) {
        return new ZoomageActivityBuilder(fragment);
    }

    public static ZoomageActivityBuilder builder(Context context) {
        return new ZoomageActivityBuilder(context);
    }

    public static ZoomageActivityBuilder builder(android.support.v4.app.Fragment fragment) {
        return new ZoomageActivityBuilder(fragment);
    }

    /**
     * Must run while injector is the installed notifier, so that registerOnViewChangedListener
     * attaches this instance to injector and not to whatever notifier was current before.
     */
    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        readExtras();
    }

    /**
     * With no extras or no "url" key, imageUrl keeps its previous value, which is null on a fresh
     * instance.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("url")) {
                this.imageUrl = extras_.getString("url");
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // imageView is assigned before loadImage so that Glide has a target; this runs again after
        // each setContentView, so replacing the content rebinds the view and reloads the image.
        imageView = (ZoomageView) hasViews.internalFindViewById(R.id.zmImage);
        View closeImage = hasViews.internalFindViewById(R.id.tvClose);
        // A layout without tvClose gets no close handler instead of failing.
        if ((closeImage != null)) {
            closeImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ZoomageActivity_.this.onBackPressed();
                }
            });
        }
        loadImage();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before; restoring it after
        // super.onCreate keeps other components from registering with this activity's injector.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Runs after the previous notifier has been restored. The overrides below notify the
        // injector field directly, so binding still reaches this activity.
        setContentView(R.layout.activity_zoomage);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs only after the layout exists, so lookups through internalFindViewById(int) can find the views.
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Does the same binding as the layout-id overload, for content supplied as a ready-made View.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Reads the extras again so that imageUrl follows the new intent; this method does not reload
     * the image.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    public static class ZoomageActivityBuilder
            extends org.androidannotations.api.builder.ActivityIntentBuilder<ZoomageActivityBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * A Context host starts the activity itself; startForResult only asks for a result when
         * this context is an Activity.
         */
        public ZoomageActivityBuilder(Context context) {
            super(context, ZoomageActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the intent's context and keeps the fragment so that
         * the result is delivered to it.
         */
        public ZoomageActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), ZoomageActivity_.class);
            this.fragment = fragment;
        }

        public ZoomageActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ZoomageActivity_.class);
            supportFragment = fragment;
        }

        public ZoomageActivityBuilder url(String url) {
            return super.extra("url", url);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
