/*
 * Shows one business's profile header above a four-page pager (discussions, offers, followers,
 * about), and lets the viewer post a question with photos, follow the business or change their
 * relation to it. afterViews resolves which business to show, builds the toolbar, pager and photo
 * strip, then either shows the detail that was passed in or fetches it. Server changes end in a
 * reload: following, a relation update and an OK result from the business form reload the
 * business, and a new post refreshes the current tab. The fields currentTab, pendingReload,
 * firstLoad and shouldPromptRelation carry state across these callbacks. The discussions,
 * followers and photos lists are shared with the adapters that display them.
 */
package com.calsalia.viet.ui.detail.business;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.api.response.BusinessDetailResponse;
import com.calsalia.viet.api.response.CreatePostResponse;
import com.calsalia.viet.api.response.UploadImageResponse;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.constants.AppConstants;
import com.calsalia.viet.listeners.PairCallbackAdapter;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.models.BusinessDetail;
import com.calsalia.viet.models.DialogMenuItem;
import com.calsalia.viet.models.Discussion;
import com.calsalia.viet.models.FollowingBusiness;
import com.calsalia.viet.models.PhotoUploadItem;
import com.calsalia.viet.ui.business.BusinessFormBuilder;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.ui.dialog.ConfirmBusinessRelationUpdateDialogBinder;
import com.calsalia.viet.ui.dialog.ConfirmDialogBinder;
import com.calsalia.viet.ui.dialog.PostCategoryDialogBinder;
import com.calsalia.viet.ui.dialog.RequestFollowBusinessDialogImpl;
import com.calsalia.viet.ui.dialog.RequestSignInDialogImpl;
import com.calsalia.viet.ui.leftmenu.invite.InviteContactFragmentImpl;
import com.calsalia.viet.ui.message.CreatePostFragment;
import com.calsalia.viet.ui.message.CreatePostFragmentBase;
import com.calsalia.viet.ui.message.PhotoUploadAdapter;
import com.calsalia.viet.util.AppUtils;
import com.calsalia.viet.util.FileUtils;
import com.calsalia.viet.util.ImageLoader;
import com.calsalia.viet.util.UriUtils;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.ItemView.DrawerMenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@DrawerMenuItem(title = R.string.drawer_menu_my_business, icon = R.drawable.ic_my_business)
@EFragment(R.layout.fragment_business_detail)
public class BusinessDetailFragment extends BaseFragment {
    /**
     * The page constants are also ViewPager positions: updateTabs passes currentTab to
     * setCurrentItem, and the tab handlers look up pages 0 to 3 by the same numbers.
     */
    private static final int PAGE_DISCUSSIONS = 0;
    private static final int PAGE_OFFERS = 1;
    private static final int PAGE_FOLLOWERS = 2;
    private static final int PAGE_ABOUT = 3;

    /**
     * Created in setupPager. Its page fragments are looked up by position, and a null lookup is
     * skipped by the instanceof checks.
     */
    private BusinessPagerAdapter pagerAdapter;
    private PhotoUploadAdapter photoAdapter;

    @ViewById(R.id.tvName) TextView nameText;
    @ViewById(R.id.tvCategory) TextView categoryText;
    @ViewById(R.id.edtComment) EditText commentInput;
    @ViewById(R.id.tvShare) TextView shareText;
    @ViewById(R.id.rating) RatingBar ratingBar;
    @ViewById(R.id.imgAvatar) ImageView avatarImage;
    @ViewById(R.id.imgFollow) ImageView followIcon;

    @ViewById(R.id.businessDetailToolbar) AppToolbar toolbar;
    @ViewById(R.id.tabDiscussions) TextView tabDiscussions;
    @ViewById(R.id.tabOffers) TextView tabOffers;
    @ViewById(R.id.tabFollowers) TextView tabFollowers;
    @ViewById(R.id.tabAbout) TextView tabAbout;
    @ViewById(R.id.viewPager) ViewPager viewPager;
    @ViewById(R.id.recyclerViewImage) RecyclerView imageRecycler;

