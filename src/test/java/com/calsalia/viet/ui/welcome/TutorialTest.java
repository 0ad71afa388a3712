/*
 * Covers the tutorial pager opened from the splash: paging through stays in the tutorial until
 * skip, and swiping to page 3 opens home.
 */
package com.calsalia.viet.ui.welcome;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calsalia.viet.Device;
import com.calsalia.viet.ui.home.HomeActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    private static Device tutorial() {
        Device device = Device.start(new Intent().putExtra(SplashActivity_.EXTRA_IS_SHOW_CONTROL, true)).settle(500)
                .click("tvTutorial");
        assertTrue(device.activity() instanceof TutorialActivity_);
        return device;
    }

    @Test
    public void theTutorialPagesThroughAndSkipOpensHome() {
        // Pages 1 and 2 stay in the tutorial; page 3, as the other test shows, lies past the last
        // picture and leaves for home.
        Device device = tutorial().swipe("viewPagerTutorial", 1).swipe("viewPagerTutorial", 2);
        assertTrue(device.activity() instanceof TutorialActivity_);

        device.click("tvSkip").settle(500);
        assertTrue(device.activity() instanceof HomeActivity_);
    }

    @Test
    public void swipingPastTheLastPictureOpensHome() {
        Device device = tutorial().swipe("viewPagerTutorial", 3).settle(500);
        assertTrue(device.activity() instanceof HomeActivity_);
    }
}
