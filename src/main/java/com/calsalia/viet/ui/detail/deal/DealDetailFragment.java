/*
 * Shows one deal post, fetched by its id, in a recycler list, and turns the list's callbacks
 * (received through the MapListener interface) into bookmarking, cart, profile, messaging, calling
 * and link actions. A single DetailPost is created with the fragment and handed to the adapter in
 * onCreate, so every later change mutates that same object and then calls notifyDataSetChanged
 * instead of replacing it. initViews runs after the views are bound: it loads from the server when
 * no post id is known yet or after an edit returned under request code 118, and then reports code
 * 117 to a target fragment if one is set. Bookmark changes update the flag first and roll it back
 * when the request fails.
 */
package com.calsalia.viet.ui.detail.deal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.api.response.DetailPostResponse;
import com.calsalia.viet.api.response.ProfileResponse;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.DealOptionsListener;
import com.calsalia.viet.listeners.DialogListener;
import com.calsalia.viet.listeners.MapListener;
import com.calsalia.viet.listeners.PairCallbackAdapter;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.models.DetailPost;
import com.calsalia.viet.ui.cart.CartActivity_;
import com.calsalia.viet.ui.cart.CartBaseActivity;
import com.calsalia.viet.ui.detail.profile.ProfileOtherArgsFragment;
import com.calsalia.viet.ui.dialog.AddToCartSuccessDialogBinder;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.ui.dialog.PostActionDialog2;
import com.calsalia.viet.ui.dialog.RequestSignInDialogImpl;
import com.calsalia.viet.ui.dialog.SuggestSavePostDialogBinder;
import com.calsalia.viet.ui.message.CreatePostFragment;
import com.calsalia.viet.ui.message.SendMessageWithArgsFragment;
import com.calsalia.viet.views.AppToolbar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_deal_detail)
public class DealDetailFragment extends BaseFragment implements MapListener {


    @ViewById(R.id.detailToolbar)
    AppToolbar toolbar;

    @ViewById(R.id.recyclerDetailPost)
    RecyclerView recyclerView;

    /**
     * Deal id as text; the wrapper copies it from the arguments bundle under DEAL_ID_ARG inside
     * onCreate, before the adapter is created.
     */
    @FragmentArg
    String dealId;

    DealDetailAdapter adapter;

    /**
     * Lives for the whole fragment; loadDetail copies server data into it with setDetailPost, so
     * the adapter, which holds this reference, sees each update.
     */
    DetailPost detailPost = new DetailPost();

    /**
     * Set by onPostEdited when the edit page returns request code 118; it makes initViews reload
     * the post and notify the target fragment.
     */
    private boolean postEdited = false;

    /**
     * Builds the page through the wrapper builder and passes it to listener.onCancel. With isEdit
     * the listener becomes the target under code 117, which initViews calls back after an edit, so
     * the listener must then also be a Fragment or the cast throws. A null dealId becomes the text
     * "null" through String.valueOf.
     */
    public static void showDealDetail(@NonNull DialogListener listener, Long dealId, boolean isEdit) {
        DealDetailFragment dealDetailFragment =
                DealDetailFragmentWrapper.builder().setDealId(String.valueOf(dealId)).build();
        if (isEdit) {
            dealDetailFragment.setTargetFragment((Fragment) listener, 117);
        }
        listener.onCancel(dealDetailFragment);
    }

