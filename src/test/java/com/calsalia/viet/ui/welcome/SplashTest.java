/*
 * Covers three ways the splash can go. A stored Facebook login type signs in through the current
 * AccessToken. A stored phone sign-in that the server refuses still opens home, signed out. The
 * language radio restarts the splash in the chosen language. Prefs are written before Device.start
 * so the splash reads them as it starts; the After method clears the Facebook properties and the
 * static token.
 */
package com.calsalia.viet.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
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
public class SplashTest {
    private final AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());

    @After
    public void forgetTheFacebookAccount() {
        System.clearProperty("facebook.token");
        System.clearProperty("facebook.userId");
        AccessToken.setCurrentAccessToken(null);
    }

    @Test
    public void aStoredFacebookSignInSignsInAgainThroughFacebook() {
        System.setProperty("facebook.token", "fb-token-1");
        System.setProperty("facebook.userId", "fb-user-1");
        // Login type 2 sends the splash down the Facebook path; AccessToken.getCurrentAccessToken
        // builds the token from the system properties when none is held.
        prefs.getLoginType().put(2);

        Device device = Device.start(null).settle(1500);
        assertTrue(device.activity() instanceof HomeActivity_);
        assertFalse(VietApplication.getInstance().getDeviceId().isEmpty());
        device.drawer().find(device.activity().getString(R.string.drawer_menu_my_profile));
    }

    @Test
    public void aFailedSignInOpensHomeSignedOut() {
        // Type 1 with a phone and password the server never registered makes sign-in fail. The old
        // session id must not survive, so the device id is empty and the drawer offers sign-me-in.
        prefs.getLoginType().put(1);
        prefs.getUserId().put("6575550110");
        prefs.getUserPassword().put("never-registered");
        prefs.getSessionId().put("an-old-session");

        Device device = Device.start(null).settle(1500);
        assertTrue(device.activity() instanceof HomeActivity_);
        assertEquals("", VietApplication.getInstance().getDeviceId());
        device.drawer().find(device.activity().getString(R.string.drawer_menu_sign_me_in));
    }

    @Test
    public void choosingALanguageRestartsTheSplashInIt() {
        Device device = Device.start(new Intent().putExtra(SplashActivity_.EXTRA_IS_SHOW_CONTROL, true)).settle(500);
        Activity vietnamese = device.activity();
        // The default language here is Vietnamese, as the sign-up label shows.
        assertEquals("Đăng ký", ((TextView) device.find("btnSignUp")).getText().toString());

        // assertNotSame proves a new activity replaced the old one; the stored language and the
        // relabelled button show the switch to English.
        device.find("radEng").performClick();
        device.settle(300);
        assertNotSame(vietnamese, device.activity());
        assertEquals("en", prefs.getLanguage().get());
        assertEquals("Sign up", ((TextView) device.find("btnSignUp")).getText().toString());
        device.find("btnSignIn");
    }
}