    @FragmentArg Long businessId;
    @FragmentArg BusinessDetail business = new BusinessDetail();
    @App VietApplication session;

    /**
     * Set when the create-post screen returns with request code 113. afterViews acts on it, and
     * refreshCurrentTab clears it.
     */
    private boolean pendingReload = false;
    /**
     * Lets showBusinessDetails load page 1 of discussions only the first time details are shown
     * while the discussions tab is current.
     */
    private boolean firstLoad = true;
    /**
     * Lets the follow prompt appear at most once per fragment instance, even though
     * showBusinessDetails runs again after every reload.
     */
    private boolean shouldPromptRelation = true;
    /**
     * Starts on discussions, but afterViews switches it to about when there is no device id.
     */
    private int currentTab = PAGE_DISCUSSIONS;
    /**
     * These lists are handed to the pager adapter, so its pages read the same instances.
     */
    private List<Discussion> discussions = new ArrayList<>();
    private List<FollowingBusiness> followers = new ArrayList<>();
    /**
     * Backs photoAdapter. Each entry tracks the state of one upload, and onSendClicked sends only
     * the file names of successful ones.
     */
    private List<PhotoUploadItem> photos = new ArrayList<>();

    private ImageLoader avatarLoader;

    @AfterTextChange(R.id.edtComment)
    void onCommentTextChanged() {
        // Share stays disabled while the comment box is empty; any single character enables it.
        shareText.setEnabled(commentInput.getText().length() > 0);
    }

    @Click(R.id.tvPost)
    void onPostClicked() {
        // A detached fragment has no context to build the posting menu, so the tap is ignored.
        if (getActivity() == null) {
            return;
        }
        // Choosing an item opens the create-post screen through handleMenuItem.
        List<DialogMenuItem> items = AppUtils.getPostingMenuItems(getActivity());
        PostCategoryDialogBinder.newBuilder()
                .type(1)
                .build()
                .setItems(items)
                .setOnItemSelectedListener(position -> handleMenuItem(items.get(position)))
                .show(getChildFragmentManager(), "");
    }

    @AfterViews
    void afterViews() {
        avatarLoader = new ImageLoader(avatarImage, R.drawable.ic_business);

        // Without a device id the discussions and offers tabs require sign-in, so the pager starts
        // on the about page instead.
        if (StringUtils.isEmpty(session.getDeviceId())) {
            currentTab = PAGE_ABOUT;
        }

        // Non-null only when a detail carrying an id was passed in. It decides below between
        // showing that detail at once and fetching it from the server.
        Long frBusinessId = business.getId();
        // The business shown: the one passed in, else the id passed in, else the viewer's own. The
        // post, follow and relation calls send this id.
        businessId = frBusinessId != null ? frBusinessId : getBusinessId();
        // Order matters here. setupPager reads the id through getBusinessId, so businessId is
        // resolved first. The toolbar and pager must also exist before showBusinessDetails touches
        // them.
        setupToolbar();
        setupPager();
        setupImageList();

        if (frBusinessId != null) {
            showBusinessDetails();
        } else {
            loadBusiness();
        }

        // Handles a post-creation result that arrived before this point: the current tab is
        // refreshed once and the flag is cleared.
        if (pendingReload) {
            refreshCurrentTab();
        }
    }

