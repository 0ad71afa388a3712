/*
 * Checks another user's profile as reached from a deal's page: the about text, the communities tab
 * listing the businesses they follow, the posts tab, and the message button. The shown helper
 * reads the text of a TextView found by id.
 */
package com.calsalia.viet.ui.detail.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.calsalia.viet.Device;
import com.calsalia.viet.ui.Calls;
import com.calsalia.viet.ui.detail.Posts;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileOtherTest {
    private static String shown(Device device, String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void thePostersProfileShowsAboutTheirCommunitiesAndPostsAndTakesAMessage() {
        Posts.signUp("Hoa", Posts.newPhone());
        long bakery = Posts.business("Bakery Hoa", null, "Bread");
        Posts.signUp("Lan", Posts.newPhone());
        Posts.business("Pho Lan", null, "Best pho");
        // Made after Lan signs up, this follow is expected to give her profile one community,
        // Bakery Hoa.
        Calls.answer(Calls.api().followBusiness("id", bakery));
        Posts.post(7, 0, "Pho deal", "Two bowls for one", null);
        Posts.post(7, 0, "Com tam", "Broken rice", null);
        Calls.storedSignIn("Minh", Posts.newPhone(), Posts.PASSWORD);
        Device device = Device.start(null).settle(2000).click("tabDeals").settle(1000).pick("recyclerDeal", 0).settle(500);

        // grpUser on the newest post opens its poster's profile, Lan's.
        device.click("grpUser").settle(500);
        assertEquals("Lan", shown(device, "tvName"));
        assertEquals("Westminster, CA", shown(device, "tvLocation"));
        // Lan wrote no about text, so the field shows her business's description instead.
        assertEquals("with no words of her own, her business's", "Best pho", shown(device, "tvAbout"));

        device.swipe("vwPager", 1).settle(500);
        List<String> communities = device.rows("recyclerView");
        assertEquals(1, communities.size());
        assertTrue(communities.get(0), communities.get(0).startsWith("Bakery Hoa"));

        device.swipe("vwPager", 2).settle(500);
        List<String> posts = device.rows("recyclerMyPost");
        // Posts list newest first, so "Pho deal", posted first, is at index 1.
        assertEquals(2, posts.size());
        assertTrue(posts.get(1), posts.get(1).contains("Pho deal"));
        device.pick("recyclerMyPost", 1).settle(500);
        assertTrue(device.rows("recyclerDetailPost").get(0).contains("Pho deal"));

        // imgLeft goes back from the post to the profile, whose message button opens a reply
        // addressed to Lan.
        device.click("imgLeft").click("btnMessage");
        device.find("edtReply");
        device.find("Lan");
    }
}
