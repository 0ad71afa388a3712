package com.calsalia.viet.ui.business;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.annotation.aq;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.client.ResponseCallback;
import com.calsalia.viet.api.response.BusinessDetailResponse;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.models.BusinessDetail;
import com.calsalia.viet.room.VietDatabase;
import com.calsalia.viet.room.dao.StatesDao;
import com.calsalia.viet.room.table.ParentCategoriesDB;
import com.calsalia.viet.room.table.StatesDB;
import com.calsalia.viet.util.AppPrefs;
import com.calsalia.viet.util.GoogleLocationHelper;
import com.calsalia.viet.util.ImageLoader;
import com.calsalia.viet.views.AppToolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import org.a.a.ab;
import org.a.a.au;
import org.a.a.bv;
import org.a.a.bw;
import org.a.a.h;
import org.a.a.r;

/**
 * Form for creating or editing a business. With an invitation code, saving creates a business;
 * without one, saving updates the existing business. Fields are prefilled only when businessDetail
 * is supplied.
 */
@r(a = R.layout.fragment_edit_business)
public class EditBusinessFragment extends BaseFragment implements GoogleLocationHelper.LocationCallback {

    @ab
	BusinessDetail businessDetail;

    @ab
	String invitationCode;

    @bw(a = R.id.bizToolbar)
	AppToolbar toolbar;

    @bw(a = R.id.edtBizName)
    EditText bizNameEdit;

    @bw(a = R.id.pnlLogo)
    LinearLayout logoPanel;

    @bw(a = R.id.imgLogo)
    ImageView logoImage;

    @bw(a = R.id.edtPhone)
    EditText phoneEdit;

    @bw(a = R.id.tvSelectCat)
    TextView categoryText;

    @bw(a = R.id.tvSelectCurLoc)
    TextView currentLocationText;

    @bw(a = R.id.edtAddress)
    EditText addressEdit;

    @bw(a = R.id.edtCity)
    EditText cityEdit;

    @bw(a = R.id.edtState)
    EditText stateEdit;

    @bw(a = R.id.edtZipCode)
    EditText zipCodeEdit;

    @bw(a = R.id.edtPlaza)
    EditText plazaEdit;

    @bw(a = R.id.swOnlineOnly)
    Switch onlineOnlySwitch;

    @bw(a = R.id.edtWebsite)
    EditText websiteEdit;

    @bw(a = R.id.edtAbout)
    EditText aboutEdit;

    @org.a.a.f_2
    VietApplication appSession;

    @org.a.a.b.h
    AppPrefs languageManager;

    @h
    GoogleLocationHelper locationHelper;

    /**
     * Set only when startIfConnected reports a start. onLocationResult ignores any fix while it is
     * false, so location updates the user did not ask for never overwrite the address fields.
     */
    private volatile boolean locationRequested;

    private String profileImageUrl, categoryId;

    private ImageLoader imageLoader;

    private boolean businessUpdated;

    private List<ParentCategoriesDB> parentCategories;

    @org.a.a.e_2
    void populateFields() {
        parentCategories = appSession.getParentCategories();
        imageLoader = new ImageLoader(logoImage, R.drawable.ic_business);

        setupToolbar();
        if (businessDetail != null) {
            bizNameEdit.setText(businessDetail.getName());
            profileImageUrl = businessDetail.getProfileImageUrl();
            imageLoader.load(profileImageUrl);
            phoneEdit.setText(businessDetail.getPhone());
            // onCategorySelected only stores the picked id and leaves the label alone. This call
            // is where the stored categoryId field is shown, next to the id already saved on the
            // business.
            selectCategory((String) org.b.a.a.z.m(categoryId, String.valueOf(businessDetail.getCategoryId())));
            addressEdit.setText(businessDetail.getAddress());
            cityEdit.setText(businessDetail.getCity());
            Long stateId = businessDetail.getStateId();
            // A missing state id skips the lookup, and an unknown state leaves the field empty.
            // submitBusiness then rejects the empty code until a valid one is entered.
            StatesDB state = stateId == null ? null : getStatesDao().findStateById(stateId.intValue());
            stateEdit.setText(state != null ? state.getStateCode() : "");
            zipCodeEdit.setText(businessDetail.getZipcode());
            // A null onlineOnly value counts as unchecked.
            onlineOnlySwitch.setChecked(Boolean.TRUE.equals(businessDetail.getOnlineOnly()));
            websiteEdit.setText(businessDetail.getWebsite());
            aboutEdit.setText(businessDetail.getDescription());
        } else {
            // Gives a new business a non-null object, so later code need not check for null.
            businessDetail = new BusinessDetail();
        }
        locationHelper.setCallback(this);
    }

