/*
 * Shows the signed-in user's profile page: avatar, name, up-vote count, description, the
 * businesses the user worked at, the account confirmation state, and the user's own business with
 * edit and activate controls. initContent runs once the views are bound. It either binds a profile
 * it already holds or calls loadProfile, whose success callback stores or merges the answer and
 * then calls bindProfile. Edit pages and the business form are opened with request codes, and an
 * OK result from any of them reaches onEditResult, which reloads the profile. The worked list is
 * shared with WorkedBusinessAdapter, which reports remove taps back through onSizeChanged.
 */
package com.calsalia.viet.ui.leftmenu.profile;

import static android.app.Activity.RESULT_OK;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.client.ResponseCallback;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.api.response.BusinessDetailResponse;
import com.calsalia.viet.api.response.ProfileResponse;
import com.calsalia.viet.base.BaseActivity;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.PageSizeListener;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.models.Business;
import com.calsalia.viet.models.BusinessDetail;
import com.calsalia.viet.models.Profile;
import com.calsalia.viet.ui.business.BusinessFormBuilder;
import com.calsalia.viet.ui.dialog.AddBusinessDialogBinder;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.ui.dialog.EnterCodeDialog;
import com.calsalia.viet.ui.leftmenu.MyPostFragment;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.ItemView.DrawerMenuItem;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_profile)
@DrawerMenuItem(title = R.string.drawer_menu_my_profile, icon = R.drawable.ic_my_profile)
public class ProfileFragment extends BaseFragment implements PageSizeListener {

    /**
     * Request code shared by the profile editor and the about-me page; an OK result reloads the
     * profile.
     */
    private static final int REQUEST_EDIT_PROFILE = 1;

    /**
     * Request code for the business form; its result goes through onEditResult, so it reloads the
     * same way.
     */
    private static final int REQUEST_BUSINESS_FORM = 10191;

    /**
     * Application object that gives the current user's id and permission status.
     */
    @App
    VietApplication userSession;

    @ViewById(R.id.profileToolbar)
    AppToolbar toolbar;

    @ViewById(R.id.imgAvatar)
    ImageView avatarImage;

    @ViewById(R.id.tvName)
    TextView nameText;

    @ViewById(R.id.tvUpVotes)
    TextView upVotesText;

    @ViewById(R.id.tvDescription)
    TextView descriptionText;

    @ViewById(R.id.recyclerWorked)
    RecyclerView workedRecycler;

    @ViewById(R.id.tvConfirmWarning)
    TextView confirmWarningText;

    @ViewById(R.id.btnGoToConfirm)
    Button goToConfirmButton;

    @ViewById(R.id.tvSeeMore)
    TextView seeMoreText;

    @ViewById(R.id.tvMyBusinessProfile)
    TextView myBusinessProfileText;

    @ViewById(R.id.tvAddBizHint)
    TextView addBizHintText;

    @ViewById(R.id.pnlBizEdit)
    LinearLayout bizEditPanel;

    @ViewById(R.id.tvBizEdit)
    TextView bizEditText;

    @ViewById(R.id.tvBizActivate)
    TextView bizActivateText;

    /**
     * Null until the first load succeeds; later loads copy into this same object through
     * setProfile instead of replacing it.
     */
    private Profile profile;

    /**
     * Kept across reloads so that bindProfile can refresh the rows instead of building a new
     * adapter.
     */
    private WorkedBusinessAdapter workedAdapter;

    /**
     * Opens the business form in the page container under REQUEST_BUSINESS_FORM. Adding a business
     * passes a promo code and a null detail; editing passes the fetched BusinessDetail and a null
     * code.
     */
    private void openBusinessForm(String promoCode, BusinessDetail detail) {
        showFragmentInContainer(
                BusinessFormBuilder.builder()
                        .withInvitationCode(promoCode)
                        .withBusinessDetail(detail)
                        .build(), REQUEST_BUSINESS_FORM);
    }

