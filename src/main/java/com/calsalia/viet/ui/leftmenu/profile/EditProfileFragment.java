/*
 * Edits the user's profile and avatar. initViews sets up the toolbar and keyboard handling, then
 * fills the inputs from the profile argument and looks the state code up in the local database. A
 * picked picture comes back through request code 101 or 102, and both paths end in uploadAvatar,
 * which previews the image at once and uploads it apart from the text fields. Save checks the
 * login id, sends the text fields and reports RESULT_OK to the target fragment on success. Back
 * reports RESULT_OK only when an avatar upload succeeded.
 */
package com.calsalia.viet.ui.leftmenu.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.api.response.UploadImageResponse;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.util.FileUtils;
import com.calsalia.viet.util.KeyboardUtils;
import com.calsalia.viet.util.UriUtils;
import com.calsalia.viet.models.Profile;
import com.calsalia.viet.room.VietDatabase;
import com.calsalia.viet.room.table.StatesDB;
import com.calsalia.viet.views.AppToolbar;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_edit_profile)
public class EditProfileFragment extends BaseFragment {

    @ViewById(R.id.editProfileToolbar)
    AppToolbar toolbar;

    @ViewById(R.id.edtFirstName)
    EditText firstNameInput;

    @ViewById(R.id.edtLastName)
    EditText lastNameInput;

    @ViewById(R.id.edtLoginId)
    EditText loginIdInput;

    @ViewById(R.id.edtCity)
    EditText cityInput;

    @ViewById(R.id.edtState)
    EditText stateInput;

    @ViewById(R.id.edtZipCode)
    EditText zipCodeInput;

    @ViewById(R.id.imgAvatar)
    ImageView avatarImage;

    @ViewById(R.id.viewUpload)
    View uploadOverlay;

