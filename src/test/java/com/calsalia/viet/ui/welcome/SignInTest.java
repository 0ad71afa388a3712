/*
 * Phone sign-in from the splash. A registered user lands on home signed in and is signed in again
 * on a cold start. A wrong password, or an empty password field, keeps the sign-in page. Users are
 * made through Calls.api().signUp before the app starts.
 */
package com.calsalia.viet.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.ui.Calls;
import com.calsalia.viet.ui.home.HomeActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static Device splashWithControls() {
        return Device.start(new Intent().putExtra(SplashActivity_.EXTRA_IS_SHOW_CONTROL, true)).settle(500);
    }

    @Test
    public void signingInWithPhoneOpensHomeSignedInAndTheNextColdStartSignsInAgain() {
        Calls.answer(Calls.api().signUp("Lan", "6575550101", "secret1", null, null, null, null));
        Device device = splashWithControls().click("btnSignIn");
        assertTrue(device.activity() instanceof SignInPhoneActivity_);
        device.type("edtPhone", "6575550101").type("edtPassword", "secret1").click("btnSignIn").settle(1000);

        assertTrue(device.activity() instanceof HomeActivity_);
        VietApplication app = VietApplication.getInstance();
        String session = app.getDeviceId();
        assertFalse(session.isEmpty());
        // Home, a non-empty device id and a drawer offering My profile together show that the
        // sign-in took.
        device.drawer().find(device.activity().getString(R.string.drawer_menu_my_profile));

        Device again = Device.start(null).settle(1500);
        assertTrue(again.activity() instanceof HomeActivity_);
        // The cold start must sign in again rather than reuse the session, so a new session id is
        // expected, and the user record holds the first name given at sign-up.
        assertNotEquals("a new session from signing in again", session, app.getDeviceId());
        assertFalse(app.getDeviceId().isEmpty());
        assertEquals("Lan", app.getUser().getFirstName());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndAnEmptyFieldSendsNothing() {
        Calls.answer(Calls.api().signUp("Minh", "6575550102", "right1", null, null, null, null));
        Device device = splashWithControls().click("btnSignIn");

        device.type("edtPhone", "6575550102").click("btnSignIn").settle(500);
        // With no password typed nothing reaches the server, so no toast shows and ShadowToast
        // gives null.
        assertNull("nothing was sent", ShadowToast.getTextOfLatestToast());

        device.type("edtPassword", "wrong1").click("btnSignIn").settle(1000);
        // The toast carries the server's own text; the page that stays open and the empty device
        // id show the failed sign-in left no session.
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(device.activity() instanceof SignInPhoneActivity_);
        assertTrue(VietApplication.getInstance().getDeviceId().isEmpty());
    }
}
