/*
 * Robolectric tests of the change-password page reached from the profile. The first walks through
 * an empty submit, a mismatched confirmation, a wrong old password rejected by the server and a
 * valid change. It then checks that AppPrefs holds the new password, that the old one no longer
 * logs in, and that a later start is signed in. The second checks the stored password after a
 * turn.
 */
package com.calsalia.viet.ui.leftmenu.profile;

import static com.calsalia.viet.ui.leftmenu.profile.ProfileTest.myProfile;
import static com.calsalia.viet.ui.leftmenu.profile.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.ui.Calls;
import com.calsalia.viet.ui.Seed;
import com.calsalia.viet.ui.detail.Posts;
import com.calsalia.viet.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A tall screen, so the edit page's change-password button shows under its fields. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ChangePasswordTest {
    @Test
    public void theServerChecksTheOldPasswordAndTheNextStartSignsInWithTheNewOne() {
        Device device = myProfile("6575551621").click("imgRight").click("btnChangePassword");
        // Submitting with nothing typed must give the update error.
        device.click("btnChangePassword");
        device.find(text(device, R.string.message_password_update_error));
        device.click("btnOk");
        // newpass2 differs from newpass1, so the confirmation check fails first.
        device.type("edtOldPassword", "wrong1").type("edtNewPassword", "newpass1").type("edtConfirmPassword", "newpass2")
                .click("btnChangePassword");
        device.find(text(device, R.string.message_confirm_password_update_error));
        device.click("btnOk");
        device.type("edtConfirmPassword", "newpass1").click("btnChangePassword");
        // Text comes from the server, not a resource, since only the old password wrong1 is wrong
        // now.
        device.find("Your current password is not correct");
        device.click("btnOk");

        device.type("edtOldPassword", Posts.PASSWORD).click("btnChangePassword");
        device.find(text(device, R.string.message_change_password_successful));
        device.click("btnOk").find("edtFirstName");
        assertEquals("newpass1", new AppPrefs(VietApplication.getInstance()).getUserPassword().get());
        // Logging in through Calls with the old Posts.PASSWORD now answers Wrong password, showing
        // the change reached the server.
        assertEquals("Wrong password", Calls.answer(Calls.api().login("6575551621", Posts.PASSWORD, "", "client")));

        Seed.signOut();
        // After signOut a new start shows My profile in the drawer, so it signed in again with the
        // stored new password.
        Device.start(null).settle(2000).drawer().find(text(device, R.string.drawer_menu_my_profile));
        assertFalse(VietApplication.getInstance().getDeviceId().isEmpty());
    }

    @Test
    public void aChangeAnsweredAfterATurnStillStoresTheNewPassword() {
        Device device = myProfile("6575551622").click("imgRight").click("btnChangePassword");
        device.type("edtOldPassword", Posts.PASSWORD).type("edtNewPassword", "newpass1").type("edtConfirmPassword", "newpass1");
        // performClick then turn with no settle, so the answer arrives after the turn; AppPrefs
        // must still hold newpass1.
        device.find("btnChangePassword").performClick();
        device.turn();
        assertEquals("newpass1", new AppPrefs(VietApplication.getInstance()).getUserPassword().get());
    }
}
