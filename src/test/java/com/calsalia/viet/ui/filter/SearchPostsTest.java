/*
 * Tests post search opened by imgRight from a feed tab as a guest: search by keyword, the
 * no-result label, narrowing to a category, and narrowing by state then region. Seed makes all the
 * posts under one user and then signs out, so each search runs signed out.
 */
package com.calsalia.viet.ui.filter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.ui.Seed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchPostsTest {
    @Test
    public void theCommunitySearchFindsPostsByKeywordOrCategory() throws Exception {
        Seed.signIn("7145551601");
        Seed.post(32, "Where to buy banh mi?");
        Seed.post(61, "Banh mi recipe");
        // This post matches the keyword too, yet must stay out of the community search.
        Seed.post(11, "Banh mi shop cook");
        Seed.signOut();
        Device device = Device.start(null).settle(2000).click("tabCommunity").click("imgRight");

        device.type("edtSearch", "banh mi").submit("edtSearch");
        device.find("Banh mi recipe");
        assertTrue(device.screen().contains("Where to buy banh mi?"));
        assertFalse("jobs are not community posts", device.screen().contains("Banh mi shop cook"));

        // A keyword that matches nothing shows the no-result label.
        device.type("edtSearch", "no such dish").submit("edtSearch");
        device.find(device.activity().getString(R.string.label_no_result));

        // Picking the category lists that category's posts even though the last keyword matched
        // nothing, and leaves out the other matching post.
        device.click("Chia sẻ");
        device.find("Banh mi recipe");
        assertFalse("only the category's posts", device.screen().contains("Where to buy banh mi?"));
    }

    @Test
    public void aRegionPickedByStateNarrowsTheSearch() throws Exception {
        Seed.signIn("7145551602");
        // The two posts differ in the third argument, and only the first is expected under Orange
        // County.
        Seed.post(12, "Nail tech in Orange County", "5", null);
        Seed.post(12, "Nail tech in Los Angeles", "6", null);
        Seed.signOut();
        // The jobs tab shows a dialog first, dismissed by btnOk before the search opens.
        Device device = Device.start(null).settle(2000).click("tabJobs").click("btnOk").click("imgRight");
        device.type("edtSearch", "nail tech").submit("edtSearch");
        device.find("Nail tech in Los Angeles");

        // The location filter asks for a state, then a region; after Orange County only that post
        // stays on screen.
        device.click(device.activity().getString(R.string.toolbar_text_by_location));
        device.find(device.activity().getString(R.string.search_text_choose_location));
        device.click("California");
        device.find(device.activity().getString(R.string.search_text_choose_region));
        device.click("Orange County");

        device.find("Nail tech in Orange County");
        assertFalse(device.screen().contains("Nail tech in Los Angeles"));
    }
}
