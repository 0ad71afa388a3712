/*
 * Connects AboutFragment to its arguments and views. In onCreate it unwraps the Parceler-wrapped
 * "profile" argument into profile. After onViewCreated it looks up tvAbout inside the root view
 * and calls bindDescription. onDestroyView drops the view references, and the next view creation
 * binds them again. The builder wraps a Profile into the arguments bundle that readArguments later
 * reads.
 */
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

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

@TabItem.TabInfo(titleRes = R.string.profile_text_about_me)
public final class ProfileAboutFragment extends AboutFragment
        implements HasViews, OnViewChangedListener {
    
    public static final String EXTRA_PROFILE = "profile";
    /**
     * The root view returned by onCreateView; internalFindViewById searches only this view, so
     * lookups return null before onCreateView and after onDestroyView.
     */
    private View rootView_;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    
    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readArguments();
    }
    
    public static ProfileAboutFragmentBuilder builder() {
        return new ProfileAboutFragmentBuilder();
    }

    /**
     * With no arguments or no "profile" key, profile stays null; bindDescription needs it, so the
     * builder's profile() must be called.
     */
    private void readArguments() {
        Bundle args_ = getArguments();
        if ((args_ != null)) {
            if (args_.containsKey("profile")) {
                Parcelable parcelable = args_.getParcelable("profile");
                this.profile = (Profile) Parcels.unwrap(parcelable);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply the view. Only when it returns null is the layout inflated,
        // with attachToRoot set to false, because the fragment manager adds the returned view to
        // the container itself.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if ((rootView_ == null)) {
            rootView_ = inflater.inflate(R.layout.fragment_profile_other_about, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View viewRoot, Bundle savedInstanceState) {
        super.onViewCreated(viewRoot, savedInstanceState);
        // Runs after super.onViewCreated, so the root view from onCreateView is already in place
        // when tvAbout is looked up.
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // aboutText is assigned before bindDescription, which writes to it.
        aboutText = (TextView) hasViews.internalFindViewById(R.id.tvAbout);
        bindDescription();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs injector around inject and super.onCreate so that this fragment's listener
        // registration goes to its own notifier, then restores the one that was current before.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if ((rootView_ == null)) {
            return null;
        }
        // Returns null once the view is destroyed, since rootView_ is cleared in onDestroyView().
        return ((T) rootView_.findViewById(id));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the references keeps destroyed views from being held after the fragment's view
        // is gone.
        rootView_ = null;
        aboutText = null;
    }

    public static class ProfileAboutFragmentBuilder
            extends FragmentBuilder {

        /**
         * Arguments are set before the fragment is returned, so readArguments finds them when
         * onCreate runs.
         */
        public AboutFragment build() {
            ProfileAboutFragment fragment_ = new ProfileAboutFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ProfileAboutFragmentBuilder profile(Profile profile) {
            // Parcels.wrap turns the Profile into a Parcelable for the bundle, and readArguments
            // reverses this with Parcels.unwrap.
            args.putParcelable("profile", Parcels.wrap(profile));
            return this;
        }

        /**
         * Returns the same fragment as build(), typed as Object.
         */
        public Object b() {
            return build();
        }
    }
}