    @ViewById(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Must be supplied as an argument: populateFields and the upload error path dereference it
     * without a null check.
     */
    @FragmentArg
    Profile profile;

    /**
     * Set only by a successful upload and read by finishWithResult when leaving by back, so the
     * caller learns of a new avatar even without Save.
     */
    private boolean avatarUploaded;

    private void uploadAvatar(Uri imgPath) {
        // The overlay and spinner stay visible until the upload callback hides them.
        uploadOverlay.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        if (getActivity() != null){
            // Shows the picked image before the upload finishes; this is skipped when the fragment
            // has no activity.
            Glide.with(getActivity())
                    .load(imgPath)
                    .into(avatarImage);
        }

        // The URI's path is used as a local file path, so callers pass file URIs built from File
        // objects, as both result handlers do.
        File imgFile = new File(imgPath.getPath());
        RequestBody mFile = RequestBody.create(MediaType.parse("image/*"), imgFile);
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file", imgFile.getName(), mFile);
        ApiClient.getInstance()
                .uploadImage("user", fileToUpload)
                .enqueue(new ApiCallback<UploadImageResponse>() {
                    @Override
                    public void onError(BaseResponse baseResponse) {
                        // The callback can arrive after onDestroyView has nulled the views or
                        // after detach, and then nothing is touched.
                        if (uploadOverlay == null || progressBar == null || avatarImage == null || getActivity() == null) {
                            return;
                        }
                        uploadOverlay.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);

                        Toast.makeText(getActivity(), baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        // Puts the old thumbnail back over the failed preview, but only when the
                        // profile had an image; otherwise the picked image stays on screen.
                        if(!TextUtils.isEmpty(profile.getProfileImage())){
                            Glide.with(getActivity())
                                    .load(profile.getThumbProfileImage())
                                    .into(avatarImage);
                        }
                    }

                    @Override
                    public void onSuccess(UploadImageResponse uploadImageResponse) {
                        // The views are hidden only if still bound, but the flag is set in either
                        // case so the upload is still reported.
                        if (uploadOverlay != null && progressBar != null) {
                            uploadOverlay.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                        }

                        avatarUploaded = true;

                    }
                });
    }

    private void finishWithResult() {
        // Nothing is sent when no upload succeeded; otherwise the target gets RESULT_OK with an
        // empty intent.
        if (avatarUploaded) {
            Intent intent = new Intent();
            if (getTargetFragment() != null) {
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            }
        }
    }

    private void saveProfile() {
        // The login id is the only required field, and only emptiness is checked: "" shows the
        // alert and sends nothing, while "  " passes.
        if (TextUtils.isEmpty(loginIdInput.getText().toString())){
            AlertDialogBinder.newBuilder()
                    .message(getString(R.string.message_email_update_error))
                    .build()
                    .show(getChildFragmentManager(), "AlertDialog_");
            return;
        }
        showLoading();
        // Sends first name, last name, login id, city and zip code untrimmed, plus the device id;
        // the state input is not part of this request.
        ApiClient.getInstance()
                .updateProfile(firstNameInput.getText().toString(), lastNameInput.getText().toString(),
                        loginIdInput.getText().toString(), cityInput.getText().toString(),
                        zipCodeInput.getText().toString(), VietApplication.getInstance().getDeviceId())
                .enqueue(new ApiCallback() {
                    @Override
                    public void onError(BaseResponse baseResponse) {
                        hideLoading();
                        // A null fragment manager means the fragment is detached, and then the
                        // server error is not shown.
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
                        hideLoading();
                        // A null response hides the loading indicator but leaves the screen open
                        // and does not notify the target.
                        if (baseResponse == null) {
                            return;
                        }
                        Intent intent = new Intent();
                        if (getTargetFragment() != null) {
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                        }
                        // The page is popped only after the target has been notified.
                        popPage();
                    }
                });

    }

    private void setupToolbar() {
        setupBackKeyListener();
        toolbar.setLeftIcon(R.drawable.ic_back)
                .setTitleText(getString(R.string.toolbar_text_edit_profile))
                .setRightText(getString(R.string.toolbar_text_save))
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onLeftClick() {
                        // Back reports only an avatar change and then leaves, so unsaved text
                        // edits are not sent.
                        finishWithResult();
                        popPage();
                    }

                    @Override
                    public void onRightClick() {
                        saveProfile();
                    }
                });
    }

    private void setupFields() {
        // Tapping outside the inputs hides the keyboard.
        KeyboardUtils.setupTapToHide(getActivity(), getView());
        KeyboardUtils.disallowParentIntercept(firstNameInput);
        KeyboardUtils.disallowParentIntercept(lastNameInput);
    }

    private void populateFields() {
        // The gate checks the full image URL, but the thumbnail URL is what gets loaded.
        if(!TextUtils.isEmpty(profile.getProfileImage()) && getActivity() != null){
            Glide.with(getActivity())
                    .load(profile.getThumbProfileImage())
                    .into(avatarImage);
        }
        firstNameInput.setText(profile.getFirstName());
        lastNameInput.setText(profile.getLastName());
        loginIdInput.setText(profile.getLoginId());
        cityInput.setText(profile.getCity());
        // Reads the local database by state id; when no row matches, the state field keeps
        // whatever the layout gave it.
        StatesDB statesDB = VietDatabase.getInstance(getActivity()).statesDao().findStateById(profile.getStateId());
        if (statesDB != null) {
            stateInput.setText(statesDB.getStateCode());
        }
        zipCodeInput.setText(profile.getZipcode());
    }

    @OnActivityResult(101)
    void onGalleryResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data == null)
                return;
            // UriUtils turns the returned URI into a file path; when it cannot, imgUri stays null
            // and nothing is uploaded.
            String imagePath = UriUtils.getPath(getActivity(), data.getData());
            Uri imgUri = null;
            if (imagePath != null) {
                imgUri = Uri.fromFile(new File(imagePath));
            }

            if (imgUri != null) {
                uploadAvatar(imgUri);
            }
        }
    }

    @OnActivityResult(102)
    void onCropResult(Intent data, int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            // The cropped file is taken from the returned intent through FileUtils and uploaded as
            // a file URI.
            File croppedImg = FileUtils.getFile(data);
            Uri uri = Uri.fromFile(croppedImg);
            uploadAvatar(uri);
        }
    }

    @AfterViews
    void initViews() {
        setupToolbar();
        setupFields();
        populateFields();
    }

    @Click(R.id.btnChangePicture)
    void onCancelClicked() {
        showPhotoPicker();
    }

    @Click(R.id.btnChangePassword)
    void onChangePasswordClicked() {
        // Opens a new change-password screen in flPageContainer through the base
        // onConfirmWithValue.
        onConfirmWithValue(ChangePasswordFragmentBinding.newBuilder().buildFragment(), R.id.flPageContainer, true,1);
    }

}
