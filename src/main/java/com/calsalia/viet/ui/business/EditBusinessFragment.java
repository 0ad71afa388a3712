/*
 * Shows a form for creating or editing a business and sends it to the server. populateFields fills
 * the views from the passed BusinessDetail, resolving the category through the cached parent
 * categories and the state through the local states table. The category picker writes categoryId,
 * and the device location fills the address fields. Saving checks the name and state, then calls
 * createBusiness when an invitation code is present and updateBusiness otherwise. A successful
 * save sets businessUpdated, which finishWithResult turns into a RESULT_OK callback to the target
 * fragment.
 */
package com.calsalia.viet.ui.business;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.annotation.StringRes;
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

import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_edit_business)
public class EditBusinessFragment extends BaseFragment implements GoogleLocationHelper.LocationCallback {

    @FragmentArg
	BusinessDetail businessDetail;

    @FragmentArg
	String invitationCode;

    @ViewById(R.id.bizToolbar)
	AppToolbar toolbar;

    @ViewById(R.id.edtBizName)
    EditText bizNameEdit;

    @ViewById(R.id.pnlLogo)
    LinearLayout logoPanel;

    @ViewById(R.id.imgLogo)
    ImageView logoImage;

    @ViewById(R.id.edtPhone)
    EditText phoneEdit;

    @ViewById(R.id.tvSelectCat)
    TextView categoryText;

    @ViewById(R.id.tvSelectCurLoc)
    TextView currentLocationText;

    @ViewById(R.id.edtAddress)
    EditText addressEdit;

    @ViewById(R.id.edtCity)
    EditText cityEdit;

    @ViewById(R.id.edtState)
    EditText stateEdit;

    @ViewById(R.id.edtZipCode)
    EditText zipCodeEdit;

    @ViewById(R.id.edtPlaza)
    EditText plazaEdit;

    @ViewById(R.id.swOnlineOnly)
    Switch onlineOnlySwitch;

    @ViewById(R.id.edtWebsite)
    EditText websiteEdit;

    @ViewById(R.id.edtAbout)
    EditText aboutEdit;

    @org.androidannotations.annotations.App
    VietApplication appSession;

    @org.androidannotations.annotations.sharedpreferences.Pref
    AppPrefs languageManager;

    @Bean
    GoogleLocationHelper locationHelper;

    /**
     * Written by the location settings callback and read and cleared by onLocationResult on a
     * background thread, so it is volatile; it lets only requested fixes fill the form.
     */
    private volatile boolean locationRequested;

    /**
     * categoryId is "" when no parent category matches, and profileImageUrl is copied from the
     * detail and sent back unchanged on save.
     */
    private String profileImageUrl, categoryId;

    private ImageLoader imageLoader;

    /**
     * Set by a successful save and cleared by finishWithResult, so each save produces at most one
     * result for the target fragment.
     */
    private boolean businessUpdated;

    /**
     * Loaded in populateFields; selectCategory iterates it, so it must run after that.
     */
    private List<ParentCategoriesDB> parentCategories;

    @org.androidannotations.annotations.AfterViews
    void populateFields() {
        parentCategories = appSession.getParentCategories();
        imageLoader = new ImageLoader(logoImage, R.drawable.ic_business);

        setupToolbar();
        if (businessDetail != null) {
            bizNameEdit.setText(businessDetail.getName());
            profileImageUrl = businessDetail.getProfileImageUrl();
            imageLoader.load(profileImageUrl);
            phoneEdit.setText(businessDetail.getPhone());
            // A category already held in categoryId, such as one chosen in the picker, wins; if it
            // is null or empty the stored id is used, for example 12 becomes "12".
            selectCategory((String) org.apache.commons.lang3.StringUtils.defaultIfEmpty(categoryId, String.valueOf(businessDetail.getCategoryId())));
            addressEdit.setText(businessDetail.getAddress());
            cityEdit.setText(businessDetail.getCity());
            Long stateId = businessDetail.getStateId();
            // With no state id the lookup is skipped, and an unknown id leaves the state field
            // blank.
            StatesDB state = stateId == null ? null : getStatesDao().findStateById(stateId.intValue());
            stateEdit.setText(state != null ? state.getStateCode() : "");
            zipCodeEdit.setText(businessDetail.getZipcode());
            // A null onlineOnly counts as off.
            onlineOnlySwitch.setChecked(Boolean.TRUE.equals(businessDetail.getOnlineOnly()));
            websiteEdit.setText(businessDetail.getWebsite());
            aboutEdit.setText(businessDetail.getDescription());
        } else {
            businessDetail = new BusinessDetail();
        }
        // Registers this fragment so that location fixes reach onLocationResult.
        locationHelper.setCallback(this);
    }

