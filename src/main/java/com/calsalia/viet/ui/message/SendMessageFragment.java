/*
 * Composes a text message with optional photo attachments and sends it either as a reply to a
 * question or as a new message. Photos picked from the gallery or captured by the camera are added
 * to photoItems, shown through PhotoUploadAdapter and uploaded at once, and each upload callback
 * sets the item's flags. The toolbar's send action takes the reply path when questionId is
 * non-zero and the message path otherwise. Both paths send only the file names of successful
 * uploads. SendMessageWithArgsFragment fills the arguments and views before init runs.
 */
package com.calsalia.viet.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.api.response.UploadImageResponse;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.PairCallbackAdapter;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.models.PhotoUploadItem;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.ui.dialog.ConfirmDialogBinder;
import com.calsalia.viet.util.FileUtils;
import com.calsalia.viet.util.KeyboardUtils;
import com.calsalia.viet.util.UriUtils;
import com.calsalia.viet.views.AppToolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_send_message)
public class SendMessageFragment extends BaseFragment {
    /**
     * These request codes must match the literal case values 101 and 102 in
     * SendMessageWithArgsFragment.onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 101;
    private static final int REQUEST_CAPTURE_IMAGE = 102;

    /**
     * Non-zero selects reply mode. Zero, which is also the value when no argument is given,
     * selects new-message mode and shows the recipient row.
     */
    @FragmentArg
    int questionId;
    @FragmentArg
    int userId;
    @FragmentArg
    String name;
    /**
     * When true, the message goes to the current user's primary business instead of to userId.
     */
    @FragmentArg
    boolean isFromLeftMenu;
    /**
     * When true, a successful send reports RESULT_OK to the target fragment before the page is
     * left.
     */
    @FragmentArg
    boolean hasTarget;

    @ViewById(R.id.recyclerViewImage)
    RecyclerView recyclerImages;
    @ViewById(R.id.tvUserTo)
    TextView tvUserTo;
    @ViewById(R.id.edtReply)
    EditText edtReply;
    @ViewById(R.id.tvLength)
    TextView tvLength;
    @ViewById(R.id.toolbarMessage)
    AppToolbar toolbar;

    @ViewById(R.id.viewAdmin)
    LinearLayout viewAdmin;

    @ViewById(R.id.viewLineAdmin)
    View viewLineAdmin;

    private PhotoUploadAdapter adapter;
    /**
     * Shared by reference with the adapter, so each change here is followed by a notify call on
     * adapter to redraw the list.
     */
    private List<PhotoUploadItem> photoItems = new ArrayList<>();

