/*
 * Shows a login-id field under a back toolbar. On submit, a non-empty id is trimmed and sent to
 * the forgot-password endpoint, with a loading indicator around the call. On error, an alert shows
 * the server's message. The back arrow calls the host's onBackPressed, so the host decides what to
 * restore.
 */
package com.calsalia.viet.ui.welcome;

import android.text.TextUtils;
import android.widget.EditText;

import com.calsalia.viet.R;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.api.response.ForgotPasswordResponse;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.views.AppToolbar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_forgot_password)
public class ForgotPasswordFragment extends BaseFragment {

    @ViewById(R.id.forgotPwdToolbar)
    AppToolbar toolbar;
    @ViewById(R.id.edtLoginId)
    EditText loginIdEditText;

    private void setupToolbar() {
        // getString needs an attached host, so a detached fragment leaves the toolbar untouched.
        if (getActivity() == null) {
            return;
        }

        toolbar.setLeftIcon(R.drawable.ic_back_white).setTitleText(getString(R.string.toolbar_text_forgot_password))
                .setTextColorRes(R.color.color_white).setBackgroundColorRes(R.color.colorPrimaryDark).setOnListener(new ToolbarListener() {
            @Override
            public void onBackClicked() {
                if (getActivity() == null) {
                    return;
                }

                // In SignInPhoneActivity this pops a back-stack entry and shows the sign-in area
                // again.
                getActivity().onBackPressed();
            }
        });
    }

    private boolean hasLoginId() {
        // Checks the raw text, so "  " passes here and is then sent as an empty string after the
        // trim in onSubmitClicked.
        return !TextUtils.isEmpty(loginIdEditText.getText().toString());
    }

    private void requestPasswordReset(String loginId) {
        showLoading();
        ApiClient.getInstance().forgotPassword(loginId).enqueue(new ApiCallback<ForgotPasswordResponse>() {
            @Override
            public void onError(BaseResponse baseResponse) {
                hideLoading();
                // The alert needs a fragment manager; once the fragment is detached, the error is
                // dropped after the indicator is hidden.
                if (getFragmentManager() != null) {
                    AlertDialogBinder.newBuilder()
                            .message(baseResponse.getMessage())
                            .build()
                            .show(getFragmentManager(), "");
                }
            }

            @Override
            public void onSuccess(ForgotPasswordResponse forgotPasswordResponse) {
                // On success the indicator is hidden and the screen stays as it is.
                hideLoading();
            }
        });
    }

    @AfterViews
    void setupViews() {
        setupToolbar();
    }

    @Click(R.id.btnForgotPassword)
    void onSubmitClicked() {
        // An empty field does nothing and shows no message.
        if (!hasLoginId()) {
            return;
        }

        requestPasswordReset(loginIdEditText.getText().toString().trim());
    }
}
