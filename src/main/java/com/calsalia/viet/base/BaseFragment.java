/*
 * Base fragment that gives subclasses a reference-counted loading dialog, actions gated by
 * EasyPermissions, and API calls whose success handlers report back to the target fragment. Pages
 * are not opened here: they are handed up the parent chain to the nearest PageContainerFragment,
 * which replaces them into its own container. The item-menu flow chains dialogs in order: a menu
 * pick, an optional location-type choice, and a region choice. That choice then opens the post
 * page directly or first opens a location page whose callback opens it. onCreate must run before
 * the region dialog's callback fires, because that callback posts through handler.
 */
package com.calsalia.viet.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.api.response.PermissionResponse;
import com.calsalia.viet.api.response.UploadImageResponse;
import com.calsalia.viet.constants.AppConstants;
import com.calsalia.viet.listeners.DialogListener;
import com.calsalia.viet.listeners.ItemActionListener;
import com.calsalia.viet.listeners.VoidCallback;
import com.calsalia.viet.models.DialogMenuItem;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.ui.dialog.ConfirmUserCodeDialog;
import com.calsalia.viet.ui.dialog.ConfirmUserCodeDialogBinder;
import com.calsalia.viet.ui.dialog.ConfirmUserDialog2;
import com.calsalia.viet.ui.dialog.InjectedLoadingDialog;
import com.calsalia.viet.ui.dialog.LoadingDialog;
import com.calsalia.viet.ui.dialog.PostCategoryDialogBinder;
import com.calsalia.viet.ui.dialog.RegionTypeDialogBinder;
import com.calsalia.viet.ui.dialog.SelectLocationTypeDialogImpl;
import com.calsalia.viet.ui.dialog.SelectPhotoDialogImpl;
import com.calsalia.viet.ui.filter.SelectLocationFragmentImpl;
import com.calsalia.viet.ui.message.CreatePostFragment;
import com.calsalia.viet.util.LocationFinder;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class BaseFragment extends Fragment implements DialogListener {
    private static final String TAG = "BaseFragment";

    /**
     * Shown in the child fragment manager, and shown again in onResume while requests are still
     * pending.
     */
    private LoadingDialog loadingDialog;
    /**
     * Count of showLoading calls not yet matched by hideLoading; onResume reads it to decide
     * whether to show the dialog again.
     */
    private int loadingCount = 0;
    /**
     * Created in onCreate on the thread running it; openMenuItem posts through it.
     */
    protected Handler handler;
    private File imageFile;
    /**
     * Receives the location once permission is held; set through setLocationListener.
     */
    private LocationFinder.LocationCallback locationListener;
    private ItemActionListener callPhoneListener;
    private VoidCallback deleteCallback;

    @Override
    public void onResume() {
        super.onResume();

        synchronized (LoadingDialog.LOCK) {
            // Shows the dialog again after onPause dismissed it, but only while requests are
            // pending; the isAdded check avoids adding an instance the manager still holds.
            if (loadingCount > 0 && loadingDialog != null && !loadingDialog.isLoadingShowing() && !loadingDialog.isAdded()) {
                loadingDialog.show(getChildFragmentManager(), loadingDialog.getClass().getName());
            }
        }
    }

    @Override
    public void onPause() {
        synchronized (LoadingDialog.LOCK) {
            // loadingCount is left unchanged here, so onResume can bring the dialog back.
            if (loadingDialog != null && loadingDialog.isLoadingShowing()) {
                loadingDialog.dismiss();
            }
        }
        super.onPause();
    }

    public void setupBackKeyListener() {
        View currentView = getView();

        // Only a visible fragment with a view takes focus; the view must be focusable in touch
        // mode to receive key events.
        if (currentView != null && isVisible()) {
            currentView.setFocusableInTouchMode(true);
            currentView.requestFocus();
            currentView.setOnKeyListener((v, keyCode, event) -> {
                // Acting on key release only means one back press pops once, and returning true
                // consumes the event.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    popPage();
                    return true;
                }
                return false;
            });
        }
    }

    public void popPage() {
        // Pops the parent's child back stack, which is where container pages are added; a fragment
        // with no parent does nothing.
        if (getParentFragment() != null) {
            getParentFragment().getChildFragmentManager().popBackStack();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions then calls the @AfterPermissionGranted method whose code matches, once
        // all requested permissions are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void uploadImage(Uri contentUri, String imageType, ApiCallback<UploadImageResponse> callback) {

        // The URI's path is used directly as a file path, and its extension chooses the MIME type.
        File file = new File(contentUri.getPath());
        String ext = MimeTypeMap.getFileExtensionFromUrl(contentUri.getPath());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        RequestBody requestFile = RequestBody.create(MediaType.parse(StringUtils.defaultIfEmpty(mimeType, "image/*")), file);
        // Sent in the multipart form field "file" under the file's own name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        ApiClient.getInstance().uploadImage(imageType, body).enqueue(callback);
    }

    @Override
    public void onConfirm(@NonNull Fragment fragment, int containerId, boolean addToBackStack) {
        // Zero is not ANIMATED_TRANSITION, so this route replaces the page without animation.
        onConfirmWithValue(fragment, containerId, addToBackStack, 0);
    }

    @Override
    public void onConfirmWithValue(@NonNull Fragment fragment, int containerId, boolean addToBackStack, int anim_type) {
        // The search starts at the parent, so this fragment itself is never taken as the
        // container.
        PageContainerFragment parentFragment = findPageContainer(getParentFragment());
        // When no container exists in the chain, the request is dropped without notice.
        if (parentFragment != null) {
            parentFragment.onConfirmWithValue(fragment, containerId, addToBackStack, anim_type);
        }
    }

    // Walks up the parent chain to the nearest page container
    private PageContainerFragment findPageContainer(@Nullable Fragment fragment) {
        // Returning the cast covers both stopping cases: null casts to null, and the recursion
        // ends at the first container found.
        if (fragment == null || fragment instanceof PageContainerFragment) {
            return (PageContainerFragment) fragment;
        }
        return findPageContainer(fragment.getParentFragment());
    }

    @Override 
    public void onCancel(@NonNull Fragment fragment) {
        // Opens the fragment as a new page in flPageContainer, with a back-stack entry and the
        // slide animation.
        onConfirmWithValue(fragment, R.id.flPageContainer, true, BaseActivity.ANIMATED_TRANSITION);
    }

    public void setCallPhoneListener(ItemActionListener callPhoneListener) {
        this.callPhoneListener = callPhoneListener;
        // The listener is stored first because requestCallPhone invokes it immediately when
        // permission is already held, or later through the annotation.
        requestCallPhone();
    }

    public void setDeleteCallback(VoidCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    public void setLocationListener(LocationFinder.LocationCallback locationListener) {
        this.locationListener = locationListener;
        // The listener is stored before the request for the same reason: the location may be
        // requested right away or after a grant.
        requestLocation();
    }

    public void updateItemState(String id, int flag) {
        // Failures are ignored, and success only notifies the target fragment through
        // setRefreshResult.
        ApiClient.getInstance().updateItem(id, 2, flag).enqueue(new ApiCallback<BaseResponse>() {
            @Override
            public void onFailure(BaseResponse response) { }

            @Override
            public void handleResponse(BaseResponse response) {
                setRefreshResult();
            }
        });
    }

    public void deleteItem(String id, ConfirmUserCodeDialog userDialog) {
        // Both callbacks call hideLoading, so every path balances this showLoading.
        showLoading();
        ApiClient.getInstance().deleteItem(id).enqueue(new ApiCallback<BaseResponse>() {
            @Override
            public void onFailure(BaseResponse response) {
                hideLoading();
                Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void handleResponse(BaseResponse response) {
                hideLoading();
                if (deleteCallback != null) {
                    deleteCallback.run();
                }
                // Reloads the cached user permission after the deletion succeeds.
                fetchUserPermission();
                // The alert's listener dismisses the code dialog passed in, so both dialogs close
                // together.
                AlertDialogBinder.newBuilder().setHeader(BaseFragment.this.getString(R.string.app_name)).message(BaseFragment.this.getString(R.string.user_confirm_success))
                        .build().setListener(userDialog::dismiss).show(getChildFragmentManager(), "");
            }
        });
    }

    public void showMenuItems(List<DialogMenuItem> menu, Fragment target, int requestCode) {
        // The lambda captures the menu list, and each pick starts the chain in
        // confirmAndOpenMenuItem.
        PostCategoryDialogBinder.newBuilder().build().setItems(menu).setOnItemSelectedListener(position -> confirmAndOpenMenuItem(menu, target, requestCode, position)).show(getChildFragmentManager(), "");
    }

    private void confirmAndOpenMenuItem(List<DialogMenuItem> menu, Fragment target, int requestCode, int position) {
        // The location-type question is asked only when a user exists with a nonzero primary
        // business id; otherwise the business address is not used.
        boolean hasPendingBusiness = VietApplication.getInstance().getUser() != null && VietApplication.getInstance().getUser().getPrimaryBusinessId() != 0;
        if (hasPendingBusiness) {
            SelectLocationTypeDialogImpl.builder().build().setListener(isUseBusinessAddress -> openMenuItem(menu, target, requestCode, position, isUseBusinessAddress)).show(getChildFragmentManager(), "");
        } else {
            openMenuItem(menu, target, requestCode, position, false);
        }
    }

    private void openMenuItem(List<DialogMenuItem> menu, Fragment target, int requestCode, int position, boolean isUseBusinessAddress) {
        // The choice is acted on 100 ms later through handler: true opens the post page with a
        // null region, false opens the location page first.
        RegionTypeDialogBinder.newBuilder().build().setListener(isCapture -> handler.postDelayed(() -> {
            if (isCapture) {
                openMenuItemPage(menu, target, requestCode, position, null, isUseBusinessAddress);
            } else {
                openInputDialog(menu, target, requestCode, position, isUseBusinessAddress);
            }
        }, 100)).show(getChildFragmentManager(), "");
    }

    private void openInputDialog(List<DialogMenuItem> menu, Fragment target, int requestCode, int position, boolean isUseBusinessAddress) {
        // onCancel pushes the location page as an animated page, and its callback opens the post
        // page with the chosen value as the region id.
        onCancel(SelectLocationFragmentImpl.builder().withType(1).build().setCallback(value -> openMenuItemPage(menu, target, requestCode, position, value, isUseBusinessAddress)));
    }

    private void openMenuItemPage(List<DialogMenuItem> menu, Fragment target, int requestCode, int position, String mapRegion, boolean isUseBusinessAddress) {
        // The menu item's key must be an integer string, or parseInt throws; for example, key "3"
        // gives sharing type 3.
        Fragment page = CreatePostFragment.builder().sharingType(Integer.parseInt(menu.get(position).getKey())).sharingTypeName(menu.get(position).getName()).regionId(mapRegion).showLocation(isUseBusinessAddress).build();
        // Results from the post page go to target, tagged with requestCode.
        page.setTargetFragment(target, requestCode);
        onConfirmWithValue(page, R.id.flPageContainer, true, BaseActivity.ANIMATED_TRANSITION);
    }

    public void fetchUserPermission() {
        ApiClient.getInstance().getPermission().enqueue(new ApiCallback<PermissionResponse>() {
            @Override
            public void onFailure(BaseResponse response) {
            }

            @Override
            public void handleResponse(PermissionResponse data) {
                // Only a successful response updates the cached permission; a failure keeps the
                // previous value.
                VietApplication.getInstance().setUserPermission(data.getUserPermission());
            }
        });
    }

    public void setRefreshResult() {
        if (getTargetFragment() != null) {
            // Sends result OK with request code 117 and an empty intent; the success handlers
            // above call this so the target can reload.
            getTargetFragment().onActivityResult(117, Activity.RESULT_OK, new Intent());
        }
    }

    public boolean isFestivalDialogNotShowing() {
        FragmentActivity activity = getActivity();
        // True when the host is not a BaseActivity, or when it is one and its festival dialog is
        // not visible.
        return !(activity instanceof BaseActivity) || !((BaseActivity) activity).isFestivalDialogShowing();
    }

    public void openMapLocation(double latitude, double longitude, String text){
        // With latitude 10.5, longitude 106.7 and text Cafe, this builds geo:10.5,106.7?q=Cafe.
        Uri gmmIntentUri = Uri.parse(String.format("geo:%s,%s?q=%s", String.valueOf(latitude), String.valueOf(longitude), text));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        // The intent is restricted to one maps package and starts only if that app can resolve it;
        // otherwise nothing happens.
        if (getActivity() != null && getActivity().getPackageManager() != null && mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(mapIntent);
        }
    }

    @AfterPermissionGranted(103)
    private void requestLocation() {
        // A detached fragment has no activity to check permissions against, so nothing is done.
        if (getActivity() == null) {
            return;
        }
        if (EasyPermissions.hasPermissions(getActivity(), AppConstants.PERMISSIONS_LOCATION)) {
            new LocationFinder().requestLocation(getContext(), locationListener);
        } else {
            // After a grant, the annotation with code 103 runs this method again, which then takes
            // the branch above.
            EasyPermissions.requestPermissions(
                    new PermissionRequest
                            .Builder(this, 103, AppConstants.PERMISSIONS_LOCATION)
                            .setRationale(R.string.permission_location_rational)
                            .setPositiveButtonText(R.string.permission_rational_ask_ok)
                            .setNegativeButtonText(R.string.permission_rational_ask_cancel)
                            .build());
        }
    }

    @AfterPermissionGranted(104)
    private void requestCallPhone() {
        if (getActivity() == null) {
            return;
        }
        if (EasyPermissions.hasPermissions(getActivity(), AppConstants.PERMISSION_PHONE)) {
            // The listener may be unset when this runs again after a grant, hence the null check.
            if (callPhoneListener != null) {
                callPhoneListener.onItemAction();
            }
        } else {
            EasyPermissions.requestPermissions(
                    new PermissionRequest
                            .Builder(this, 104, AppConstants.PERMISSION_PHONE)
                            .setRationale(R.string.permission_call_phone_rational)
                            .setPositiveButtonText(R.string.permission_rational_ask_ok)
                            .setNegativeButtonText(R.string.permission_rational_ask_cancel)
                            .build());
        }
    }

    @AfterPermissionGranted(100)
    private void takeCamera() {
        if (getActivity() == null) {
            return;
        }
        if (EasyPermissions.hasPermissions(getActivity(), AppConstants.PERMISSIONS_CAMERA_STORAGE)) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The result comes back to onActivityResult with request code 102.
            startActivityForResult(takePictureIntent, 102);
        } else {
            EasyPermissions.requestPermissions(
                    new PermissionRequest
                            .Builder(this, 100, AppConstants.PERMISSIONS_CAMERA_STORAGE)
                            .setRationale(R.string.permission_camera_rational)
                            .setPositiveButtonText(R.string.permission_rational_ask_ok)
                            .setNegativeButtonText(R.string.permission_rational_ask_cancel)
                            .build());
        }
    }

    @AfterPermissionGranted(101)
    private void takeGallery() {
        if (getActivity() == null) {
            return;
        }
        if (EasyPermissions.hasPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
            Intent pickPhoto = new Intent(Intent.ACTION_GET_CONTENT);
            pickPhoto.setType("image/*");
            // The picked image returns with request code 101, the same number as the permission
            // request code.
            startActivityForResult(pickPhoto, 101);
        } else {
            EasyPermissions.requestPermissions(
                    new PermissionRequest
                            .Builder(this, 101, AppConstants.PERMISSION_STORAGE)
                            .setRationale(R.string.permission_gallery_rational)
                            .setPositiveButtonText(R.string.permission_rational_ask_ok)
                            .setNegativeButtonText(R.string.permission_rational_ask_cancel)
                            .build());
        }
    }

    public void showPhotoPicker() {
        SelectPhotoDialogImpl.builder().build().setListener(isCapture -> {
            // 0 opens the camera path, and any other value opens the gallery path.
            if (isCapture == 0) {
                takeCamera();
            } else {
                takeGallery();
            }
        }).show(getChildFragmentManager(), "SelectPhotoDialog_");
    }

    public void deleteAttachment(String id) {
        ApiClient.getInstance().updateBookmark(id, 14, "delete").enqueue(new ApiCallback<BaseResponse>() {
            @Override
            public void onFailure(BaseResponse response) {
                // The server message is shown on failure; success only refreshes the target.
                Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void handleResponse(BaseResponse response) {
                setRefreshResult();
            }
        });
    }

    public void showPageOptions() {
        // The text entered in the dialog is passed on as the id for submitWithConfirm.
        ConfirmUserDialog2.newBuilder().build().setListener(hint -> submitWithConfirm(hint)).show(getChildFragmentManager(), "");
    }

    public void moveItemUp(String id) {
        ApiClient.getInstance().voteContent(id, 14, "up").enqueue(new ApiCallback<BaseResponse>() {
            @Override
            public void onFailure(BaseResponse response) {
                Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void handleResponse(BaseResponse response) {
                setRefreshResult();
            }
        });
    }

    public void deleteRecord(String id) {
        ApiClient.getInstance().deleteRecord(id, "delete").enqueue(new ApiCallback<BaseResponse>() {
            @Override
            public void onFailure(BaseResponse response) {
                Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void handleResponse(BaseResponse response) {
                // The target is refreshed before this page is popped off the parent's stack.
                setRefreshResult();
                popPage();
            }
        });
    }

    public void submitWithConfirm(String id) {
        // The loading dialog is shown for the request and hidden in both outcomes.
        showLoading();
        ApiClient.getInstance().submit(id).enqueue(new ApiCallback<BaseResponse>() {
            @Override
            public void onFailure(BaseResponse response) {
                hideLoading();
                Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void handleResponse(BaseResponse response) {
                hideLoading();
                ConfirmUserCodeDialog userDialog = ConfirmUserCodeDialogBinder.newBuilder().build();
                // Confirming deletes using the id the dialog supplies, and passes the dialog along
                // so deleteItem's success alert can dismiss it.
                userDialog.setListener(id1 -> BaseFragment.this.deleteItem(id1, userDialog));
                userDialog.show(getChildFragmentManager(), "");
            }
        });
    }

    public void savePost(String id) {
        ApiClient.getInstance().createBookmark(id, 14).enqueue(new ApiCallback<BaseResponse>() {
            @Override
            public void onFailure(BaseResponse response) {
                Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void handleResponse(BaseResponse response) {
                setRefreshResult();
                Toast.makeText(getActivity(),BaseFragment.this.getString(R.string.message_saved_post_success),Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Reference-counted: the dialog is shown for the first pending request only
    public void showLoading() {
        synchronized (LoadingDialog.LOCK) {
            try {
                // The count goes up before any early return, so each call needs exactly one
                // hideLoading.
                ++loadingCount;
                if (loadingDialog == null) {
                    loadingDialog = InjectedLoadingDialog.newBuilder().build();
                }
                if (!loadingDialog.isLoadingShowing()) {
                    // An instance the manager still holds is not shown again, because adding the
                    // same fragment twice fails.
                    if (loadingDialog.isAdded()) {
                        return;
                    }
                    // Two overlapping calls give counts 1 and 2; only the first one shows the
                    // dialog.
                    if (loadingCount == 1) {
                        loadingDialog.show(getChildFragmentManager(), loadingDialog.getClass().getName());
                    }
                }
            } catch (Exception ex) {
                Log.d(TAG, ex.getMessage());
            }
        }
    }

    public void hideLoading() {
        synchronized (LoadingDialog.LOCK) {
            try {
                // The dialog is dismissed on every call, not only when the count reaches zero;
                // with two overlapping requests the first hideLoading closes it and the count
                // stays 1.
                --loadingCount;
                if (loadingDialog != null && loadingDialog.isLoadingShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception ex) {
                Log.d(TAG, ex.getMessage());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here on the thread running onCreate, so openMenuItem can post before then only
        // at the cost of a null handler.
        handler = new Handler();
    }

    public void showFragmentInContainer(@NonNull Fragment fragment, int requestCode) {
        Fragment parentFragment = this;
        Fragment childFragment;
        // Climbs until a BaseFragment's parent is a PageContainerFragment; for this → A (a
        // BaseFragment) → container, A becomes both the target and the opener.
        while (true) {
            childFragment = parentFragment;
            parentFragment = childFragment.getParentFragment();
            if (childFragment instanceof BaseFragment && parentFragment instanceof PageContainerFragment) {
                break;
            }
            // Reaching the top without such a pair shows an error toast and opens nothing.
            if (parentFragment == null) {
                Toast.makeText(getActivity(), R.string.error_unhandled, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The result target is that page-level fragment, which may be an ancestor of this one.
        fragment.setTargetFragment(childFragment, requestCode);
        ((BaseFragment) childFragment).onCancel(fragment);
    }

    public void addFragment(@NonNull Fragment fragment, int containerId, boolean addToStack){
        // Uses this fragment's own child manager and names the entry and tag by class; plain
        // commit throws if state is already saved.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (addToStack){
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.replace(containerId, fragment, fragment.getClass().getName());
        transaction.commit();
        getChildFragmentManager().executePendingTransactions();
    }

}
