/*
 * Last step of phone sign-up. It takes the name, phone and password passed as fragment arguments
 * and completes registration from a zip code or from the device's current location. With a zip
 * code, the user first picks one of the cities the lookup returns. When the sign-up call succeeds,
 * it signs in through the host SignInPhoneActivity with the same phone and password.
 */
package com.calsalia.viet.ui.welcome;

import android.location.Location;
import android.widget.EditText;
import android.widget.Toast;

import com.calsalia.viet.R;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.api.response.ZipCodeResponse;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.models.City;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.ui.dialog.SelectCityDialogImpl;
import com.calsalia.viet.util.LocationFinder;
import com.calsalia.viet.util.ValidationUtils;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_input_zip_code)
public class ZipCodeFragment extends BaseFragment {

    @ViewById(R.id.edtZipCode)
    EditText zipCodeEditText;
    @FragmentArg
    String firstName;
    @FragmentArg
    String phone;
    @FragmentArg
    String password;

    /**
     * Holds the last lookup's city list; the selection listener indexes into it.
     */
    private List<City> cities;

    /**
     * Sends either a city name and zip code with coordinates 0.0, 0.0, or coordinates alone with
     * the city and zip code null.
     */
    private void signUp(String cityName, String zipcode, Double latitude, Double longitude) {
        ApiClient.getInstance().signUp(firstName, phone, password, cityName, zipcode, latitude, longitude)
                .enqueue(new ApiCallback<BaseResponse>() {
                    @Override
                    public void onError(BaseResponse baseResponse) {
                        hideLoading();
                        // A Toast needs a context, so a detached fragment only hides the
                        // indicator.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // Success leads into the host's signIn with the stored phone and password;
                        // with any other host, nothing follows.
                        if (getActivity() instanceof SignInPhoneActivity) {
                            ((SignInPhoneActivity) getActivity()).signIn(phone, password);
                        }
                    }
                });
    }

    @Click(R.id.tvOk)
    void onZipCodeSubmitClicked() {
        // The text is sent untrimmed.
        final String zipCode = zipCodeEditText.getText().toString();
        // An entry that fails the check shows an alert through the child fragment manager, and no
        // request is made.
        if (!ValidationUtils.isNotEmpty(zipCode)) {
            AlertDialogBinder.newBuilder()
                    .message(getString(R.string.message_zip_code_invalid))
                    .build()
                    .show(getChildFragmentManager(), "");
        } else {
            showLoading();
            ApiClient.getInstance().lookupZipCode(zipCode)
                    .enqueue(new ApiCallback<ZipCodeResponse>() {
                        @Override
                        public void onError(BaseResponse baseResponse) {
                            // A lookup error hides the indicator and shows no message.
                            hideLoading();
                        }

                        @Override
                        public void onSuccess(ZipCodeResponse zipCodeResponse) {
                            hideLoading();

                            // A missing body or missing zip-code info ends here without a dialog.
                            if (zipCodeResponse == null || zipCodeResponse.getZipCodeInfo() == null) {
                                return;
                            }

                            // Stored in the field so the listener reads the same list that fills
                            // the dialog.
                            cities = zipCodeResponse.getZipCodeInfo().getCities();
                            SelectCityDialogImpl.builder()
                                    .build()
                                    .setCities(cities)
                                    .setListener(i -> {
                                        // i is a position in cities. Example: picking the second
                                        // entry gives i = 1 and signs up with that city's trimmed
                                        // name, the typed zip code and coordinates 0.0, 0.0.
                                        City city = cities.get(i);
                                        signUp(city.getCityName().trim(), zipCode, 0.0, 0.0);
                                    }).show(getChildFragmentManager(), "");
                        }
                    });
        }
    }

    @Click(R.id.tvUseCurrentLocation)
    void onUseCurrentLocationClicked() {
        showLoading();
        // The loading indicator stays until the callback fires; a null location hides it and does
        // nothing else.
        setLocationListener(new LocationFinder.LocationCallback() {
            @Override
            public void onLocationFound(Location location) {
                hideLoading();
                if (location != null) {
                    // Sign-up by location sends no city or zip code.
                    signUp(null, null, location.getLatitude(), location.getLongitude());
                }
            }
        });
    }
}
