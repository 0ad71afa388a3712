package com.calsalia.viet.ui.detail;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.m;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.jsibbold.zoomage.ZoomageView;

import org.a.b.a.f_2;
import org.a.b.e.c_2;

public final class ZoomageActivity_ extends ZoomageActivity
        implements org.a.b.e.a_2, org.a.b.e.b_2 {

    public static final String EXTRA_URL = "url";
    private final c_2 injector = new c_2();

    public static ZoomageActivityBuilder builder(Fragment fragment) {
        return new ZoomageActivityBuilder(fragment);
    }

    public static ZoomageActivityBuilder builder(Context context) {
        return new ZoomageActivityBuilder(context);
    }

    public static ZoomageActivityBuilder builder(m fragment) {
        return new ZoomageActivityBuilder(fragment);
    }

    private void inject(Bundle savedInstanceState) {
        c_2.a((org.a.b.e.b_2) this);
        readExtras();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The key must match EXTRA_URL and the builder's url() key; a missing key leaves
            // imageUrl unchanged.
            if (extras_.containsKey("url")) {
                this.imageUrl = extras_.getString("url");
            }
        }
    }

    @Override
    public void a(org.a.b.e.a_2 hasViews) {
        imageView = (ZoomageView) hasViews.e(R.id.zmImage);
        View closeImage = hasViews.e(R.id.tvClose);
        // The close view is optional in the layout; without it no click handler is attached.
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
    public <T extends View> T e(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous injector is restored after super.onCreate so nested injection in a parent
        // call does not leak into this activity.
        c_2 previousInjector = c_2.a(injector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousInjector);
        // setContentView is called after super.onCreate; each setContentView overload then
        // triggers view binding, which ends in loadImage.
        setContentView(R.layout.activity_zoomage);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs only after the layout exists, so lookups through e(int) can find the views.
        injector.a((org.a.b.e.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.a((org.a.b.e.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.a((org.a.b.e.a_2) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras when the intent is replaced, so imageUrl follows the newest intent; a
        // missing "url" keeps the old value.
        readExtras();
    }

    public static class ZoomageActivityBuilder
            extends org.a.b.a.a_2<ZoomageActivityBuilder> {

        private Fragment fragment;
        private m supportFragment;

        public ZoomageActivityBuilder(Context context) {
            super(context, ZoomageActivity_.class);
        }

        public ZoomageActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), ZoomageActivity_.class);
            this.fragment = fragment;
        }

        public ZoomageActivityBuilder(m fragment) {
            super(fragment.v(), ZoomageActivity_.class);
            supportFragment = fragment;
        }

        public ZoomageActivityBuilder url(String url) {
            return super.a("url", url);
        }

        /**
         * Launch order: support fragment first, then platform fragment, then an Activity context,
         * else a plain startActivity with no result.
         */
        @Override
        public f_2 a(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(c, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(c, requestCode, a);
                } else {
                    if (b instanceof Activity) {
                        android.support.v4.app.b_2.a(((Activity) b), c, requestCode, a);
                    } else {
                        // A non-Activity context cannot receive results, so requestCode is dropped
                        // here.
                        b.startActivity(c, a);
                    }
                }
            }
            return new f_2(b);
        }
    }
}
