/*
 * Checks the community tab as the app opens signed out. It looks for the tab's title, its events
 * link and the seeded posts, checks that the post button asks the user to sign in and that a post
 * opens its detail page, and checks that the festival chip filters the feed. Posts are seeded by a
 * user who signs out before the app starts.
 */
package com.calsalia.viet.ui.community;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.ui.Seed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommunityFeedTest {
    @Test
    public void homeOpensOnTheCommunityWithItsPostsAndPostButton() throws Exception {
        Seed.signIn("7145551401");
        Seed.post(61, "Lost cat on Bolsa");
        Seed.signOut();
        Device device = Device.start(null).settle(2000);
        device.find(device.activity().getString(R.string.toolbar_text_community));
        device.find(device.activity().getString(R.string.label_upcoming_events));

        // Taps the tab it is on, so the list shows when the first load raced the pager's first layout.
        device.click("tabCommunity");
        device.find("Lost cat on Bolsa");
        device.click("tvRight");
        // When signed out, the post button asks the user to sign in first.
        device.find(device.activity().getString(R.string.label_request_sign_in));
        // Dismissing the request leaves the feed, whose first row opens the post's detail page.
        device.click("btnLater").pick("recyclerCommunity", 0);
        device.find(device.activity().getString(R.string.toolbar_text_detail));
    }

    @Test
    public void theFestivalChipShowsOnlyPostsOfTheAppSearchQuery() throws Exception {
        Seed.signIn("7145551402");
        // Only this type 32 post is expected under the festival chip, not the type 48 one.
        Seed.post(32, "Tet Festival lion dance");
        Seed.post(48, "Garage sale tips");
        Seed.signOut();
        Device device = Device.start(null).settle(2000).click("tabCommunity");
        device.find("Garage sale tips");

        device.click("tvFilterSpecialized");
        device.find("Tet Festival lion dance");
        assertFalse(device.screen().contains("Garage sale tips"));
        // The picked chip shows as selected.
        assertTrue(device.find("tvFilterSpecialized").isSelected());

        device.click("tvFilterAll");
        device.find("Garage sale tips");
        assertTrue(device.find("tvFilterAll").isSelected());
    }
}