    private void addPhoto(Uri uri) {
        // Starts with an empty file name and neither flag set, so the adapter shows it as
        // uploading from its local Uri.
        PhotoUploadItem photoItem = new PhotoUploadItem(uri, "", false, false);
        photoItems.add(photoItem);
        adapter.notifyDataSetChanged();
        // The callbacks hold photoItem itself, not an index, so the right entry is updated even if
        // others were removed meanwhile. adapter must already exist here, which setupRecycler in
        // init ensures.
        uploadImage(uri, "sharing", new ApiCallback<UploadImageResponse>() {
            @Override
            public void onSuccess(UploadImageResponse data) {
                photoItem.setSuccess(true);
                // The server file name is what gets sent later; the Uri stays set, so the
                // thumbnail keeps loading from the local file.
                photoItem.setFileName(data.getData().getFileName());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(BaseResponse data) {
                photoItem.setError(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setupToolbar() {
        toolbar.setLeftIcon(R.drawable.ic_back).setRightIcon(R.drawable.ic_send)
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onLeftClick() {
                        popPage();
                    }

                    @Override
                    public void onRightClick() {
                        if (questionId != 0) {
                            sendReply();
                        } else {
                            sendMessage();
                        }
                    }
                });
    }

    private void setupRecycler() {
        // readOnly is false, so every thumbnail shows a close icon that leads to the delete
        // confirmation.
        adapter = new PhotoUploadAdapter(photoItems, false, position -> confirmDeletePhoto(position));
        recyclerImages.setHasFixedSize(true);
        recyclerImages.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerImages.setAdapter(adapter);
    }


    private void sendReply() {
        String msg = edtReply.getText().toString();
        // Only an empty string is rejected; text made only of spaces still goes to the server.
        if (TextUtils.isEmpty(msg)) {
            AlertDialogBinder.newBuilder()
                    .message(getString(R.string.message_input_contact_in_valid)).build().show(getChildFragmentManager(), "AlertDialog_");
            return;
        }

        showLoading();
        // Photos still uploading or whose upload failed are not included. The cast below holds
        // because files is built as an ArrayList.
        List<String> files = new ArrayList<>();
        for (PhotoUploadItem photoItem : photoItems) {
            if (photoItem.isSuccess()) {
                files.add(photoItem.getFileName());
            }
        }
        ApiClient.getService()
                .replyQuestion(questionId, msg, (ArrayList<String>) files)
                .enqueue(new ApiCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        hideLoading();
                        // Loading is hidden before the page is popped; on error the page stays, so
                        // the text can be sent again.
                        popPage();
                    }

                    @Override
                    public void onError(BaseResponse data) {
                        hideLoading();
                        Toast.makeText(getActivity(), data.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void sendMessage() {
        String msg = edtReply.getText().toString();
        if (TextUtils.isEmpty(msg)) {
            AlertDialogBinder.newBuilder()
                    .message(getString(R.string.send_message_text_validation)).build().show(getChildFragmentManager(), "AlertDialog_");
            return;
        }

        int mBusinessId;
        int userToId;
        showLoading();
        // One target is set and the other is passed as 0: either the logged-in user's primary
        // business id, or userId.
        if (isFromLeftMenu) {
            mBusinessId = VietApplication.getInstance().getUser().getPrimaryBusinessId();
            userToId = 0;
        } else {
            mBusinessId = 0;
            userToId = userId;
        }

        List<String> files = new ArrayList<>();
        for (PhotoUploadItem photoItem : photoItems) {
            if (photoItem.isSuccess()) {
                files.add(photoItem.getFileName());
            }
        }

        ApiClient.getService()
                .postMessage(mBusinessId, userToId, msg, 1, 1,
                        1, (ArrayList<String>) files)
                .enqueue(new ApiCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        hideLoading();
                        AlertDialogBinder.newBuilder()
                                .message(getString(R.string.send_message_text_success)).build()
                                .setListener(() -> {
                                    // The target fragment gets RESULT_OK with an empty intent
                                    // before popPage, and this runs from the success dialog's
                                    // listener rather than straight after the response.
                                    if (hasTarget) {
                                        Intent intent = new Intent();
                                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                                    }
                                    popPage();
                                }).show(getChildFragmentManager(), "AlertDialog_");
                    }

                    @Override
                    public void onError(BaseResponse data) {
                        hideLoading();
                        Toast.makeText(getActivity(), data.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void confirmDeletePhoto(int position) {
        ConfirmDialogBinder.newBuilder()
                .message(getString(R.string.message_confirm_delete)).build()
                .setCallback(new PairCallbackAdapter() {
                    @Override
                    public void onAccept() {
                        // position was captured when the close icon was tapped; notifyItemRemoved
                        // updates only that entry instead of rebinding the whole list.
                        photoItems.remove(position);
                        adapter.notifyItemRemoved(position);
                    }
                }).show(getChildFragmentManager(), "ConfirmDeleteDialog_");
    }

    @Click(R.id.btnAddPhoto)
    void onAddPhotoClick() {
        showPhotoPicker();
    }

    @OnActivityResult(REQUEST_PICK_IMAGE)
    void onPickImageResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }

        Uri uri = null;
        // The picked Uri is resolved to a file path and rebuilt as a file Uri; when no path can be
        // resolved, nothing is added.
        String path = UriUtils.getPath(getActivity(), data.getData());
        if (path != null) {
            uri = Uri.fromFile(new File(path));
        }
        if (uri != null) {
            addPhoto(uri);
        }
    }

    @OnActivityResult(REQUEST_CAPTURE_IMAGE)
    void onCaptureImageResult(Intent data, int resultCode) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The captured file comes from FileUtils.getFile with the result intent, then takes the
        // same upload path as a picked image.
        Uri uri = Uri.fromFile(FileUtils.getFile(data));
        addPhoto(uri);
    }

    @TextChange(R.id.edtReply)
    void updateLengthCounter(CharSequence text) {
        // Counts characters, so typing hello fills the format string with 5.
        tvLength.setText(getString(R.string.send_message_text_format_text_length, text.length()));
    }

    @AfterViews
    void init() {
        KeyboardUtils.autoCapitalize(edtReply);
        KeyboardUtils.setupTapToHide(getActivity(), getView());
        KeyboardUtils.showKeyboard(getActivity(), edtReply);

        // Only new messages show the recipient row with name; in reply mode its visibility is left
        // as the layout sets it.
        if (questionId == 0) {
            viewAdmin.setVisibility(View.VISIBLE);
            viewLineAdmin.setVisibility(View.VISIBLE);
            tvUserTo.setText(name);
        }

        // Sets the counter to 0 at start because the text-change handler runs only once the text
        // changes.
        tvLength.setText(getString(R.string.send_message_text_format_text_length, 0));

        // Must run before any photo result arrives, because addPhoto uses adapter.
        setupRecycler();
        setupBackKeyListener();
        setupToolbar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the keyboard that init opened once the view is torn down.
        KeyboardUtils.hideKeyboard(getActivity(), getView());
    }
}
