/*
 * Subclass of the sign-up fragment that does its view and argument wiring by hand. onCreate reads
 * the fromSplash argument and registers itself with a per-fragment view notifier, and onCreateView
 * keeps the root view. onViewCreated then fires the notifier, so onViewChanged looks up the three
 * text fields, attaches the three click listeners and runs initViews. FragmentBuilder packs the
 * flag into the arguments bundle under the same key that onCreate reads back. View references are
 * dropped in onDestroyView and rebuilt on the next view creation.
 */
package com.calsalia.viet.ui.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calsalia.viet.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignUpFragmentInjected extends SignUpFragment implements HasViews, OnViewChangedListener {

    /**
     * Shared key between FragmentBuilder.setFromSplash and restoreFromSplashArg; changing it on
     * one side alone makes fromSplash fall back to false.
     */
    public static final String ARG_IS_FROM_SPLASH = "mIsFromSplash";
    private View rootView;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * @return Builder for creating SignUpFragment fragment.
     */
    public static FragmentBuilder builder() {
        return new FragmentBuilder();
    }

    private void injectAndRestore(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        restoreFromSplashArg();
    }

    private void restoreFromSplashArg() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key leaves fromSplash at its current value, which is false for a fresh
            // instance.
            if (args.containsKey(ARG_IS_FROM_SPLASH)) {
                fromSplash = args.getBoolean(ARG_IS_FROM_SPLASH);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Falls back to inflating the sign-up layout when the parent supplies no view; the stored
        // rootView is what internalFindViewById searches.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sign_up, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        phoneEditText = (EditText) hasViews.internalFindViewById(R.id.edtPhone);
        passwordEditText = (EditText) hasViews.internalFindViewById(R.id.edtPassword);
        fullNameEditText = (EditText) hasViews.internalFindViewById(R.id.edtFName);
        View view_btnSignUp = hasViews.internalFindViewById(R.id.btnSignUp);
        View view_tvFBSignUp = hasViews.internalFindViewById(R.id.tvFBSignUp);
        View view_tvForgotPassword = hasViews.internalFindViewById(R.id.tvForgotPassword);

        if (view_btnSignUp != null) {
            view_btnSignUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSignUpClicked();
                }
            });
        }

        if (view_tvFBSignUp != null) {
            view_tvFBSignUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClicked();
                }
            });
        }

        if (view_tvForgotPassword != null) {
            view_tvForgotPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onForgotPasswordClicked();
                }
            });
        }
        // initViews runs last because it uses fullNameEditText, which is only assigned above.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this fragment's own while injectAndRestore registers
        // the listener, so the registration lands on viewChangedNotifier. The previous notifier is
        // put back afterwards so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        injectAndRestore(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, which the null checks in
        // onViewChanged tolerate.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        phoneEditText = null;
        passwordEditText = null;
        fullNameEditText = null;
    }

    /**
     * An instance of this class is used to create instances of {@link SignUpFragment}
     */
    public static class FragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder {

        public SignUpFragment build() {
            SignUpFragmentInjected fragment_ = new SignUpFragmentInjected();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder setFromSplash(boolean fromSplash) {
            args.putBoolean(ARG_IS_FROM_SPLASH, fromSplash);
            return this;
        }
    }
}
