/*
 * Checks the forgot-password page, reached from sign-in, with a phone the server knows and with
 * one it does not.
 */
package com.calsalia.viet.ui.welcome;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.calsalia.viet.Device;
import com.calsalia.viet.ui.Calls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    private static Device forgotPassword() {
        return Device.start(new Intent().putExtra(SplashActivity_.EXTRA_IS_SHOW_CONTROL, true)).settle(500)
                .click("btnSignIn").click("tvForgotPassword");
    }

    @Test
    public void aRegisteredPhoneIsSentAndBackReturnsToSignIn() {
        // Signs the phone up through the API first so the server knows it.
        Calls.answer(Calls.api().signUp("Mai", "6575550131", "secret1", null, null, null, null));
        Device device = forgotPassword().type("edtLoginId", "6575550131").click("btnForgotPassword").settle(1000);
        // One window root means no error dialog opened over the page. Split with limit -1 keeps
        // trailing empties, so the piece count minus one is the number of imgLeft tags: exactly
        // one, the page's own back button.
        assertEquals("no error shown", 1, device.roots().size());
        assertEquals("the page's own toolbar only", 1, device.screen().split("<imgLeft>", -1).length - 1);

        device.click("imgLeft");
        device.find("btnSignIn");
        device.find("edtPhone");
    }

    @Test
    public void anUnknownPhoneShowsTheServersMessage() {
        Device device = forgotPassword().type("edtLoginId", "6575550139").click("btnForgotPassword").settle(1000);
        device.find("This phone number is not registered");
    }
}
