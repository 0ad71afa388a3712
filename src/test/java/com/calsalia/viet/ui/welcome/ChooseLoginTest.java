/*
 * Covers the choose-login screen, reached from the splash's sign-up button. It tries Facebook
 * sign-in with an account set through the facebook.token and facebook.userId system properties and
 * without one, and it checks where the phone row leads. AccessToken keeps the current token in a
 * static field, so the After method clears both properties and that token, and one test's account
 * cannot carry into the next.
 */
package com.calsalia.viet.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calsalia.viet.Device;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.ui.home.HomeActivity_;
import com.calsalia.viet.util.AppPrefs;
import com.facebook.AccessToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChooseLoginTest {
    /**
     * EXTRA_IS_SHOW_CONTROL gives the splash its buttons to click; the instanceof check fails
     * early if sign-up does not open the choose-login screen.
     */
    private static Device chooseLogin() {
        Device device = Device.start(new Intent().putExtra(SplashActivity_.EXTRA_IS_SHOW_CONTROL, true)).settle(500)
                .click("btnSignUp");
        assertTrue(device.activity() instanceof ChooseLoginActivity_);
        return device;
    }

    @After
    public void forgetTheFacebookAccount() {
        System.clearProperty("facebook.token");
        System.clearProperty("facebook.userId");
        AccessToken.setCurrentAccessToken(null);
    }

    @Test
    public void continuingWithFacebookSignsInAndTheNextColdStartSignsInAgain() {
        System.setProperty("facebook.token", "fb-token-2");
        System.setProperty("facebook.userId", "fb-user-2");
        Device device = chooseLogin().click("rlFBSignUp").settle(1000);

        assertTrue(device.activity() instanceof HomeActivity_);
        VietApplication app = VietApplication.getInstance();
        String session = app.getDeviceId();
        assertFalse(session.isEmpty());
        // Login type 2 is what a Facebook sign-in stores; SplashTest seeds the same value to take
        // that path on start.
        assertEquals(2, (int) new AppPrefs(RuntimeEnvironment.getApplication()).getLoginType().get());

        assertTrue(Device.start(null).settle(1500).activity() instanceof HomeActivity_);
        assertFalse(app.getDeviceId().isEmpty());
        // A different session id after the cold start shows the app signed in through Facebook
        // again instead of keeping the old session.
        assertNotEquals(session, app.getDeviceId());
    }

    @Test
    public void withoutAFacebookAccountNothingSignsInAndThePhoneRowOpensPhoneSignIn() {
        // No facebook properties are set here, so the login button reports a cancel, the screen
        // stays put and no session exists.
        Device device = chooseLogin().click("rlFBSignUp").settle(500);
        assertTrue(device.activity() instanceof ChooseLoginActivity_);
        assertTrue(VietApplication.getInstance().getDeviceId().isEmpty());

        device.click("rlPhoneLogin");
        assertTrue(device.activity() instanceof SignInPhoneActivity_);
        device.find("edtFName");
    }
}
