/*
 * Lets the user edit an about-me text and save it to the server. initViews runs once the views are
 * bound, sets up the toolbar and prefills the field from the description argument. The right
 * toolbar button trims the text and sends it together with the device id. On success the target
 * fragment is told RESULT_OK and the screen closes; on failure the server message is shown in an
 * alert. The left button closes the screen without saving.
 */
package com.calsalia.viet.ui.leftmenu.profile;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.util.KeyboardUtils;
import com.calsalia.viet.views.AppToolbar;

import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_about_me)
public class AboutMeFragment extends BaseFragment {

    @ViewById(R.id.aboutMeToolBar)
    AppToolbar toolbar;

    @ViewById(R.id.edtAboutMe)
    EditText aboutMeInput;

    /**
     * Filled from the fragment arguments by AboutMeFragmentBinding before super.onCreate runs, so
     * it is already set when initViews copies it into the input.
     */
    @FragmentArg
    String description;

    private void setupToolbar() {
        setupBackKeyListener();
        toolbar.setLeftIcon(R.drawable.ic_back)
                .setTitleText(getString(R.string.profile_text_about_me))
                .setRightText(getString(R.string.toolbar_text_save))
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onLeftClick() {
                        finishEditing();
                    }

                    @Override
                    public void onRightClick() {
                        saveAboutMe(aboutMeInput.getText().toString().trim());
                    }
                });
    }

    private void finishEditing() {
        // The page is popped first, and the keyboard is hidden only while the fragment still has
        // an activity.
        popPage();
        if (getActivity() != null) {
            KeyboardUtils.hideKeyboard(getActivity(), getView());
        }
    }

    private void saveAboutMe(String desc) {
        // The loading indicator is hidden again on both outcomes.
        showLoading();
        ApiClient.getInstance()
                .updateAboutMe(desc, VietApplication.getInstance().getDeviceId())
                .enqueue(new ApiCallback() {
                    @Override
                    public void onError(BaseResponse baseResponse) {
                        hideLoading();
                        // A null fragment manager means the fragment is detached, and then the
                        // error is dropped without an alert.
                        if (getFragmentManager() != null) {
                            AlertDialogBinder.newBuilder()
                                    .message(baseResponse.getMessage()).build()
                                    .show(getFragmentManager(), "");
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The callback is raw, so the result arrives as Object and is cast to
                        // BaseResponse.
                        handleSuccess((BaseResponse) o);
                    }

                    public void handleSuccess(BaseResponse baseResponse) {
                        hideLoading();
                        Intent intent = new Intent();
                        // The intent carries no data, so only the RESULT_OK code tells the target
                        // that the text changed.
                        if (getTargetFragment() != null) {
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                        }
                        finishEditing();
                    }
                });
    }

    @AfterViews
    void initViews() {
        setupToolbar();
        aboutMeInput.setText(description);
    }
}
