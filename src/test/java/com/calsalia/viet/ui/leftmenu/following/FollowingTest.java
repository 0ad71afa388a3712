/*
 * Drives the app from sign-up through the drawer's following page, then checks the page's rows and
 * a round trip to a business page and back. Two users each create a business through the app's
 * calls, and a third user follows both, the bakery first and then the pho. The device then starts
 * signed in as that third user. The expected newest-first order therefore puts the pho row above
 * the bakery row.
 */
package com.calsalia.viet.ui.leftmenu.following;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.ui.Calls;
import com.calsalia.viet.ui.detail.Posts;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FollowingTest {
    /**
     * Position of the following entry in the drawer list, as passed to pick on recyclerDrawer.
     */
    private static final int FOLLOWING = 5;

    @Test
    public void theBusinessesTheUserFollowsShowNewestFirstAndARowOpensTheBusinessPageAndBack() {
        Posts.signUp("Hoa", "6575551651");
        long bakery = Posts.business("Bakery Hoa", null, "Bread");
        Posts.signUp("Lan", "6575551652");
        long pho = Posts.business("Pho Lan", null, "Best pho");
        Posts.signUp("Vy", "6575551653");
        // Both follows come after Vy's sign-up. The bakery is followed first, so the assertions
        // below can tell newest-first order from the order the follows were made.
        Calls.answer(Calls.api().followBusiness("id", bakery));
        Calls.answer(Calls.api().followBusiness("id", pho));
        Calls.storedSignIn("Vy", "6575551653", Posts.PASSWORD);
        Device device = Device.start(null).settle(2000).drawer().pick("recyclerDrawer", FOLLOWING).settle(500);

        device.find(device.activity().getString(R.string.toolbar_text_stores_following));
        List<String> rows = device.rows("recyclerFollowing");
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("Pho Lan Seattle"));
        assertTrue(rows.get(1), rows.get(1).startsWith("Bakery Hoa Seattle"));

        // Row index 1 is the bakery, given the order asserted above. Coming back through imgLeft
        // must show the same row texts, compared as whole lists.
        device.pick("recyclerFollowing", 1).settle(500);
        device.find("Bakery Hoa");
        device.click("imgLeft").settle(500);
        assertEquals("the list is kept for the way back", rows, device.rows("recyclerFollowing"));
    }
}