    private void setupToolbar() {
        setupBackKeyListener();
        toolbar.setLeftIcon(R.drawable.ic_back)
                .setRightIcon(R.drawable.ic_post_action)
                .setTitleText(getString(R.string.toolbar_text_detail))
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onLeftClick() {
                        popPage();
                    }

                    @Override
                    public void onRightClick() {
                        // An empty device id counts as signed out, so the sign-in request is shown
                        // instead of the options.
                        if (TextUtils.isEmpty(VietApplication.getInstance().getDeviceId())) {
                            RequestSignInDialogImpl.builder().build().show(getChildFragmentManager(), "");
                            return;
                        }
                        showPostOptions();
                    }
                });
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The loading indicator is hidden on both the error and the success path; only success
     * refreshes the list and may lead to the bookmark prompt.
     */
    private void loadDetail() {
        showLoading();
        ApiClient.getInstance().getDetailPost(dealId).enqueue(new ApiCallback<DetailPostResponse>() {
            @Override
            public void onError(BaseResponse response) {
                hideLoading();
                // The error dialog is skipped when getFragmentManager() is null, and the page then stays open.
                if (getFragmentManager() != null) {
                    // Closing this alert pops the page, so a failed load never leaves an empty
                    // detail screen behind.
                    AlertDialogBinder
                            .newBuilder()
                            .message(response.getMessage())
                            .build()
                            .setListener(() -> popPage())
                            .show(getFragmentManager(), "");
                }
            }

            @Override
            public void onSuccess(DetailPostResponse response) {
                hideLoading();
                // Copies into the existing object rather than assigning a new one, because the
                // adapter keeps the original reference.
                detailPost.setDetailPost(response.getDetailPost());
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                promptBookmark();
            }
        });
    }

    // Offers to save a post of review type 44 that is not bookmarked yet
    private void promptBookmark() {
        // Returns with no prompt for a null post, a null review type, or a review type whose text
        // form is anything other than "44".
        if (detailPost == null || detailPost.getReviewType() == null ||
                !"44".equals(detailPost.getReviewType().toString())) {
            return;
        }
        // Any flag value other than 1, such as 0, counts as not saved and brings up the
        // suggestion.
        if (detailPost.getWasBookmarked().longValue() != 1) {
            SuggestSavePostDialogBinder.newBuilder().build().setListener(new PairCallbackAdapter() {
                @Override
                public void onAccept() {
                    // Accepting while signed out shows the sign-in request instead; rejecting that
                    // shows the save-error alert and no bookmark is made.
                    if (TextUtils.isEmpty(VietApplication.getInstance().getDeviceId())) {
                        RequestSignInDialogImpl.builder().build().setListener(new PairCallbackAdapter() {
                            @Override
                            public void onReject() {
                                showSaveError();
                            }
                        }).show(getChildFragmentManager(), "");
                        return;
                    }
                    bookmarkPost();
                }
            }).show(getChildFragmentManager(), "");
        }
    }

    private void showSaveError() {
        AlertDialogBinder.newBuilder().message(getString(R.string.message_saved_event_error)).build().show(getChildFragmentManager(), "");
    }

    /**
     * The dialog gets the saved state (flag equal to 1) and the owner flag, and each listener
     * method maps the chosen option to an action in this fragment.
     */
    private void showPostOptions() {
        PostActionDialog2
                .newBuilder()
                .setSaved(detailPost.getWasBookmarked().longValue() == 1)
                .setOwner(detailPost.isOwner())
                .build()
                .setListener(new DealOptionsListener() {
                    @Override
                    public void onShareClick() {
                        Toast.makeText(getContext(), "TODO", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSaveClick() {
                        bookmarkPost();
                    }

                    @Override
                    public void onUnsaveClick() {
                        removeBookmark();
                    }

                    @Override
                    public void onEditClick() {
                        // The edit page gets this fragment as target with request code 118, so its
                        // result sets postEdited; the page is opened through handler after a 50 ms
                        // delay.
                        final Fragment pageRef =
                                CreatePostFragment.builder().build().setPost(detailPost);
                        pageRef.setTargetFragment(DealDetailFragment.this, 118);
                        handler.postDelayed(() -> onCancel(pageRef), 50L);
                    }

                    @Override
                    public void onDeleteClick() {
                        deleteRecord(dealId);
                    }

                    @Override
                    public void onReportClick() {
                        Toast.makeText(getContext(), "TODO", Toast.LENGTH_SHORT).show();
                    }
                })
                .show(getChildFragmentManager(), "");
    }

    /**
     * The flag is set to 1 and the list refreshed before the request; on error it goes back to 0
     * and the server message is toasted, on success setRefreshResult runs before the success
     * toast.
     */
    private void bookmarkPost() {
        detailPost.setWasBookmarked(1L);
        adapter.notifyDataSetChanged();
        ApiClient.getInstance().createBookmark(dealId, 14).enqueue(new ApiCallback<BaseResponse>() {
            @Override
            public void onError(BaseResponse response) {
                detailPost.setWasBookmarked(0L);
                adapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BaseResponse response) {
                setRefreshResult();
                Toast.makeText(getActivity(),
                        getString(R.string.message_saved_post_success),
                        Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    /**
     * Toggles the saved state: with flag 1 it calls deleteAttachment, otherwise savePost, then
     * flips the flag locally without waiting; for example, flag 0 calls savePost and leaves the
     * flag at 1. onMapLongTapped also ends here.
     */
    @Override
    public void onZoomIn() {
        if (detailPost.getWasBookmarked() == 1) {
            deleteAttachment(dealId);
        } else {
            savePost(dealId);
        }
        detailPost.setWasBookmarked(detailPost.getWasBookmarked() == 1 ? 0L : 1L);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onZoomOut() {
        // Nothing happens without a user id; the id is narrowed with intValue, which keeps only
        // its low 32 bits.
        Long userId = detailPost.getUserId();
        if (userId == null) {
            return;
        }
        showLoading();
        ApiClient.getInstance().getUserProfile(userId.intValue(), 0).enqueue(new ApiCallback<ProfileResponse>() {
            @Override
            public void onError(BaseResponse response) {
                hideLoading();
                AlertDialogBinder
                        .newBuilder()
                        .message(response.getMessage())
                        .build()
                        .show(getChildFragmentManager(), "");
            }

            @Override
            public void onSuccess(ProfileResponse response) {
                hideLoading();
                // The profile page built from the response is passed to onCancel, the same way
                // showDealDetail opens this page.
                onCancel(ProfileOtherArgsFragment
                        .builder()
                        .profile(response.getProfile())
                        .build());
            }
        });
    }

    @Override
    public void onCameraMoved() {
        // The post is added to the application cart before the dialog shows; accepting pops this
        // page when the host is already a CartBaseActivity, otherwise it starts the cart activity.
        VietApplication.getInstance().addToCart(detailPost);
        AddToCartSuccessDialogBinder.newBuilder().build().setListener(new PairCallbackAdapter() {
            @Override
            public void onAccept() {
                if (getActivity() instanceof CartBaseActivity) {
                    popPage();
                } else {
                    CartActivity_.builder(getContext()).start();
                }
            }
        }).show(getChildFragmentManager(), "");
    }

    @Override
    public void onMapTapped() {
        if (TextUtils.isEmpty(VietApplication.getInstance().getDeviceId())) {
            RequestSignInDialogImpl.builder().build().show(getChildFragmentManager(), "");
            return;
        }
        // Opens the message page for the poster in flPageContainer; the user id goes through
        // toString and parseInt, so it has to fit in an int.
        onConfirmWithValue(SendMessageWithArgsFragment
                        .builder()
                        .userId(Integer.parseInt(detailPost.getUserId().toString()))
                        .name(detailPost.getUserName())
                        .build(),
                R.id.flPageContainer, true, 1);
    }

    @Override
    public void onMapLongTapped() {
        onZoomIn();
    }

    /**
     * Calls moveItemUp for this deal and sets canRate to 0 locally, without waiting for any
     * result, then refreshes the list.
     */
    @Override
    public void onMapReady() {
        moveItemUp(dealId);
        detailPost.setCanRate(0L);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLocationPicked(double lat, double lng, String address) {
        openMapLocation(lat, lng, address);
    }

    @Override
    public void onAddressChanged(final String url) {
        String newUrl = url;
        // Add a scheme when the address has none
        if (!url.contains("http")) {
            newUrl = "http://" + url;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl)));
    }

    /**
     * Called from the wrapper's onViewChanged each time a view is bound; when a post id is already
     * set and no edit happened, it only refreshes the adapter instead of loading again.
     */
    @AfterViews
    void initViews() {
        setupToolbar();
        setupRecyclerView();
        if (detailPost.getId() == null || postEdited) {
            loadDetail();
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (postEdited && getTargetFragment() != null) {
            getTargetFragment().onActivityResult(117, Activity.RESULT_OK, new Intent());
        }
    }

    /**
     * Runs for request code 118, the code given to the edit page in onEditClick, and only records
     * the flag; the reload happens in initViews.
     */
    @OnActivityResult(118)
    void onPostEdited() {
        postEdited = true;
    }

    /**
     * Works like bookmarkPost in reverse: the flag goes to 0 first, the request carries the
     * "delete" action, and an error restores 1; success only calls setRefreshResult and shows no
     * toast.
     */
    public void removeBookmark() {
        detailPost.setWasBookmarked(0L);
        adapter.notifyDataSetChanged();
        ApiClient.getInstance().updateBookmark(dealId, 14, "delete").enqueue(new ApiCallback<BaseResponse>() {
            @Override
            public void onError(BaseResponse response) {
                detailPost.setWasBookmarked(1L);
                adapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BaseResponse response) {
                setRefreshResult();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The adapter is built before super.onCreate and gets savedInstanceState plus this
        // fragment as its listener; by this point the wrapper has already read dealId.
        adapter = new DealDetailAdapter(detailPost, savedInstanceState, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMapClosed() {
        if (TextUtils.isEmpty(VietApplication.getInstance().getDeviceId())) {
            RequestSignInDialogImpl.builder().build().show(getChildFragmentManager(), "");
            return;
        }
        // Only with a non-empty contact and showLocation equal to 1 is a callback that dials the
        // contact through ACTION_CALL passed to setCallPhoneListener; otherwise none is set.
        if (!TextUtils.isEmpty(detailPost.getJobContact()) && detailPost.getShowLocation() == 1) {
            setCallPhoneListener(() -> {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + detailPost.getJobContact()));
                        startActivity(intent);
                    }
            );
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The adapter writes its own state after the base class; onCreate hands that bundle back
        // through the adapter constructor.
        adapter.notifyStateSaved(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // After the base handling, low memory also runs the adapter's runMapActions.
        adapter.runMapActions();
    }
}
