/*
 * Opens pages from the drawer of a signed-in home screen and checks them: help center and special
 * appreciations with back to home, and settings where applying English restarts home. signedInHome
 * stores a sign-in for the phone and starts the app.
 */
package com.calsalia.viet.ui.leftmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.ui.Calls;
import com.calsalia.viet.ui.home.HomeActivity_;
import com.calsalia.viet.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawerPagesTest {
    /**
     * Row positions in the signed-in drawer: help is the seventh row, special appreciations the
     * eighth, settings the ninth.
     */
    private static final int HELP = 6, SPECIAL_APPRECIATIONS = 7, SETTINGS = 8;

    private static Device signedInHome(String phone) {
        Calls.storedSignIn("Vy", phone, "secret1");
        return Device.start(null).settle(2000);
    }

    @Test
    public void helpCenterAndSpecialAppreciationsOpenFromTheDrawerAndBackLeavesThem() {
        Device device = signedInHome("6575550151").drawer().pick("recyclerDrawer", HELP);
        device.find(device.activity().getString(R.string.toolbar_text_help_center));
        device.find(device.activity().getString(R.string.label_help_center));
        // Back leaves the page for home, which shows tabCommunity.
        device.back().find("tabCommunity");

        device.drawer().pick("recyclerDrawer", SPECIAL_APPRECIATIONS);
        device.find(device.activity().getString(R.string.drawer_menu_special_appreciations));
        device.find(device.activity().getString(R.string.label_special_appreciations));
        device.back().find("tabCommunity");
    }

    @Test
    public void settingsShowTheLanguageInUseAndApplyingAnotherRestartsHomeInIt() {
        Device device = signedInHome("6575550152").drawer().pick("recyclerDrawer", SETTINGS);
        // Vietnamese is the language in use at the start.
        assertTrue(((RadioButton) device.find("radVn")).isChecked());
        Activity vietnamese = device.activity();

        device.find("radEng").performClick();
        device.click("btnApply").settle(1000);
        // Applying makes a new home activity rather than reusing the old one, stores "en" in the
        // app prefs, and the tabs now read in English.
        assertNotSame(vietnamese, device.activity());
        assertTrue(device.activity() instanceof HomeActivity_);
        assertEquals("en", new AppPrefs(RuntimeEnvironment.getApplication()).getLanguage().get());
        device.find("Jobs");
    }
}
