/*
 * Runs a form that creates a post, edits an existing one, or resumes a saved draft. onViewReady
 * first restores the draft fields when draftToken is set. It then sets up the toolbar, the photo
 * list and the event date controls, and last copies an attached DetailPost into the form. Each
 * attached image is uploaded at once and tracked as a PhotoUploadItem in photoItems, the list the
 * adapter shows, and only items marked as succeeded are sent. A post request passes through the
 * ordered checks in onPostClick, then validateAndSubmit, which calls updatePost when a post is set
 * and submitNewPost otherwise. Both clear any draft on success and report RESULT_OK to the target
 * fragment.
 */
package com.calsalia.viet.ui.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.api.response.CreatePostResponse;
import com.calsalia.viet.api.response.UploadImageResponse;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.constants.AppConstants;
import com.calsalia.viet.listeners.ClickListener;
import com.calsalia.viet.listeners.PairCallbackAdapter;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.listeners.TwoValueListener;
import com.calsalia.viet.models.DetailPost;
import com.calsalia.viet.models.Photo;
import com.calsalia.viet.models.PhotoUploadItem;
import com.calsalia.viet.models.User;
import com.calsalia.viet.room.VietDatabase;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.ui.dialog.ConfirmDialogBinder;
import com.calsalia.viet.ui.dialog.RatingDialogView;
import com.calsalia.viet.ui.dialog.RequestSignInDialogImpl;
import com.calsalia.viet.ui.dialog.SelectPostLocationDialogBinder;
import com.calsalia.viet.ui.dialog.ThankForPostingDialogBinder;
import com.calsalia.viet.util.FileUtils;
import com.calsalia.viet.util.KeyboardUtils;
import com.calsalia.viet.util.UriUtils;
import com.calsalia.viet.views.AppToolbar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_create_post)
public class CreatePostFragmentBase extends BaseFragment {
    @ViewById(R.id.createPostToolbar) AppToolbar toolbar;
    @ViewById(R.id.edtTitle) EditText titleEdit;
    @ViewById(R.id.edtDescription) EditText descriptionEdit;
    @ViewById(R.id.imgAddPhoto) ImageView addPhotoButton;
    @ViewById(R.id.recyclerViewImage) RecyclerView photoList;
    @ViewById(R.id.imgEvent) ImageView eventImage;
    @ViewById(R.id.tvEventDate) TextView eventDateView;
    /**
     * CreatePostFragment injects these from the arguments. onViewReady can replace sharingType,
     * sharingTypeName and businessId with values from a draft, and setPost can replace
     * sharingType.
     */
    @FragmentArg int sharingType;
    @FragmentArg String sharingTypeName;
    @FragmentArg Long businessId;
    @FragmentArg String regionId;
    @FragmentArg String draftToken;
    @FragmentArg boolean showLocation;
    /**
     * Created in setupPhotoList. attachPhoto, fillFromPost and the delete callback all notify it,
     * so they need onViewReady to have run first.
     */
    private PhotoUploadAdapter photoAdapter;
    /**
     * Zero-based Calendar fields shared by the date picker and both date formatters. onViewReady
     * sets them to today only when sharingType is 44.
     */
    private int eventYear, eventMonth, eventDay;
    /**
     * Filled by the location dialog in onPostClick. Only submitNewPost sends them; updatePost does
     * not.
     */
    private String locationId, locationName;
    /**
     * Set through setPost. When it is non-null, the form edits this post instead of creating a new
     * one.
     */
    DetailPost post;
    /**
     * Backing list of the photo adapter. Each entry keeps its upload state, and its index here is
     * its adapter position.
     */
    private List<PhotoUploadItem> photoItems = new ArrayList<>();

