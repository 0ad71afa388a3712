/*
 * Changes the password from three text fields. On the button click, an empty field or a mismatched
 * confirmation shows an alert and sends nothing; otherwise the old and new passwords go to the API
 * client asynchronously. On success the new password is saved to preferences and a confirmation
 * dialog pops the page when dismissed, while a server error shows its message. AndroidAnnotations
 * injects the views and preferences, and wires the toolbar once the views are bound.
 */
package com.calsalia.viet.ui.leftmenu.profile;

import android.text.TextUtils;
import android.widget.EditText;

import com.calsalia.viet.R;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.util.AppPrefs;
import com.calsalia.viet.views.AppToolbar;

import org.androidannotations.annotations.sharedpreferences.Pref;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_change_password)
public class ChangePasswordFragment extends BaseFragment {

    @ViewById(R.id.changePassToolbar)
    AppToolbar toolbar;

    @ViewById(R.id.edtOldPassword)
    EditText oldPasswordInput;

    @ViewById(R.id.edtNewPassword)
    EditText newPasswordInput;

    @ViewById(R.id.edtConfirmPassword)
    EditText confirmPasswordInput;

    /**
     * Preferences holding the stored password, written only after the server reports success.
     */
    @Pref
    AppPrefs userRepository;

    /**
     * Both the toolbar back icon and the hardware back key leave the page via popPage.
     */
    private void setupToolbar() {
        setupBackKeyListener();
        toolbar.setLeftIcon(R.drawable.ic_back)
                .setTitleText(getString(R.string.toolbar_text_change_password))
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onLeftClick() {
                        popPage();
                    }
                });
    }

    /**
     * Runs after view injection, so the toolbar field is non-null here.
     */
    @AfterViews
    void initViews() {
        setupToolbar();
    }

    @Click(R.id.btnChangePassword)
    void submitPasswordChange() {
        String oldPassword = oldPasswordInput.getText().toString();
        String newPassword = newPasswordInput.getText().toString();
        String confirmPassword = confirmPasswordInput.getText().toString();
        // Checked before the match test, so with old "a" and both new fields empty the empty-field
        // message is shown rather than the mismatch one.
        if (TextUtils.isEmpty(oldPassword)
                || TextUtils.isEmpty(newPassword)
                || TextUtils.isEmpty(confirmPassword)){
            AlertDialogBinder.newBuilder()
                    .message(getString(R.string.message_password_update_error)).build()
                    .show(getChildFragmentManager(), "AlertDialog_");
            return;
        }
        // Compares contents, so "abc" against "abd" shows the mismatch alert and no request is
        // made.
        if (!TextUtils.equals(newPassword, confirmPassword)) {
            AlertDialogBinder.newBuilder()
                    .message(getString(R.string.message_confirm_password_update_error)).build()
                    .show(getChildFragmentManager(), "AlertDialog_");
            return;
        }

        ApiClient.getInstance()
                .changePassword(oldPassword, newPassword)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onError(BaseResponse baseResponse) {
                        // The callback may arrive after the fragment is detached; the dialog is
                        // skipped then.
                        if (getFragmentManager() != null) {
                            AlertDialogBinder.newBuilder()
                                    .message(baseResponse.getMessage()).build()
                                    .show(getFragmentManager(), "");
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((BaseResponse) o);
                    }

                    public void handleSuccess(BaseResponse baseResponse) {
                        // A null body counts as neither success nor error: nothing is saved and no
                        // dialog appears.
                        if (baseResponse == null) {
                            return;
                        }
                        // Saved before the attachment check below, so the preference updates even
                        // if the page is gone.
                        userRepository.getUserPassword().put(newPassword);

                        // getString and getChildFragmentManager need an attached fragment, hence
                        // the early return.
                        if (getFragmentManager() == null) return;
                        AlertDialogBinder.newBuilder()
                                .message(getString(R.string.message_change_password_successful)).build()
                                .setListener(() -> popPage())
                                .show(getChildFragmentManager(), "AlertDialog_");
                    }
                });
    }

}
