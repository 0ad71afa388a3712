/*
 * Tests the saved posts list opened from the drawer's third row: posts show last saved first, and
 * unsaving one on its page takes it off. The save helper bookmarks a poster's newest post as
 * whoever is signed in at the call.
 */
package com.calsalia.viet.ui.leftmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calsalia.viet.Device;
import com.calsalia.viet.ui.Calls;
import com.calsalia.viet.ui.detail.Posts;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedPostsTest {
    private static final int SAVED_POSTS = 2;

    private static void save(long posterId) {
        // The post saved is the poster's newest at the time, so the same call saves a different
        // post once Lan has posted more.
        Calls.answer(Calls.api().createBookmark(String.valueOf(Posts.newestOf(posterId).getId()), 14));
    }

    @Test
    public void theSavedPostsShowLastSavedFirstAndUnsavingOneOnItsPageTakesItOff() {
        long lan = Posts.signUp("Lan", "6575551641");
        Posts.post(7, 0, "Pho deal", "Two bowls for one", null);
        Posts.signUp("Vy", "6575551642");
        // Vy saves "Pho deal" here; Lan then posts twice and Vy saves the newest, "Banh mi", so
        // "Com tam" is never saved.
        save(lan);
        Posts.signIn("6575551641");
        Posts.post(7, 0, "Com tam", "Broken rice", null);
        Posts.post(7, 0, "Banh mi", "Fresh", null);
        Posts.signIn("6575551642");
        save(lan);
        Calls.storedSignIn("Vy", "6575551642", Posts.PASSWORD);
        Device device = Device.start(null).settle(2000).drawer().pick("recyclerDrawer", SAVED_POSTS).settle(500);

        List<String> rows = device.rows("recyclerSavedPosts");
        assertEquals(rows.toString(), 2, rows.size());
        // Last saved first: "Banh mi" comes before "Pho deal".
        assertTrue(rows.get(0), rows.get(0).contains("Banh mi"));
        assertTrue(rows.get(1), rows.get(1).contains("Pho deal"));

        device.pick("recyclerSavedPosts", 0).settle(500);
        // Reading every row of the post's page leaves it scrolled down to its footer.
        device.rows("recyclerDetailPost");
        // tvFavorite in the footer unsaves the post; imgLeft returns to the list, which then holds
        // only "Pho deal".
        device.click("tvFavorite").settle(500).click("imgLeft").settle(500);
        rows = device.rows("recyclerSavedPosts");
        assertEquals(rows.toString(), 1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Pho deal"));
    }
}