    private StatesDao getStatesDao() {
        return VietDatabase.getInstance(v()).statesDao();
    }

    private void setupToolbar() {
        setupBackKeyListener();
        toolbar.setLeftIcon(R.drawable.ic_back).setTitle(b(R.string.toolbar_text_edit_business))
                .setRightText(b(R.string.toolbar_text_save))
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onLeftClick() {
                        // The result must be delivered before the page is popped. The target
                        // fragment gets RESULT_OK only if a save succeeded.
                        finishWithResult();
                        popPage();
                    }

                    @Override
                    public void onRightTextClick() {
                        submitBusiness();
                    }
                });
    }

    @org.a.a.l(a = R.id.tvSelectCat)
    void onCategoryClick() {
        // Request code 233 must match @au(a = 233) and the case in the subclass's
        // onActivityResult, or the picked category is dropped.
        showFragmentInContainer(CategorySelectFragmentInjected.initToolbar()
                .build(), 233);
    }

    /**
     * Finds the first parent category whose child list holds categoryId. The split trims spaces
     * around commas, so "3, 12 ,40" gives {"3","12","40"} and matches "12". With no match,
     * categoryId resets to "" and the placeholder is shown in gray.
     */
    void selectCategory(String categoryId) {
        // a parent category holds a comma separated list of its child ids
        ParentCategoriesDB selectedItem = null;
        for (ParentCategoriesDB item : parentCategories) {
            TreeSet<String> childIDs = new TreeSet<>(Arrays.asList(org.b.a.a.z.c(item.getId())
                    .split("\\s*,\\s*")));
            if (childIDs.contains(categoryId)) {
                selectedItem = item;
                break;
            }
        }

        categoryText.setTextColor(android.support.v4.content.c_2.c(u(),
                selectedItem != null ? R.color.defaultTextView : R.color.gray_bold));
        if (selectedItem == null) {
            this.categoryId = "";
            categoryText.setText(R.string.business_edit_category_select);
        } else {
            this.categoryId = categoryId;
            // English shows getName; every other language shows getName_vi.
            categoryText.setText("en".equals(languageManager.getLanguage()
                    .c()) ? selectedItem.getName() : selectedItem.getName_vi());
        }

    }
    @au(a = 233)
    void onCategorySelected(int resultCode, @au.a_2(a = "selectedCategory") String categoryId) {
        // Cancelling the picker keeps the previous category.
        if (resultCode == Activity.RESULT_OK)
            this.categoryId = categoryId;
    }

    @org.a.a.l(a = R.id.tvSelectCurLoc)
    void onLocationClick() {
        locationHelper.checkLocationSettings(result -> {
            // 0: location settings are satisfied, 6: the user has to resolve them
            switch (result.a()
                    .g()) {
                case 0:
                    // The flag is true only when updates really started. A disconnected helper
                    // leaves later results ignored.
                    locationRequested = locationHelper.startIfConnected();
                    break;
                case 6:
                    locationHelper.showResolutionDialog();
                    break;
                default:
                    showToast(R.string.my_profile_edit_location_retrieve_failed);
            }
        });
    }

    private void showToast(@aq int resId) {
        Toast.makeText(v(), b(resId), Toast.LENGTH_SHORT)
                .show();
    }
    @Override
    @org.a.a.g
    public void onLocationResult(String latitude, String longitude) {
        if (!locationRequested) {
            return;
        }
        // Updates stop and the flag clears before geocoding, so one request fills the form once,
        // even if more fixes arrive.
        locationHelper.removeLocationUpdates();
        locationRequested = false;
        try {
            Geocoder geocoder = new Geocoder(appSession, Locale.getDefault());
            // Asks for at most one address. Bad coordinate strings or geocoder failures land in
            // the catch and show the failure toast.
            List<Address> addresses = geocoder.getFromLocation(Double.parseDouble(latitude), Double.parseDouble(longitude),
                    1);
            if (addresses.isEmpty()) {
                showToast(R.string.my_profile_edit_location_no_address);
            } else {
                applyAddress(addresses.get(0));
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "Failed to retrive location", e);

            showToast(R.string.my_profile_edit_location_retrieve_failed);
        }
    }
    @bv
    void applyAddress(Address address) {
        // only US address supported
        if (!"US".equals(address.getCountryCode())) {
            showToast(R.string.my_profile_edit_location_no_address);
            return;
        }
        // The street number goes before the street name in the address line.
        List<String> streetArgs = new ArrayList<>();
        if (org.b.a.a.z.b(address.getSubThoroughfare())) {
            streetArgs.add(address.getSubThoroughfare());
        }
        if (org.b.a.a.z.b(address.getThoroughfare())) {
            streetArgs.add(address.getThoroughfare());
        }
        addressEdit.setText(org.b.a.a.z.a(streetArgs, ' '));
        // The state is matched by its full name. A name not in the local table leaves the field
        // empty, which fails the state check on save.
        StatesDB state = getStatesDao().findStateByFullName(address.getAdminArea());
        stateEdit.setText(state == null ? "" : state.getStateCode());
        cityEdit.setText(address.getLocality());
        zipCodeEdit.setText(address.getPostalCode());
    }

    /**
     * Validation checks the name first, then requires the state code to exist in the local states
     * table. Only one message is shown. The network call starts only when both checks pass.
     */
    private void submitBusiness() {
        String businessName = org.b.a.a.z.c(bizNameEdit.getText()
                .toString());
        String phone = phoneEdit.getText()
                .toString();
        String address = addressEdit.getText()
                .toString();
        String city = cityEdit.getText()
                .toString();
        String stateCode = stateEdit.getText()
                .toString();
        String zipCode = zipCodeEdit.getText()
                .toString();
        boolean onlineOnly = onlineOnlySwitch.isChecked();
        String website = websiteEdit.getText()
                .toString();
        String about = aboutEdit.getText()
                .toString();
        // Never shown as 0: every path either sets a message id or returns.
        int valResId = 0;
        if (businessName.isEmpty()) {
            valResId = R.string.business_edit_validation_name;
        } else {
            StatesDB state = getStatesDao().findStateByCode(stateCode);
            if (state != null) {
                boolean hasInvitationCode = org.b.a.a.z.b(invitationCode);
                // The matching hideLoading is in onComplete, which runs after either outcome.
                showLoading();
                ResponseCallback<BusinessDetailResponse> callback = new ResponseCallback<BusinessDetailResponse>(w()) {

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(BusinessDetailResponse response) {
                        // Remembered so that leaving the page later reports the change to the
                        // target fragment.
                        businessUpdated = true;
                        if (hasInvitationCode) {
                            finishWithResult();
                            popPage();
                        } else {
                            showToast(R.string.business_edit_updated);
                        }
                    }
                };
                // An invitation code selects create, which sends the code as well. Otherwise the
                // same fields go to update.
                if (hasInvitationCode) {
                    ApiClient.getApi()
                            .createBusiness(businessName, profileImageUrl, phone, categoryId, address, city, state.getId(),
                                    state.getCountryId(), zipCode, onlineOnly ? 1 : 0, website, about, invitationCode)
                            .a(callback);
                } else {
                    ApiClient.getApi()
                            .updateBusiness(businessName, profileImageUrl, phone, categoryId, address, city, state.getId(),
                                    state.getCountryId(), zipCode, onlineOnly ? 1 : 0, website, about)
                            .a(callback);
                }
                // Returns so the successful path skips the validation toast below.
                return;
            } else {
                valResId = R.string.business_edit_validation_state;
            }
        }
        showToast(valResId);
    }
    @bv
    void finishWithResult() {
        if (businessUpdated) {
            // Cleared first, so one save produces at most one result.
            businessUpdated = false;
            android.support.v4.app.m targetFragment = r();
            if (targetFragment != null) {
                // Calls the target directly with its own request code and an empty Intent. A
                // missing target gets nothing.
                targetFragment.onActivityResult(s(), Activity.RESULT_OK, new Intent());
            }
        }
    }
    @Override
    public void h() {
        super.h();
        // The helper connects here and disconnects in i(), keeping the pair balanced.
        locationHelper.connect();
    }

    @Override
    public void i() {
        locationHelper.disconnectIfConnected();
        super.i();
    }
}
