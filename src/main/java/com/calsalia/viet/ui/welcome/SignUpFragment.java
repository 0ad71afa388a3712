/*
 * Sign-up page shown inside a pager. It reads phone, password and full name from three text
 * fields. On the sign-up button it either posts a sign-up request using the app's stored location
 * or, when no location is ready, hands the raw input to the host activity's zip-code step. A
 * successful sign-up is followed by a sign-in through the host activity with the same phone and
 * password. The back and forgot-password links also delegate to the host, and the fromSplash
 * argument decides whether back opens the login chooser or just closes the host.
 */
package com.calsalia.viet.ui.welcome;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.util.KeyboardUtils;
import com.calsalia.viet.util.LocationHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_sign_up)
public class SignUpFragment extends BaseFragment {

    @ViewById(R.id.edtPhone)
    EditText phoneEditText;
    @ViewById(R.id.edtPassword)
    EditText passwordEditText;
    @ViewById(R.id.edtFName)
    EditText fullNameEditText;
    @FragmentArg
    boolean fromSplash;

    @AfterViews
    void initViews() {
        KeyboardUtils.autoCapitalize(fullNameEditText);
    }

    @Click(R.id.btnSignUp)
    void onSignUpClicked() {
        // Only emptiness is checked, on the untrimmed text, so a phone made only of spaces passes
        // this check and is then trimmed to an empty string. Nothing is shown to the user when the
        // field is empty.
        if (!hasPhoneInput()) {
            return;
        }

        if (LocationHelper.isLocationReady(getContext())) {
            signUp(phoneEditText.getText().toString().trim(), passwordEditText.getText().toString().trim(),
                    VietApplication.getInstance().getLocation().latitude,
                    VietApplication.getInstance().getLocation().longitude);
        } else {
            // Without a location the values go on untrimmed, and nothing happens at all if the
            // host is any other activity.
            if (getActivity() instanceof SignInPhoneActivity) {
                ((SignInPhoneActivity) getActivity()).showZipCodeFragment(phoneEditText.getText().toString(), passwordEditText.getText().toString(),
                        fullNameEditText.getText().toString());
            }
        }
    }

    @Click(R.id.tvFBSignUp)
    void onBackClicked() {
        // Clicks may arrive after the fragment has been detached, when getActivity() returns null.
        if (getActivity() == null) {
            return;
        }

        // From the splash flow the chooser is started on top with a slide animation and the host
        // stays open; otherwise the host is simply finished.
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

    /**
     * The full name is read and trimmed here at request time, unlike phone and password, which
     * arrive already trimmed.
     */
    private void signUp(String phone, String password, Double latitude, Double longitude) {
        ApiClient.getInstance().signUp(fullNameEditText.getText().toString().trim(), phone, password, null, null, latitude, longitude)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onError(BaseResponse responseError) {
                        hideLoading();
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), responseError.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    // The response body is not inspected; reaching onSuccess alone triggers
                    // sign-in with the same credentials.
                    public void handleResponse(BaseResponse response) {
                        if (getActivity() instanceof SignInPhoneActivity) {
                            ((SignInPhoneActivity) getActivity()).signIn(phone, password);
                        }
                    }
                });
    }

    private boolean hasPhoneInput() {
        return !TextUtils.isEmpty(phoneEditText.getText().toString());
    }
}
