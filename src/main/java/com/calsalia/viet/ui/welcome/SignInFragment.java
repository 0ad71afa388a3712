/*
 * Phone-and-password form shown in SignInPhoneActivity's pager. It checks that both fields are
 * filled and hands them to the host activity's signIn. Its two links either leave the screen or
 * ask the host to show the forgot-password fragment. The host is called only when it is a
 * SignInPhoneActivity; with any other host, taps do nothing.
 */
package com.calsalia.viet.ui.welcome;

import android.text.TextUtils;
import android.widget.EditText;

import com.calsalia.viet.R;
import com.calsalia.viet.base.BaseFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_sign_in)
public class SignInFragment extends BaseFragment {

    @ViewById(R.id.edtPhone)
    EditText phoneEditText;
    @ViewById(R.id.edtPassword)
    EditText passwordEditText;
    /**
     * Read from the arguments under ARG_IS_FROM_SPLASH in SignInFragmentBinder; false when absent.
     * It decides what onBackClicked does.
     */
    @FragmentArg
    boolean fromSplash;

    private boolean isInputValid() {
        // Neither field is trimmed, so whitespace counts as input.
        return !TextUtils.isEmpty(passwordEditText.getText()) && !TextUtils.isEmpty(phoneEditText.getText());
    }

    @Click(R.id.btnSignIn)
    void onSignInClicked() {
        if (!isInputValid()) {
            return;
        }

        // instanceof is also false for a null activity, so a detached fragment ignores the tap.
        if (getActivity() instanceof SignInPhoneActivity) {
            ((SignInPhoneActivity) getActivity()).signIn(phoneEditText.getText().toString(), passwordEditText.getText().toString());
        }
    }

    @Click(R.id.tvFBSignIn)
    void onBackClicked() {
        if (getActivity() == null) {
            return;
        }
        // When opened from the splash screen, the chooser screen is started on top and this
        // activity stays. Otherwise this activity finishes and returns to whatever launched it.
        if (fromSplash) {
            ChooseLoginActivity_.intent(getActivity()).start();
            getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else {
            getActivity().finish();
        }
    }

    @Click(R.id.tvForgotPassword)
    void onForgotPasswordClicked() {
        if (getActivity() instanceof SignInPhoneActivity) {
            ((SignInPhoneActivity) getActivity()).showForgotPasswordFragment();
        }
    }
}
