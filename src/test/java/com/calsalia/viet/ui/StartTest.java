/*
 * Checks the cold start. Without extras the splash screen shows after 500 ms, and 1500 ms later
 * home shows with its five tabs and the drawer's sign-in entry. With the show-control extra the
 * splash screen stays and shows its language, tutorial, sign-up and sign-in controls.
 */
package com.calsalia.viet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.ui.home.HomeActivity_;
import com.calsalia.viet.ui.welcome.SplashActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void coldStartWithoutSignInWaitsThenOpensHomeWithItsTabsAndDrawer() {
        Device device = Device.start(null).settle(500);
        assertTrue(device.activity() instanceof SplashActivity_);

        // Added to the first 500 ms, this gives the splash about two seconds in all before home is
        // expected.
        device.settle(1500);
        assertTrue(device.activity() instanceof HomeActivity_);
        for (String tab : new String[]{"tabDeals", "tabJobs", "tabBusiness", "tabAds", "tabCommunity"}) {
            device.find(tab);
        }
        device.drawer();
        // The drawer entry is looked up by its string resource text, so the check holds whatever
        // the display language.
        device.find(device.activity().getString(R.string.drawer_menu_sign_me_in));
    }

    @Test
    public void theShowControlsExtraShowsLanguageTutorialSignUpAndSignIn() {
        Device device = Device.start(new Intent().putExtra(SplashActivity_.EXTRA_IS_SHOW_CONTROL, true)).settle(2000);
        assertTrue(device.activity() instanceof SplashActivity_);
        for (String control : new String[]{"radGroupLanguage", "radEng", "radVn", "btnSignUp", "btnSignIn", "tvTutorial"}) {
            // The control's name is the assertion message, so a failure says which control was not
            // visible.
            assertEquals(control, View.VISIBLE, device.find(control).getVisibility());
        }
    }
}