    /**
     * Gallery pick result (request 101). A cancelled result, null data, or a URI that UriUtils
     * cannot resolve to a file path is ignored without any feedback.
     */
    @OnActivityResult(101)
    void onPickImageResult(int result, Intent data) {

        if (result != Activity.RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        String filePath = UriUtils.getPath(getActivity(), data.getData());
        Uri fileUri = null;
        if (filePath != null) {
            fileUri = Uri.fromFile(new File(filePath));
        }

        if (fileUri != null) {
            uploadPhoto(fileUri);
        }
    }

    /**
     * Camera capture result (request 102). On RESULT_OK the file from FileUtils.getFile(data) is
     * uploaded at once.
     */
    @OnActivityResult(102)
    void onCaptureImageResult(Intent data, int result) {
        if (result != Activity.RESULT_OK) {
            return;
        }

        Uri fileUri = Uri.fromFile(FileUtils.getFile(data));
        uploadPhoto(fileUri);
    }

    /**
     * Adds a pending entry (neither error nor success) to the strip at once. When the upload
     * answers, it becomes a success carrying the server file name, or an error.
     */
    private void uploadPhoto(Uri fileUrl) {
        final PhotoUploadItem item = new PhotoUploadItem(fileUrl, "", false, false);
        photos.add(item);
        photoAdapter.notifyDataSetChanged();

        uploadImage(fileUrl, "sharing", new ApiCallback<UploadImageResponse>() {
            @Override
            public void onFailure(BaseResponse baseResponse) {
                // The callback marks the item it uploaded, even if others were added or removed.
                item.setError(true);
                photoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(UploadImageResponse uploadImageResponse) {
                item.setSuccess(true);
                item.setFileName(uploadImageResponse.getData().getFileName());
                photoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Horizontal strip over photos. The adapter's remove callback passes the tapped position to
     * removePhoto.
     */
    private void setupImageList() {
        photoAdapter = new PhotoUploadAdapter(photos, false, position -> removePhoto(position));
        imageRecycler.setHasFixedSize(true);
        imageRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        imageRecycler.setAdapter(photoAdapter);
    }

    @Click(R.id.tabDiscussions)
    void onDiscussionsTabClicked() {
        // Discussions and offers are gated on a device id. Without one, the sign-in dialog opens
        // and the tab stays as it was.
        if (TextUtils.isEmpty(session.getDeviceId())) {
            showLoginDialog();
            return;
        }
        selectDiscussionsTab();
    }

    @Click(R.id.tabOffers)
    void onOffersTabClicked() {
        if (TextUtils.isEmpty(session.getDeviceId())) {
            showLoginDialog();
            return;
        }
        selectOffersTab();
    }

    /**
     * Followers needs no sign-in, and its page is refreshed each time the tab is tapped.
     */
    @Click(R.id.tabFollowers)
    void onFollowersTabClicked() {
        currentTab = PAGE_FOLLOWERS;
        updateTabs();
        // Page 2 may not exist yet. instanceof is false for null, so the refresh is simply
        // skipped.
        android.support.v4.app.Fragment fragment = pagerAdapter.getRegisteredFragment(2);
        if (fragment instanceof BusinessFollowersFragment) {
            ((BusinessFollowersFragment) fragment).refresh();
        }
    }

    private void selectDiscussionsTab() {
        currentTab = PAGE_DISCUSSIONS;
        updateTabs();
        // The discussions list is reloaded from page 1 each time this tab is selected.
        android.support.v4.app.Fragment fragment = pagerAdapter.getRegisteredFragment(0);
        if (fragment instanceof BusinessDiscussionsFragment) {
            ((BusinessDiscussionsFragment) fragment).loadDiscussions(1);
        }
    }

    private void showLoginDialog() {
        RequestSignInDialogImpl.builder().build().show(getChildFragmentManager(), "");
    }

    private void selectOffersTab() {
        currentTab = PAGE_OFFERS;
        updateTabs();
        android.support.v4.app.Fragment fragment = pagerAdapter.getRegisteredFragment(1);
        if (fragment instanceof BaseBusinessOffersFragment) {
            ((BaseBusinessOffersFragment) fragment).loadOffers();
        }
    }

    /**
     * About also needs no sign-in; its page is asked to update its info.
     */
    @Click(R.id.tabAbout)
    void onAboutTabClicked() {
        currentTab = PAGE_ABOUT;
        updateTabs();
        android.support.v4.app.Fragment fragment = pagerAdapter.getRegisteredFragment(3);
        if(fragment instanceof BusinessAboutFragment) {
            ((BusinessAboutFragment) fragment).updateInfo();
        }
    }

    /**
     * 113 is the request code handleMenuItem sets on the create-post screen. Only a flag is set
     * here; the refresh happens later, in afterViews.
     */
    @OnActivityResult(113)
    void onRelationUpdated() {
        pendingReload = true;
    }

    @Click(R.id.tvShare)
    void onSendClicked() {
        // Posts must be questions. Text without a "?" gets an alert and no request: "Best pho
        // nearby?" is sent, while "Great pho" is not.
        if (!commentInput.getText().toString().contains("?")) {
            AlertDialogBinder.newBuilder()
                    .message(getString(R.string.message_valid_post_type_question))
                    .build()
                    .show(getChildFragmentManager(), "");
            return;
        }
        showLoading();
        // Pending and failed uploads are left out; only the server file names of finished uploads
        // are attached.
        List<String> fileNames = new ArrayList<>();
        for (PhotoUploadItem photoUploadItem : photos) {
            if (photoUploadItem.isSuccess()) {
                fileNames.add(photoUploadItem.getFileName());
            }
        }
        // The post carries the session's current location and this page's businessId.
        LatLng location = session.getLocation();
        ApiClient.getService().createPost(
                Integer.parseInt("32"),
                null,
                1,
                null,
                1,
                "",
                commentInput.getText().toString(),
                location.latitude,
                location.longitude,
                null,
                null,
                fileNames,
                businessId,
                null,
                null,
                null)
                .enqueue(new ApiCallback<CreatePostResponse>() {
                    @Override
                    public void onFailure(BaseResponse baseResponse) {
                        hideLoading();
                        AlertDialogBinder.newBuilder()
                                .message(baseResponse.getMessage())
                                .build()
                                .show(getChildFragmentManager(), "");
                    }

                    @Override
                    public void onSuccess(CreatePostResponse accountCreationResponse) {
                        hideLoading();
                        // refreshCurrentTab reruns the current tab's click handler, so the sign-in
                        // gating applies there too.
                        refreshCurrentTab();
                    }
                });
    }

    @Click(R.id.imgAddPhoto)
    void onAddPhotoClicked() {
        showPhotoPicker();
    }

    @Click(R.id.imgBusinessRelation)
    void onRelateClicked() {
        if (getActivity() == null) {
            return;
        }
        // A viewer with no relation is passed as 0 when the relation menu is built.
        List<DialogMenuItem> items = AppUtils.getMemberMenuItems(getActivity(), business.getPartnerWithViewerRelate() == null ? 0 : business.getPartnerWithViewerRelate());
        PostCategoryDialogBinder.newBuilder()
                .type(2)
                .build()
                .setItems(items)
                .setOnItemSelectedListener(position -> showRelationConfirm(items.get(position)))
                .show(getChildFragmentManager(), "");
    }

    /**
     * The chosen item's key is sent as the new relation status only after the user confirms.
     */
    private void showRelationConfirm(DialogMenuItem item) {
        ConfirmBusinessRelationUpdateDialogBinder.newBuilder()
                .build()
                .setListener(() -> updateRelation(item.getKey()))
                .show(getChildFragmentManager(), "");
    }

    /**
     * position is the one tapped; the entry is removed only after the confirm dialog is accepted.
     */
    private void removePhoto(int position) {
        ConfirmDialogBinder.newBuilder()
                .message(getString(R.string.message_confirm_delete))
                .build()
                .setCallback(new PairCallbackAdapter() {
                    @Override
                    public void onAccept() {
                        photos.remove(position);
                        photoAdapter.notifyItemRemoved(position);
                    }
                })
                .show(getChildFragmentManager(), "ConfirmDeleteDialog_");
    }

    /**
     * On success, loadBusiness shows loading again and hides it when the reload answers, so the
     * spinner spans both requests. The reloaded relation then redraws the follow icon.
     */
    private void updateRelation(String status) {
        showLoading();
        ApiClient.getService().updateBusinessRelation(status, 0, businessId)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onFailure(BaseResponse baseResponse) {
                        hideLoading();
                        AlertDialogBinder.newBuilder()
                                .message(baseResponse.getMessage())
                                .build()
                                .show(getChildFragmentManager(), "");
                    }

                    @Override
                    public void onSuccess(Object baseResponse) {
                        loadBusiness();
                    }
                });
    }

    /**
     * The right text opens the invite screen. The right icon, which showBusinessDetails sets to
     * edit for the viewer's own business, opens the business form with request code 10191.
     */
    private void setupToolbar() {
        setupBackKeyListener();
        toolbar.setLeftIcon(R.drawable.ic_back)
                .setTitleText(getString(R.string.toolbar_text_detail))
                .setRightText(getString(R.string.toolbar_text_invite))
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onLeftClicked() {
                        popPage();
                    }

                    @Override
                    public void onRightIconClicked() {
                        showFragmentInContainer(BusinessFormBuilder.builder().withBusinessDetail(business).build(),
                                10191);
                    }

                    @Override
                    public void onRightTextClicked() {
                        onCancel(InviteContactFragmentImpl.builder().build());
                    }
                });
    }

    private void setupPager() {
        pagerAdapter = new BusinessPagerAdapter(getChildFragmentManager(), business, getBusinessId(), discussions, followers);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 with four pages keeps all the other pages created beside the current one.
        viewPager.setOffscreenPageLimit(4);
        updateTabs();
    }

    private void updateTabs() {
        // Guards against calls made before views are bound. After that, the pager page and all
        // four tab highlights follow currentTab.
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
            tabDiscussions.setSelected(currentTab == PAGE_DISCUSSIONS);
            tabOffers.setSelected(currentTab == PAGE_OFFERS);
            tabFollowers.setSelected(currentTab == PAGE_FOLLOWERS);
            tabAbout.setSelected(currentTab == PAGE_ABOUT);
        }
    }

    /**
     * Falls back to the signed-in user's primary business while businessId is null. Once
     * afterViews has assigned businessId, that id is returned.
     */
    private long getBusinessId() {
        return businessId == null ? session.getUser().getPrimaryBusinessId() : businessId;
    }

    /**
     * Loading stays visible until the answer arrives. A failure shows the server message, and a
     * null response leaves the screen as it was.
     */
    private void loadBusiness() {
        showLoading();
        ApiClient.getService().getBusinessDetail(getBusinessId()).enqueue(new ApiCallback<BusinessDetailResponse>() {
            @Override
            public void onFailure(BaseResponse baseResponse) {
                hideLoading();
                AlertDialogBinder.newBuilder()
                        .message(baseResponse.getMessage())
                        .build()
                        .show(getChildFragmentManager(), "");
            }

            @Override
            public void onSuccess(BusinessDetailResponse response) {
                hideLoading();

                if (response != null) {
                    // Updates the instance already handed to the pager, then keeps the loaded one
                    business.setBusinessDetail(business = response.getBusinessDetail());
                    showBusinessDetails();
                }
            }
        });
    }

    /**
     * Runs after every load, so each step either can be repeated without harm or is guarded by a
     * one-time flag.
     */
    private void showBusinessDetails() {
        if (business == null) {
            return;
        }

        // The edit icon appears only when the viewer has a primary business with this id. The id
        // is cast to int before the comparison, e.g. 42L becomes 42.
        if (session.hasPrimaryBusiness() && session.getUser().getPrimaryBusinessId() == (int) business.getId().longValue()) {
            toolbar.setRightIcon(R.drawable.bg_edit);
        } else {
            toolbar.setRightText(getString(R.string.toolbar_text_invite));
        }

        avatarLoader.load(business.getProfileImageUrl());
        if (business.getPartnerWithViewerRelate() != null) {
            followIcon.setVisibility(View.VISIBLE);
            // Partner shows a check and pending shows an info icon; any other relation value keeps
            // the icon's previous background.
            if(business.getPartnerWithViewerRelate().compareTo(AppConstants.RELATION_PARTNER) == 0) {
                followIcon.setBackgroundResource(R.drawable.ic_check_oval);
            } else if(business.getPartnerWithViewerRelate().compareTo(AppConstants.RELATION_PENDING) == 0) {
                followIcon.setBackgroundResource(R.drawable.ic_info);
            }

        } else {
            followIcon.setVisibility(View.GONE);
            // With no relation yet, the viewer is offered a follow once; accepting calls
            // followBusiness.
            if (shouldPromptRelation) {
                RequestFollowBusinessDialogImpl.builder().setBusinessName(business.getName()).build().setListener(new PairCallbackAdapter() {
                    @Override
                    public void onAccept() {
                        followBusiness();
                    }
                }).show(getChildFragmentManager(), "");
                shouldPromptRelation = false;
            }
        }

        // Only the first arrival on discussions loads page 1 here; after that the tab handlers
        // load the list.
        if (firstLoad && currentTab == PAGE_DISCUSSIONS) {
            android.support.v4.app.Fragment fragment = pagerAdapter.getRegisteredFragment(0);
            if (fragment instanceof BusinessDiscussionsFragment) {
                ((BusinessDiscussionsFragment) fragment).loadDiscussions(1);
            }
            firstLoad = false;
        }

        // While about is the current tab, its page is updated on every redraw, so it picks up
        // reloaded data.
        if (currentTab == PAGE_ABOUT) {
            android.support.v4.app.Fragment fragment = pagerAdapter.getRegisteredFragment(3);
            if (fragment instanceof BusinessAboutFragment) {
                ((BusinessAboutFragment) fragment).updateInfo();
            }
        }

        followIcon.setVisibility(business.getPartnerWithViewerRelate() != null ? View.VISIBLE : View.GONE);
        nameText.setText(business.getName());
        categoryText.setText(business.getShortLocation());
        ratingBar.setRating(business.getSharingUpvotes().longValue());
    }

    /**
     * Either outcome reloads the business: at once on success, and after the error alert is closed
     * on failure, so the header matches the server.
     */
    private void followBusiness() {
        showLoading();
        ApiClient.getService().followBusiness("id", businessId).enqueue(new ApiCallback() {
            @Override
            public void onFailure(BaseResponse baseResponse) {
                hideLoading();
                AlertDialogBinder.newBuilder()
                        .message(baseResponse.getMessage())
                        .build()
                        .setListener(() -> loadBusiness())
                        .show(getChildFragmentManager(), "");
            }

            @Override
            public void onSuccess(Object baseResponse) {
                loadBusiness();
            }
        });
    }

    /**
     * Reruns the current tab's click handler, so discussions and offers again require a device id.
     * On the about tab nothing is reloaded, and the flag is cleared in every case.
     */
    private void refreshCurrentTab() {
        if (currentTab == PAGE_DISCUSSIONS) {
            onDiscussionsTabClicked();
        } else if (currentTab == PAGE_OFFERS) {
            onOffersTabClicked();
        } else if (currentTab == PAGE_FOLLOWERS) {
            onFollowersTabClicked();
        }
        pendingReload = false;
    }

    /**
     * The menu key must be numeric text, or Integer.parseInt throws. The new screen reports back
     * to this fragment as request 113.
     */
    private void handleMenuItem(DialogMenuItem dialogMenuItem) {
        CreatePostFragmentBase dialogFragment = CreatePostFragment.builder()
                .sharingType(Integer.parseInt(dialogMenuItem.getKey()))
                .businessId(getBusinessId())
                .build();
        dialogFragment.setTargetFragment(this, 113);
        onConfirmWithValue(dialogFragment, R.id.flPageContainer, true, 1);
    }

    /**
     * Result of the business form opened from the toolbar with request 10191; only RESULT_OK
     * triggers a reload.
     */
    @OnActivityResult(10191)
    void onInviteResult(int result) {
        if (result == Activity.RESULT_OK) {
            loadBusiness();
        }
    }
}