    /**
     * Adds a pending item and shows it at once, then uploads the file. The callback marks that
     * same item as failed, or as succeeded with the server's file name, and refreshes the list.
     */
    private void attachPhoto(final Uri uri) {
        final PhotoUploadItem item = new PhotoUploadItem(uri, "", false, false);
        photoItems.add(item);
        photoAdapter.notifyDataSetChanged();
        uploadImage(uri, "sharing", new ApiCallback<UploadImageResponse>() {
            @Override
            public void onFailure(BaseResponse response) {
                item.setError(true);
                photoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(UploadImageResponse result) {
                item.setSuccess(true);
                item.setFileName(result.getData().getFileName());
                photoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds a new post from the signed-in user's city and zip code and the app's current
     * location. The cast to ArrayList holds because validateAndSubmit always builds an ArrayList.
     */
    private void submitNewPost(final String title, final String description, final List<String> photoNames) {
        ApiClient
                .getInstance()
                .createPost(
                        sharingType,
                        VietApplication.getInstance().getUser().getCity(),
                        1,
                        VietApplication.getInstance().getUser().getZipcode(),
                        showLocation ? 1 : 0,
                        title,
                        description,
                        VietApplication.getInstance().getLocation().latitude,
                        VietApplication.getInstance().getLocation().longitude,
                        regionId,
                        null,
                        (ArrayList<String>) photoNames,
                        businessId,
                        locationId,
                        locationName,
                        getApiEventDate())
                .enqueue(new ApiCallback<CreatePostResponse>() {
                    @Override
                    public void onFailure(BaseResponse response) {
                        hideLoading();

                        AlertDialogBinder
                                .newBuilder()
                                .message(response.getMessage())
                                .create()
                                .show(getChildFragmentManager(), "");
                    }

                    @Override
                    public void onSuccess(CreatePostResponse result) {
                        hideLoading();
                        // A null result only ends the loading state: no draft cleanup, no reported
                        // result and no dialog.
                        if (result == null) return;

                        // Removes the draft the form was opened from and clears the token. If the
                        // removal fails, the error is only logged and the post still counts as
                        // made.
                        if (draftToken != null) {
                            try {
                                VietDatabase.getInstance(getActivity()).draftDao().deleteDraft(draftToken);
                                draftToken = null;
                            } catch (Exception e) {
                                Log.w("Remove Draft Error", e);
                            }
                        }

                        // Reports RESULT_OK to the target fragment under its own request code
                        // before the dialog appears.
                        setResultOk();
                        ThankForPostingDialogBinder
                                .newBuilder()
                                .create()
                                .setListener(new PairCallbackAdapter() {
                                    @Override
                                    public void onReject() {
                                        // Rejecting this dialog sends a second RESULT_OK to the
                                        // target, with request code 118 and an empty Intent, and
                                        // then leaves the page.
                                        if (getTargetFragment() != null) {
                                            getTargetFragment().onActivityResult(118, Activity.RESULT_OK, new Intent());
                                        }
                                        popPage();
                                    }
                                })
                                .show(getChildFragmentManager(), "");
                    }
                });
    }

    /**
     * Linear search; an empty array gives false.
     */
    private boolean containsCode(int[] codes, int val) {
        for (int code : codes) {
            if (code == val) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the attached post's title, text and photos into the form, and does nothing when no
     * post is set. It must run after setupPhotoList, because it notifies photoAdapter.
     */
    private void fillFromPost() {
        if (post != null) {
            titleEdit.setText(post.getTitle());
            descriptionEdit.setText(post.getText());
            if (post.getPhotos() != null && post.getPhotos().size() > 0) {
                for (Photo photo : post.getPhotos()) {
                    // Existing photos have no local Uri and are referred to by their stored image
                    // path.
                    photoItems.add(new PhotoUploadItem(null, photo.getImgPath(), true, false));
                }
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only the first problem is reported, so with both fields empty the message names the title.
     * The loading state starts only once validation passes, and each request callback ends it.
     */
    private void validateAndSubmit() {
        final String title = titleEdit.getText().toString();
        String description = descriptionEdit.getText().toString();
        int errorRes = 0;
        if (TextUtils.isEmpty(title)) {
            errorRes = R.string.message_post_title_is_empty;
        } else if (TextUtils.isEmpty(description)) {
            errorRes = R.string.message_post_content_is_empty;
        }

        if (errorRes != 0) {
            AlertDialogBinder
                    .newBuilder()
                    .message(getString(errorRes))
                    .create()
                    .show(getChildFragmentManager(), "AlertDialog_");
            return;
        }

        showLoading();
        // Pending and failed uploads are left out of the request.
        List<String> photoNames = new ArrayList<>();
        for (PhotoUploadItem photo : photoItems) {
            if (photo.isSuccess()) {
                photoNames.add(photo.getFileName());
            }
        }

        if (post != null) {
            updatePost(title, description, photoNames);
        } else {
            submitNewPost(title, description, photoNames);
        }
    }

    /**
     * Label for the chosen day in the pattern EEE MMM dd, with US names. Calendar.set keeps the
     * current time of day, which this pattern ignores.
     */
    private String formatEventDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(eventYear, eventMonth, eventDay);
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd", Locale.US);
        return sdf.format(calendar.getTime());
    }

    private String getApiEventDate() {
        // Same test as sharingType != 44. Every other type sends no event date.
        if (!String.valueOf(sharingType).equals("44")) {
            return null;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.set(eventYear, eventMonth, eventDay);
        // The month field is zero-based, so a month of 0 prints as 01.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        return sdf.format(calendar.getTime());
    }

    private void setupPhotoList() {
        // The adapter holds photoItems itself, so changing an entry and notifying the adapter is
        // enough. Its delete callback passes an adapter position to confirmDeletePhoto.
        photoAdapter = new PhotoUploadAdapter(photoItems, false, this::confirmDeletePhoto);
        photoList.setHasFixedSize(true);
        photoList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        photoList.setAdapter(photoAdapter);
    }

    private void setupToolbar() {
        setupBackKeyListener();
        toolbar
                .setLeftIcon(R.drawable.ic_back)
                .setTitleText(TextUtils.isEmpty(sharingTypeName) ? getString(R.string.toolbar_text_post) : sharingTypeName)
                .setRightText(getString(R.string.toolbar_text_post))
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onBackClick() {
                        popPage();
                    }

                    @Override
                    public void onRightClick() {
                        // The toolbar's right action runs the same checks as the post button.
                        onPostClick();
                    }
                });
    }

    /**
     * Sends an empty Intent. With no target fragment, nothing is reported.
     */
    private void setResultOk() {
        Intent intent = new Intent();
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
    }

    /**
     * True when the type appears in either AppConstants list. onPostClick then asks for a location
     * before submitting.
     */
    private boolean needsLocation() {
        return containsCode(AppConstants.JOB_SHARING_TYPES, sharingType) ||
                containsCode(AppConstants.ITEM_SHARING_TYPES, sharingType);
    }

    /**
     * Edits the attached post under its own id and stored coordinates, not the app's current
     * location. The chosen location fields are not sent.
     */
    private void updatePost(final String title, final String description, final List<String> photoNames) {
        ApiClient.getInstance()
                .updatePost(
                        sharingType,
                        post.getId().toString(),
                        1,
                        showLocation ? 1 : 0,
                        title,
                        description,
                        post.getLat(),
                        post.getLng(),
                        (ArrayList<String>) photoNames,
                        getApiEventDate()
                )
                .enqueue(new ApiCallback<BaseResponse>() {
                    @Override
                    public void onFailure(BaseResponse response) {
                        hideLoading();
                        AlertDialogBinder
                                .newBuilder()
                                .message(response.getMessage())
                                .create()
                                .show(getChildFragmentManager(), "");
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        hideLoading();
                        if (response == null) {
                            return;
                        }

                        if (draftToken != null) {
                            try {
                                VietDatabase.getInstance(getActivity()).draftDao().deleteDraft(draftToken);
                                draftToken = null;
                            } catch (Exception e) {
                                Log.w("Remove Draft Error", e);
                            }
                        }

                        // As with a new post, the target fragment receives RESULT_OK before the
                        // confirmation dialog. The dialog's listener then leaves the page.
                        setResultOk();
                        // Show success message
                        AlertDialogBinder
                                .newBuilder()
                                .message(getString(R.string.update_post_success_msg))
                                .create()
                                .setListener(() -> popPage())
                                .show(getChildFragmentManager(), "");
                    }
                });
    }

    /**
     * The position is captured when the dialog opens and removed only on accept. Declining leaves
     * the list unchanged.
     */
    private void confirmDeletePhoto(final int position) {
        ConfirmDialogBinder
                .newBuilder()
                .message(getString(R.string.message_confirm_delete))
                .create()
                .setCallback(new PairCallbackAdapter() {
                    @Override
                    public void onAccept() {
                        photoItems.remove(position);
                        photoAdapter.notifyItemRemoved(position);
                    }
                })
                .show(getChildFragmentManager(), "ConfirmDeleteDialog_");
    }

    /**
     * fillFromPost reads post only during onViewReady, so a post set after that never reaches the
     * form. post must be non-null. A null review type gives sharingType 0. Returns this so calls
     * can be chained.
     */
    public CreatePostFragmentBase setPost(DetailPost post) {
        this.post = post;
        // The post keeps its type: an edit sends the type the form holds.
        this.sharingType = post.getReviewType() == null ? 0 : post.getReviewType().intValue();
        return this;
    }

    /** Handles a picked image whose content Uri is resolved to a file path **/
    @OnActivityResult(101)
    void onGalleryResult(int resultCode, Intent data) {
        // Nothing is attached when the result is not OK, when no Intent came back, or when the Uri
        // cannot be turned into a path.
        if (resultCode != Activity.RESULT_OK) return;
        if (data == null) return;

        String realPath = UriUtils.getPath(getActivity(), data.getData());
        if (realPath != null) {
            final Uri imageUri = Uri.fromFile(new File(realPath));
            if (imageUri != null) {
                attachPhoto(imageUri);
            }
        }
    }

    /** Handles an image file delivered through the result intent **/
    @OnActivityResult(102)
    void onCameraResult(Intent data, int resultCode) {
        // Only the result code is checked here. The file comes from FileUtils.getFile on the
        // returned Intent.
        if (resultCode != Activity.RESULT_OK) return;

        Uri imageUri = Uri.fromFile(FileUtils.getFile(data));
        attachPhoto(imageUri);
    }

    @AfterViews
    void onViewReady() {
        // A draft's stored values replace the type, type name and business id given as arguments.
        if (draftToken != null) {
            TreeMap<String, String> draftData = VietDatabase.getInstance(getActivity()).draftDao().getDraftData(draftToken);
            // Missing text fields become empty strings.
            titleEdit.setText(StringUtils.defaultString(draftData.get("post_title")));
            descriptionEdit.setText(StringUtils.defaultString(draftData.get("post_content")));
            // Needs sharing_type stored as an integer string, which is how saveDraft writes it.
            sharingType = Integer.parseInt(draftData.get("sharing_type"));
            sharingTypeName = draftData.get("sharing_type_name");
            try {
                // A missing or non-numeric biz_id makes parseLong throw. The exception is ignored,
                // so the business id from the arguments stays.
                businessId = Long.parseLong(draftData.get("biz_id"));
            } catch (Exception e) {
                /* Ignored */
            }
            // The range is compared as strings, so the order is by text, e.g. "photo_10" before
            // "photo_2". It covers every key written as "photo_" plus an index.
            // ':' is the character after '9', so the range ends after every index.
            Collection<String> filteredValues = draftData.subMap("photo_0", "photo_:").values();
            for (String photo : filteredValues) {
                // Restored photos are added before the adapter exists. setupPhotoList later wraps
                // this same list, so they are still shown.
                photoItems.add(new PhotoUploadItem(null, photo, true, false));
            }
        }
        // The order of these steps matters: the photo adapter must exist before fillFromPost,
        // which runs last.
        setupToolbar();
        setupPhotoList();
        KeyboardUtils.disallowParentIntercept(descriptionEdit);
        KeyboardUtils.setupTapToHide(getContext(), getView());
        KeyboardUtils.autoCapitalize(titleEdit);
        KeyboardUtils.autoCapitalize(descriptionEdit);

        // Type 44 starts the event date at today and shows the date controls. Every other type
        // hides them.
        if (sharingType == Integer.parseInt("44")) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            eventYear = calendar.get(Calendar.YEAR);
            eventMonth = calendar.get(Calendar.MONTH);
            eventDay = calendar.get(Calendar.DAY_OF_MONTH);

            eventImage.setVisibility(View.VISIBLE);
            eventDateView.setVisibility(View.VISIBLE);
        } else {
            eventImage.setVisibility(View.GONE);
            eventDateView.setVisibility(View.GONE);
        }

        fillFromPost();
    }

    /** Callback method when click save draft button **/
    @Click(R.id.btnDraft)
    void saveDraft() {
        // Raw HashMap: the title and content go in as the EditText contents, and the other values
        // as strings. biz_id may be null, and user_id is left out when no user is signed in.
        HashMap draftMap = new HashMap<>();
        draftMap.put("post_title", titleEdit.getText());
        draftMap.put("post_content", descriptionEdit.getText());
        draftMap.put("sharing_type", String.valueOf(sharingType));
        draftMap.put("sharing_type_name", sharingTypeName);
        draftMap.put("biz_id", businessId == null ? null : String.valueOf(businessId));
        User user = VietApplication.getInstance().getUser();
        if (user != null) {
            draftMap.put("user_id", String.valueOf(user.getId()));
        }

        // Keys use the item's index in photoItems, so skipped items leave gaps. If only items 0
        // and 2 finished uploading, the draft holds photo_0 and photo_2. onViewReady reads them
        // back in text order.
        for (int index = 0; index < photoItems.size(); index++) {
            PhotoUploadItem item = photoItems.get(index);
            if (item.isSuccess() && StringUtils.isNotBlank(item.getFileName())) {
                draftMap.put("photo_" + index, item.getFileName());
            }
        }

        // Keeps the token the DAO returns, so the next save passes it back.
        draftToken = VietDatabase.getInstance(getActivity()).draftDao().insertOrModifyDraft(draftToken, draftMap);
        Toast.makeText(getActivity(), R.string.draft_saved_notify, Toast.LENGTH_SHORT).show();
    }

    /** Callback method when click add photo button **/
    @Click(R.id.imgAddPhoto)
    void onAddPhotoClick() {
        showPhotoPicker();
    }

    /** Event date **/
    @Click(R.id.imgEvent)
    void pickEventDate() {
        // The picker needs a context; without one, the click is ignored.
        if (getContext() == null) {
            return;
        }
        // Opens at the stored event date. Choosing a day stores the zero-based fields and updates
        // the label through formatEventDate.
        DatePickerDialog picker = new DatePickerDialog(getContext(), AlertDialog.THEME_HOLO_LIGHT, (view, year, month, day) -> {
            eventYear = year;
            eventMonth = month;
            eventDay = day;
            eventDateView.setText(formatEventDate());
        }, eventYear, eventMonth, eventDay);
        picker.show();
    }

    /** Callback method when click post button **/
    @Click(R.id.btnPost)
    void onPostClick() {
        // The checks run in order, and only the first match acts. Field validation comes later,
        // inside validateAndSubmit, after any dialog opened here.
        if (TextUtils.isEmpty(VietApplication.getInstance().getDeviceId())) {
            RequestSignInDialogImpl.builder().build().show(getChildFragmentManager(), "");
        } else if (VietApplication.getInstance().getUserPermission().getStatus() != 0) {
            showPageOptions();
        } else if (sharingType == Integer.parseInt("32") && !titleEdit.getText().toString().contains("?")) {
            AlertDialogBinder
                    .newBuilder()
                    .message(getString(R.string.message_valid_post_type_question))
                    .create()
                    .show(getChildFragmentManager(), "");
        } else if (needsLocation()) {
            String missingLocationMsg;
            // Uses the item prompt when the type is in ITEM_SHARING_TYPES, and the job prompt
            // otherwise.
            if (containsCode(AppConstants.ITEM_SHARING_TYPES, sharingType))
                missingLocationMsg = getString(R.string.dialog_done_post_item_location);
            else
                missingLocationMsg = getString(R.string.dialog_done_post_job_location);
            SelectPostLocationDialogBinder
                    .newBuilder()
                    .setTitle(missingLocationMsg)
                    .create()
                    .setListener(new TwoValueListener() {
                        @Override
                        public void onText(String title) {
                            // Free text sets only the name. A zip code sets the id and the
                            // name (the contact). Values from earlier picks
                            // stay.
                            locationName = title;
                            validateAndSubmit();
                        }

                        @Override
                        public void onTextPair(String locationId, String locationName) {
                            CreatePostFragmentBase.this.locationId = locationId;
                            CreatePostFragmentBase.this.locationName = locationName;
                            validateAndSubmit();
                        }
                    })
                    .show(getChildFragmentManager(), "");
        } else if (sharingType == Integer.parseInt("33")) {
            RatingDialogView
                    .newBuilder()
                    .build()
                    .setListener(new ClickListener() {
                        @Override
                        public void onClick() {
                            validateAndSubmit();
                        }

                        @Override
                        public void onClickAt(int index) {
                            updateItemState(String.valueOf(businessId), index);
                            validateAndSubmit();
                        }
                    })
                    .show(getChildFragmentManager(), "");
        } else {
            validateAndSubmit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the keyboard only while the fragment is still attached to an activity.
        if (getActivity() != null) {
            KeyboardUtils.hideKeyboard(getActivity(), getView());
        }
    }
}
