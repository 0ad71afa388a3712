package com.calsalia.viet.ui.detail.profile;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.models.Profile;
import com.calsalia.viet.views.pager.TabItem;

import org.a.b.a.d_2;
import org.a.b.e.a_2;
import org.a.b.e.b_2;
import org.a.b.e.c_2;
import org.e.r;

@TabItem.TabInfo(titleRes = R.string.profile_text_about_me)
public final class ProfileAboutFragment extends AboutFragment
        implements a_2, b_2 {
    
    public static final String EXTRA_PROFILE = "profile";
    private View rootView_;
    private final c_2 injector = new c_2();
    
    /**
     * The injector is registered before arguments are read, so profile is set before onCreate
     * continues.
     */
    private void inject(Bundle savedInstanceState) {
        c_2.a((b_2) this);
        readArguments();
    }
    
    public static ProfileAboutFragmentBuilder builder() {
        return new ProfileAboutFragmentBuilder();
    }

    private void readArguments() {
        Bundle args_ = p();
        if ((args_ != null)) {
            if (args_.containsKey("profile")) {
                Parcelable parcelable = args_.getParcelable("profile");
                // The argument is stored wrapped and unwrapped here; it must be written with the
                // matching wrap call in profile().
                this.profile = (Profile) r.a(parcelable);
            }
        }
    }

    @Override
    public View a(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.a(inflater, container, savedInstanceState);
        if ((rootView_ == null)) {
            // Falls back to inflating the annotated layout when the parent returns no view.
            rootView_ = inflater.inflate(R.layout.fragment_profile_other_about, container, false);
        }
        return rootView_;
    }

    @Override
    public void a(View viewRoot, Bundle savedInstanceState) {
        super.a(viewRoot, savedInstanceState);
        // Views are bound after the view is created, which then calls bindDescription.
        injector.a((a_2) this);
    }

    @Override
    public void a(a_2 hasViews) {
        aboutText = (TextView) hasViews.e(R.id.tvAbout);
        // bindDescription dereferences profile, so the fragment must be built with profile() or
        // this throws.
        bindDescription();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        c_2 previousInjector = c_2.a(injector);
        inject(savedInstanceState);
        super.b(savedInstanceState);
        c_2.a(previousInjector);
    }

    @Override
    public <T extends View> T e(int id) {
        if ((rootView_ == null)) {
            return null;
        }
        // Returns null once the view is destroyed, since rootView_ is cleared in j().
        return ((T) rootView_.findViewById(id));
    }

    @Override
    public void j() {
        super.j();
        // Clears view references when the view goes away so they are not held past its lifetime.
        rootView_ = null;
        aboutText = null;
    }

    public static class ProfileAboutFragmentBuilder
            extends d_2 {

        public AboutFragment build() {
            ProfileAboutFragment fragment_ = new ProfileAboutFragment();
            fragment_.g(a);
            return fragment_;
        }

        public ProfileAboutFragmentBuilder profile(Profile profile) {
            a.putParcelable("profile", r.a(profile));
            return this;
        }

        @Override
        public Object b() {
            return build();
        }
    }
}
