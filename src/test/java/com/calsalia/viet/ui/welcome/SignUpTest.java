/*
 * Phone sign-up, reached through the choose-login page. With a known location the user is signed
 * in at once. With location off, a zip code step looks up the city first. A phone already taken,
 * or an empty phone field, keeps the sign-up page.
 */
package com.calsalia.viet.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.ui.home.HomeActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private static Device signUpPage() {
        Device device = Device.start(new Intent().putExtra(SplashActivity_.EXTRA_IS_SHOW_CONTROL, true)).settle(500)
                .click("btnSignUp").click("rlPhoneLogin");
        assertTrue(device.activity() instanceof SignInPhoneActivity_);
        return device;
    }

    private static Device fillIn(Device device, String name, String phone) {
        // The password is fixed; only the name and phone vary between tests.
        return device.type("edtFName", name).type("edtPhone", phone).type("edtPassword", "secret1");
    }

    @Test
    public void signingUpWhereTheDeviceKnowsItsLocationSignsIn() {
        Device device = fillIn(signUpPage(), "Hoa", "6575550121").click("btnSignUp").settle(1000);

        assertTrue(device.activity() instanceof HomeActivity_);
        assertFalse(VietApplication.getInstance().getDeviceId().isEmpty());
        assertEquals("Hoa", VietApplication.getInstance().getUser().getFirstName());
    }

    @Test
    public void withLocationOffTheZipCodeStepLooksUpTheZipAndSignsUpInTheCityPicked() {
        // Turning location off before the start makes sign-up ask for a zip code instead of using
        // a position.
        Device.locationOff();
        Device device = fillIn(signUpPage(), "Tuan", "6575550122").click("btnSignUp");

        // tvOk with no zip typed shows the invalid-zip message, dismissed with btnOk, before a
        // real zip is entered.
        device.click("tvOk");
        device.find(device.activity().getString(R.string.message_zip_code_invalid));
        device.click("btnOk");

        // The Geocoder's getFromLocationName matches the text against zip codes first and cities
        // only if none match. The city found is listed, the first row is picked, and the user is
        // saved with that city and the typed zip.
        device.type("edtZipCode", "92844").click("tvOk").settle(500);
        device.find("Garden Grove");
        device.pick("recyclerItems", 0).settle(1000);
        assertTrue(device.activity() instanceof HomeActivity_);
        assertEquals("Garden Grove", VietApplication.getInstance().getUser().getCity());
        assertEquals("92844", VietApplication.getInstance().getUser().getZipcode());
    }

    @Test
    public void aPhoneAlreadySignedUpShowsTheServersMessageAndAnEmptyPhoneSendsNothing() {
        // The first sign-up registers the phone. A second sign-up page then tries an empty phone,
        // which stays put with nothing sent, and then the taken phone, which shows the server's
        // message.
        fillIn(signUpPage(), "Lan", "6575550123").click("btnSignUp").settle(1000);

        Device device = fillIn(signUpPage(), "Lan", "").click("btnSignUp").settle(500);
        assertTrue(device.activity() instanceof SignInPhoneActivity_);
        fillIn(device, "Lan", "6575550123").click("btnSignUp").settle(1000);
        assertEquals("This phone number is already registered", ShadowToast.getTextOfLatestToast());
        assertTrue(device.activity() instanceof SignInPhoneActivity_);
    }
}
