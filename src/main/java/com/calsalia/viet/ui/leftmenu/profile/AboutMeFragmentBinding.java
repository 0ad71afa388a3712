/*
 * Wires AboutMeFragment to its layout and its arguments. Before super.onCreate, onCreate swaps in
 * this instance's notifier, registers the fragment with it and copies the mDescription argument
 * into description. onCreateView inflates fragment_about_me when needed, and onViewCreated fires
 * the notifier so that onViewChanged binds the toolbar and input and then calls initViews.
 * AboutMeFragmentBuilder creates this subclass with its description argument.
 */
package com.calsalia.viet.ui.leftmenu.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutMeFragmentBinding extends AboutMeFragment implements HasViews, OnViewChangedListener {
    /**
     * Holds the same key that readDescriptionArgument and withDescription write as literals, so
     * all three must change together.
     */
    public static final String DESCRIPTION_ARG = "mDescription";
    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private void registerEventBus(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readDescriptionArgument();
    }

    public static AboutMeFragmentBuilder newBuilder() {
        return new AboutMeFragmentBuilder();
    }

    private void readDescriptionArgument() {
        Bundle args = getArguments();
        // With no bundle or no key the field keeps its value; for example, a builder used without
        // withDescription leaves description null.
        if (args != null && args.containsKey("mDescription")) {
            description = args.getString("mDescription");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_about_me, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        toolbar = finder.internalFindViewById(R.id.aboutMeToolBar);
        aboutMeInput = finder.internalFindViewById(R.id.edtAboutMe);
        // Called only after both fields are set, because initViews configures the toolbar and
        // writes into aboutMeInput.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        registerEventBus(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before this fragment's onCreate.
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed hierarchy, after which internalFindViewById returns
        // null until the view is created again.
        rootView = null;
        toolbar = null;
        aboutMeInput = null;
    }

    public static class AboutMeFragmentBuilder extends FragmentBuilder {
        public AboutMeFragment buildFragment() {
            // The builder creates this binding subclass so that the lifecycle wiring above applies
            // to the new fragment.
            AboutMeFragmentBinding AboutMeFragment_fragment = new AboutMeFragmentBinding();
            AboutMeFragment_fragment.setArguments(this.args);
            return AboutMeFragment_fragment;
        }

        public AboutMeFragmentBuilder withDescription(String description) {
            this.args.putString("mDescription", description);
            return this;
        }

        @Override
        public AboutMeFragment build() {
            return buildFragment();
        }
    }
}