    private StatesDao getStatesDao() {
        return VietDatabase.getInstance(getActivity()).statesDao();
    }

    private void setupToolbar() {
        setupBackKeyListener();
        toolbar.setLeftIcon(R.drawable.ic_back).setTitleText(getString(R.string.toolbar_text_edit_business))
                .setRightText(getString(R.string.toolbar_text_save))
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onLeftClick() {
                        // Back delivers any pending save result to the target before the page is
                        // popped.
                        finishWithResult();
                        popPage();
                    }

                    @Override
                    public void onRightTextClick() {
                        submitBusiness();
                    }
                });
    }

    @org.androidannotations.annotations.Click(R.id.tvSelectCat)
    void onCategoryClick() {
        showFragmentInContainer(CategorySelectFragmentInjected.builder()
                .build(), 233);
    }

    void selectCategory(String categoryId) {
        // a parent category holds a comma separated list of its child ids
        ParentCategoriesDB selectedItem = null;
        // Takes the first parent whose id list contains categoryId; for item id "3, 7,9" the split
        // gives {"3","7","9"}, so "7" matches while "79" does not.
        for (ParentCategoriesDB item : parentCategories) {
            TreeSet<String> childIDs = new TreeSet<>(Arrays.asList(org.apache.commons.lang3.StringUtils.trimToEmpty(item.getId())
                    .split("\\s*,\\s*")));
            if (childIDs.contains(categoryId)) {
                selectedItem = item;
                break;
            }
        }

        categoryText.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(),
                selectedItem != null ? R.color.defaultTextView : R.color.gray_bold));
        // With no match the stored id is cleared and the prompt is shown in gray instead of a
        // name.
        if (selectedItem == null) {
            this.categoryId = "";
            categoryText.setText(R.string.business_edit_category_select);
        } else {
            this.categoryId = categoryId;
            // The English name is shown only when the language preference is exactly "en"; any
            // other value shows the Vietnamese name.
            categoryText.setText("en".equals(languageManager.getLanguage()
                    .get()) ? selectedItem.getName() : selectedItem.getName_vi());
        }

    }
    @OnActivityResult(233)
    void onCategorySelected(int resultCode, @OnActivityResult.Extra("selectedCategory") String categoryId) {
        // Cancelling the picker keeps the previous category.
        // The picker answers a parent category's id, the list of its sub-category ids; the
        // business takes the first of them.
        if (resultCode == Activity.RESULT_OK)
            this.categoryId = org.apache.commons.lang3.StringUtils.substringBefore(categoryId, ",");
    }

    @org.androidannotations.annotations.Click(R.id.tvSelectCurLoc)
    void onLocationClick() {
        locationHelper.checkLocationSettings(result -> {
            // 0: location settings are satisfied, 6: the user has to resolve them
            switch (result.getStatus()
                    .getStatusCode()) {
                case 0:
                    // Stays false when the helper is not connected, so any fix that arrives later
                    // is ignored.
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

    // On the UI thread: the location is looked up in the background, which also tells its failures.
    @UiThread
    void showToast(@StringRes int resId) {
        Toast.makeText(getActivity(), getString(resId), Toast.LENGTH_SHORT)
                .show();
    }
    @Override
    @org.androidannotations.annotations.Background
    public void onLocationResult(String latitude, String longitude) {
        // Updates are stopped and the flag is cleared before geocoding, so fixes arriving
        // meanwhile are dropped and one request fills the form at most once.
        if (!locationRequested) {
            return;
        }
        locationHelper.removeLocationUpdates();
        locationRequested = false;
        try {
            Geocoder geocoder = new Geocoder(appSession, Locale.getDefault());
            // At most one address is asked for; a coordinate string that does not parse, or a
            // geocoder failure, lands in the catch below.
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
    @UiThread
    void applyAddress(Address address) {
        // only US address supported
        if (!"US".equals(address.getCountryCode())) {
            showToast(R.string.my_profile_edit_location_no_address);
            return;
        }
        // The house number and street are joined with a space, and empty parts are skipped: "12"
        // and "Main St" give "12 Main St", while a street alone gives "Main St".
        List<String> streetArgs = new ArrayList<>();
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(address.getSubThoroughfare())) {
            streetArgs.add(address.getSubThoroughfare());
        }
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(address.getThoroughfare())) {
            streetArgs.add(address.getThoroughfare());
        }
        addressEdit.setText(org.apache.commons.lang3.StringUtils.join(streetArgs, ' '));
        // The geocoder gives the state's full name, which is mapped to its code; a name that is
        // not in the table leaves the field blank.
        StatesDB state = getStatesDao().findStateByFullName(address.getAdminArea());
        stateEdit.setText(state == null ? "" : state.getStateCode());
        cityEdit.setText(address.getLocality());
        zipCodeEdit.setText(address.getPostalCode());
    }

    private void submitBusiness() {
        // Only the name is trimmed; every other field is sent exactly as typed.
        String businessName = org.apache.commons.lang3.StringUtils.trimToEmpty(bizNameEdit.getText()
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
        int valResId = 0;
        // Checks run in order: an empty name first, then a state code that must exist in the local
        // states table.
        if (businessName.isEmpty()) {
            valResId = R.string.business_edit_validation_name;
        } else {
            StatesDB state = getStatesDao().findStateByCode(stateCode);
            if (state != null) {
                boolean hasInvitationCode = org.apache.commons.lang3.StringUtils.isNotEmpty(invitationCode);
                showLoading();
                ResponseCallback<BusinessDetailResponse> callback = new ResponseCallback<BusinessDetailResponse>(getActivity()) {

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(BusinessDetailResponse response) {
                        businessUpdated = true;
                        if (hasInvitationCode) {
                            finishWithResult();
                            popPage();
                        } else {
                            showToast(R.string.business_edit_updated);
                        }
                    }
                };
                // With an invitation code a new business is created and the page closes on
                // success; otherwise the existing one is updated and a toast confirms it.
                if (hasInvitationCode) {
                    ApiClient.getApi()
                            .createBusiness(businessName, profileImageUrl, phone, categoryId, address, city, state.getId(),
                                    state.getCountryId(), zipCode, onlineOnly ? 1 : 0, website, about, invitationCode)
                            .enqueue(callback);
                } else {
                    ApiClient.getApi()
                            .updateBusiness(businessName, profileImageUrl, phone, categoryId, address, city, state.getId(),
                                    state.getCountryId(), zipCode, onlineOnly ? 1 : 0, website, about)
                            .enqueue(callback);
                }
                // A sent request returns here; the toast below is reached only when a check fails.
                return;
            } else {
                valResId = R.string.business_edit_validation_state;
            }
        }
        showToast(valResId);
    }
    @UiThread
    void finishWithResult() {
        if (businessUpdated) {
            // The flag is cleared before delivery, and even when there is no target, so repeated
            // calls deliver nothing more.
            businessUpdated = false;
            android.support.v4.app.Fragment targetFragment = getTargetFragment();
            if (targetFragment != null) {
                // The target receives its own request code with RESULT_OK and an empty intent.
                targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent());
            }
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // The helper connects here and disconnects in onStop(), keeping the pair balanced.
        locationHelper.connect();
    }

    @Override
    public void onStop() {
        // Disconnects before super.onStop, mirroring the connect in onStart.
        locationHelper.disconnectIfConnected();
        super.onStop();
    }
}
