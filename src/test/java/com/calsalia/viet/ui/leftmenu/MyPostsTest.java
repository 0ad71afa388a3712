/*
 * Tests the signed-in user's own posts list, reached from the drawer's first row, My profile, then
 * tvMyPost: paging by ten, the save and upvote buttons on a row, opening a post, and the empty
 * list. myPosts stores a sign-in for the phone and walks that path.
 */
package com.calsalia.viet.ui.leftmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.ui.Calls;
import com.calsalia.viet.ui.detail.Posts;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyPostsTest {
    /** Signs the user of this phone in (by the sign-in the device keeps) and opens My posts from My profile. */
    private static Device myPosts(String phone) {
        Calls.storedSignIn("Vy", phone, Posts.PASSWORD);
        return Device.start(null).settle(2000).drawer().pick("recyclerDrawer", 0).settle(500).click("tvMyPost").settle(500);
    }

    @Test
    public void myPostsComeTenAPageAndARowSavesUpVotesAndOpensItsPost() {
        long vy = Posts.signUp("Vy", "6575551631");
        // Twelve posts are more than one page of ten.
        for (int i = 1; i <= 12; i++) {
            Posts.post(7, 0, "Deal " + i, "Offer " + i, null);
        }
        Device device = myPosts("6575551631");

        assertEquals(10, device.rows("recyclerMyPost").size());
        // Scrolling loads the second page, adding the last two posts for twelve rows, newest
        // first.
        device.scroll("recyclerMyPost", -1).settle(500);
        List<String> rows = device.rows("recyclerMyPost");
        assertEquals(12, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Deal 12"));
        // The trailing space keeps "Deal 1" from matching "Deal 10", "Deal 11" or "Deal 12".
        assertTrue(rows.get(11), rows.get(11).contains("Deal 1 "));

        // clickIn clicks a button inside row 0, which holds "Deal 12".
        device.clickIn("recyclerMyPost", 0, "imgDealFavorite").settle(500);
        assertEquals(List.of("Deal 12"), Posts.saved());
        device.clickIn("recyclerMyPost", 0, "imgDealFavorite").settle(500);
        assertEquals(List.of(), Posts.saved());

        device.clickIn("recyclerMyPost", 0, "imgDealUpVote").settle(500);
        assertEquals(1L, (long) Posts.newestOf(vy).getTotalLike());
        assertFalse("one vote a user", device.find("imgDealUpVote").isEnabled());

        // Row 1 holds "Deal 11".
        device.pick("recyclerMyPost", 1).settle(500);
        assertTrue(device.rows("recyclerDetailPost").get(0).contains("Deal 11"));
        device.back().settle(500);
        // Coming back reloads only the first page, 10 rows rather than the 12 shown before.
        assertEquals("back from the post, the list starts again from its first page", 10, device.rows("recyclerMyPost").size());
    }

    @Test
    public void withNoPostsTheListSaysThereIsNone() {
        Device device = myPosts("6575551632");
        assertEquals(device.activity().getString(R.string.label_no_result), ((TextView) device.find("tvNoResult")).getText().toString());
        // With no posts the list itself is hidden and the no-result label shows.
        assertEquals(View.GONE, device.activity().findViewById(R.id.recyclerMyPost).getVisibility());
    }
}