    /**
     * Setup toolbar
     */
    private void setupToolbar() {
        setupBackKeyListener();
        toolbar.setLeftIcon(R.drawable.ic_back)
                .setTitleText(getString(R.string.toolbar_text_profile))
                .setRightIcon(R.drawable.bg_edit)
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onBackClick() {
                        popPage();
                    }

                    @Override
                    public void onEditClick() {
                        EditProfileFragment fragment = EditProfileFragmentBinding
                                .newBuilder()
                                .withProfile(profile)
                                .build();
                        // The target fragment lets the editor hand its result back here, where
                        // onEditResult reloads the profile.
                        fragment.setTargetFragment(ProfileFragment.this, REQUEST_EDIT_PROFILE);

                        onConfirmWithValue(fragment, R.id.flPageContainer, true, REQUEST_EDIT_PROFILE);
                    }
                });
    }

    /**
     * Returns if user has a business or not
     *
     * @return true if user has
     */
    private boolean hasBusiness() {
        // A null id and an id of 0 both count as having no business.
        Integer bizId = profile.getBusinessId();
        return bizId != null && bizId != 0;
    }

    private boolean isBusinessActive() {
        // Uses the same rule for the active flag: null or 0 means inactive, and any other value
        // means active.
        Integer active = profile.getBusinessActive();
        return (active != null && active != 0);
    }

    /**
     * Switches the business section between two states. With a business, the name and edit panel
     * show and the add hint and see-more link hide; without one, it is the reverse, and the name
     * text is set empty.
     */
    private void updateBusinessViews() {
        boolean hasBiz = hasBusiness();
        seeMoreText.setVisibility(hasBiz ? View.GONE : View.VISIBLE);

        String bizText = hasBiz ? profile.getBusinessName() : "";
        myBusinessProfileText.setText(bizText);

        addBizHintText.setVisibility(hasBiz ? View.GONE : View.VISIBLE);
        bizEditPanel.setVisibility(hasBiz ? View.VISIBLE : View.GONE);

        // The activate label is set only when a business exists, because the panel holding it is
        // hidden otherwise. It names the action a click will take: deactivate when the business is
        // active, activate when it is not.
        if (hasBiz) {
            bizActivateText.setText(isBusinessActive() ? R.string.profile_text_deactivate : R.string.profile_text_activate);
        }
    }

    /**
     * Bind profile data
     */
    private void bindProfile() {
        // Returns early until the first load finishes, so every view access below can assume a
        // profile is present.
        // Also while the page's view is gone (an answer that comes after the page was left); the
        // profile is bound when the view is made again.
        if (profile == null || getView() == null) return;

        // Show profile image
        com.bumptech.glide.Glide.with(this)
                .load(profile.getThumbProfileImage())
                .into(avatarImage);

        updateBusinessViews();

        // Name
        nameText.setText(profile.getName());

        // Up votes
        upVotesText.setText(getString(R.string.profile_text_format_up_votes, profile.getSharingUpvotes().toString()));

        // Description
        descriptionText.setText(TextUtils.isEmpty(profile.getDescription())
                ? getString(R.string.profile_text_description)
                : profile.getDescription());

        // Bind worked businesses
        if (profile.getWorkedBusinesses() != null && profile.getWorkedBusinesses().size() > 0) {
            // The adapter keeps a reference to the profile's list. loadProfile calls setProfile on
            // the existing object rather than replacing it, so notifyDataSetChanged sees the new
            // rows only if that list instance stays the same.
            // A list made again with the page's view gets a new adapter and layout manager.
            if (workedAdapter != null && workedRecycler.getAdapter() == workedAdapter) {
                workedAdapter.notifyDataSetChanged();
            } else {
                workedAdapter = new WorkedBusinessAdapter(profile.getWorkedBusinesses(), this);
                workedRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                workedRecycler.setAdapter(workedAdapter);
            }
        }

        // Account confirmed or not
        if (userSession.getUserPermission().getStatus() != 0) {
            confirmWarningText.setText(getString(R.string.profile_text_account_un_confirm_warning));
            goToConfirmButton.setVisibility(View.VISIBLE);
        } else {
            confirmWarningText.setText(getString(R.string.profile_text_account_confirmed));
            goToConfirmButton.setVisibility(View.GONE);
        }
    }

    /**
     * Load profile from server
     */
    private void loadProfile() {
        // The loading indicator shown here is hidden in both the success and the error callback.
        showLoading();
        ApiClient.getInstance().getUserProfile(userSession.getUser().getId(), 0).enqueue(new ApiCallback<ProfileResponse>() {
            @Override
            public void onSuccess(ProfileResponse object) {
                hideLoading();
                // The first answer becomes the profile; after that, setProfile updates the same
                // object in place.
                if (profile == null) {
                    profile = object.getProfile();
                } else {
                    profile.setProfile(object.getProfile());
                }
                bindProfile();
            }

            @Override
            public void onError(BaseResponse object) {
                hideLoading();
                // The fragment manager is null once this page is detached, so the error dialog is
                // skipped then.
                if (getFragmentManager() != null) {
                    AlertDialogBinder.newBuilder()
                            .message(object.getMessage())
                            .build()
                            .show(getFragmentManager(), "");
                }
            }
        });
    }

    @AfterViews
    void initContent() {
        setupToolbar();

        // When the view is made again, a profile kept from earlier is shown without a new request.
        if (profile != null) {
            bindProfile();
        } else {
            loadProfile();
        }
    }

    @Click(R.id.tvDescription)
    void onDescriptionClick() {
        // Does nothing until a profile is loaded, or when the host activity is not a BaseActivity.
        if (profile != null && getActivity() instanceof BaseActivity) {
            AboutMeFragment fragment = AboutMeFragmentBinding.newBuilder()
                    .withDescription(profile.getDescription())
                    .build();
            // Shares REQUEST_EDIT_PROFILE, so saving the description also reloads the profile.
            fragment.setTargetFragment(this, REQUEST_EDIT_PROFILE);
            onConfirmWithValue(fragment, R.id.flPageContainer, true, REQUEST_EDIT_PROFILE);
        }
    }

    @Click(R.id.tvMyPost)
    void onMyPostsClick() {
        if (profile == null) return;
        // The numeric user id is passed as text, so id 42 becomes "42".
        onCancel(MyPostFragment.newBuilder().withUserId(String.valueOf(profile.getId())).build());
    }

    @Click(R.id.btnGoToConfirm)
    void onGoToConfirmClick() {
        // Hands loadProfile over as the callback before the page options are shown.
        setDeleteCallback(this::loadProfile);
        showPageOptions();
    }

    @Click(R.id.tvBizActivate)
    void onToggleActiveClick() {
        // Reads the state before the request, then sends the opposite: 0 to deactivate, 1 to
        // activate. On success the local flag and the label flip to match. For example, when
        // active is true it sends 0, stores 0, and the label then reads activate.
        final boolean active = isBusinessActive();
        ApiClient.getInstance().activateBusiness(active ? 0 : 1)
                .enqueue(new ResponseCallback<BusinessDetailResponse>(getContext()) {
                    @Override
                    public void onResult(BusinessDetailResponse object) {
                        profile.setBusinessActive(!active ? 1 : 0);
                        bizActivateText.setText(active ? R.string.profile_text_activate : R.string.profile_text_deactivate);
                    }
                });
    }

    @Click(R.id.tvBizEdit)
    void onBusinessEditClick() {
        showLoading();
        // Widens the business id to long for the request. The fetched detail opens the form in
        // edit mode with no promo code. Loading is hidden in onFinish rather than in onResult.
        ApiClient.getInstance().getBusinessDetail((long) profile.getBusinessId()).enqueue(new ResponseCallback<BusinessDetailResponse>(getContext()) {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onResult(BusinessDetailResponse object) {
                openBusinessForm(null, object.getBusinessDetail());
            }
        });
    }

    @Click(R.id.tvSeeMore)
    void onAddBusinessClick() {
        EnterCodeDialog dialog = AddBusinessDialogBinder.newBuilder().build();
        // The dialog passes the entered code back as an Object, which is cast to String. The
        // dialog is closed before the form opens.
        dialog.setListener(promoCode -> {
            dialog.dismiss();
            openBusinessForm((String) promoCode, null);
        });
        dialog.show(getChildFragmentManager(), "AddBusinessDialog");
    }

    @OnActivityResult(REQUEST_BUSINESS_FORM)
    void onBusinessFormResult(int result) {
        // A saved business reuses the profile reload, which refreshes the business name and the
        // activate state.
        onEditResult(result);
    }

    @OnActivityResult(REQUEST_EDIT_PROFILE)
    void onEditResult(int result) {
        if (result == RESULT_OK) {
            // Reload profile
            loadProfile();
        }
    }

    /**
     * Called by the adapter when a row's remove icon is tapped, with that row's position. The
     * membership update is sent to the server, but neither callback does anything. The row leaves
     * the local list at once.
     */
    @Override
    public void onSizeChanged(int position) {
        Business business = profile.getWorkedBusinesses().get(position);
        ApiClient.getInstance().updateBusinessRelation("member", 0, business.getId()).enqueue(new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {

            }

            @Override
            public void onError(BaseResponse object) {

            }
        });
        // Removing from the profile's list also changes the adapter's data, since both hold the
        // same list. notifyItemRemoved then shifts every later row up by one.
        profile.getWorkedBusinesses().remove(position);
        workedAdapter.notifyItemRemoved(position);
    }
}
