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

import org.a.a.b.h;
import org.a.a.bw;
import org.a.a.e_2;
import org.a.a.l;
import org.a.a.r;

@r(a = R.layout.fragment_change_password)
public class ChangePasswordFragment extends BaseFragment {

    @bw(a = R.id.changePassToolbar)
    AppToolbar toolbar;

    @bw(a = R.id.edtOldPassword)
    EditText oldPasswordInput;

    @bw(a = R.id.edtNewPassword)
    EditText newPasswordInput;

    @bw(a = R.id.edtConfirmPassword)
    EditText confirmPasswordInput;

    @h
    AppPrefs userRepository;

    private void setupToolbar() {
        prepareToolbar();
        toolbar.setLeftIcon(R.drawable.ic_back)
                .setTitleText(b(R.string.toolbar_text_change_password))
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onLeftClick() {
                        popPage();
                    }
                });
    }

    @e_2
    void initViews() {
        setupToolbar();
    }

    @l(a = R.id.btnChangePassword)
    void submitPasswordChange() {
        String oldPassword = oldPasswordInput.getText().toString();
        String newPassword = newPasswordInput.getText().toString();
        String confirmPassword = confirmPasswordInput.getText().toString();
        if (TextUtils.isEmpty(oldPassword)
                || TextUtils.isEmpty(newPassword)
                || TextUtils.isEmpty(confirmPassword)){
            AlertDialogBinder.newBuilder()
                    .message(b(R.string.message_password_update_error)).buildFragment()
                    .a(C(), "AlertDialog_");
            return;
        }
        if (!TextUtils.equals(newPassword, confirmPassword)) {
            AlertDialogBinder.newBuilder()
                    .message(b(R.string.message_confirm_password_update_error)).buildFragment()
                    .a(C(), "AlertDialog_");
            return;
        }

        ApiClient.getInstance()
                .changePassword(oldPassword, newPassword)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onError(BaseResponse baseResponse) {
                        if (A() != null) {
                            AlertDialogBinder.newBuilder()
                                    .message(baseResponse.getMessage()).buildFragment()
                                    .a(A(), "");
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((BaseResponse) o);
                    }

                    public void handleSuccess(BaseResponse baseResponse) {
                        if (baseResponse == null) {
                            return;
                        }
                        userRepository.getUserPassword().b(newPassword);

                        AlertDialogBinder.newBuilder()
                                .message(b(R.string.message_change_password_successful)).buildFragment()
                                .setListener(() -> popPage())
                                .a(C(), "AlertDialog_");
                    }
                });
    }

}
