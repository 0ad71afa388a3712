/*
 * Wires ChangePasswordFragment to its layout and its storage. onCreate swaps in this instance's
 * notifier, then creates the AppPrefs repository and registers the fragment, all before
 * super.onCreate. onCreateView inflates fragment_change_password when the parent supplies no view.
 * onViewCreated fires the notifier, so onViewChanged binds the toolbar and the three password
 * inputs, hooks the change button to submitPasswordChange and then calls initViews. onDestroyView
 * clears the bound fields, and the builder returns this subclass with its arguments.
 */
package com.calsalia.viet.ui.leftmenu.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.util.AppPrefs;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangePasswordFragmentBinding extends ChangePasswordFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private void initRepository(Bundle savedInstanceState) {
        // getActivity is set by the time onCreate runs, and the repository is assigned before
        // super.onCreate, so it already exists when the parent's setup runs.
        userRepository = new AppPrefs(getActivity());
        // Must run while viewHelper is the current notifier, which onCreate arranges around this
        // call.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    public static ChangePasswordFragmentBuilder newBuilder() {
        return new ChangePasswordFragmentBuilder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_change_password, container, false);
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
        toolbar = finder.internalFindViewById(R.id.changePassToolbar);
        oldPasswordInput = finder.internalFindViewById(R.id.edtOldPassword);
        newPasswordInput = finder.internalFindViewById(R.id.edtNewPassword);
        confirmPasswordInput = finder.internalFindViewById(R.id.edtConfirmPassword);
        // The button is held only in a local variable because only its click listener is needed,
        // so it is not among the fields cleared in onDestroyView.
        View savePasswordButton = finder.internalFindViewById(R.id.btnChangePassword);
        if (savePasswordButton != null) {
            savePasswordButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Each tap calls submitPasswordChange, with no debounce here.
                    ChangePasswordFragmentBinding.this.submitPasswordChange();
                }
            });
        }
        // Runs after the toolbar and all three inputs are assigned.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the current notifier so that it can be restored once super.onCreate returns.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        initRepository(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null outside the view's lifetime, so lookups done then come back null.
        if (rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields so the destroyed hierarchy is not kept by this fragment.
        rootView = null;
        toolbar = null;
        oldPasswordInput = null;
        newPasswordInput = null;
        confirmPasswordInput = null;

    }

    public static class ChangePasswordFragmentBuilder extends FragmentBuilder {
        public ChangePasswordFragment buildFragment() {
            // The builder creates this binding subclass and attaches its argument bundle.
            ChangePasswordFragmentBinding ChangePasswordFragment_fragment = new ChangePasswordFragmentBinding();
            ChangePasswordFragment_fragment.setArguments(this.args);
            return ChangePasswordFragment_fragment;
        }

        @Override
        public ChangePasswordFragment build() {
            return buildFragment();
        }
    }
}
