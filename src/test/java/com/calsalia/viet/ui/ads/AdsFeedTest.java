/*
 * Robolectric tests of the ads tab that seed a signed-in number through Seed, start the app with
 * Device and check three things through view lookups and screen text: the first-visit dialog, the
 * posting menu behind tvRight, and removing an ad from its page. They also check that both dialogs
 * come back after a turn.
 */
package com.calsalia.viet.ui.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.ui.Seed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsFeedTest {
    @Test
    public void signedInThePostButtonOffersTheAdKinds() throws Exception {
        // Every seeding call runs before Device.start, so the seeded state is in place when the
        // app first loads.
        Seed.signIn("7145551301");
        Seed.remember("7145551301");
        Device device = Device.start(null).settle(2000).click("tabAds");
        assertEquals(device.activity().getString(R.string.dialog_first_visit_community_title),
                ((TextView) device.find("tvHeader")).getText().toString());
        // btnOk is clicked to get past the first-visit dialog checked above before tvRight can be
        // reached.
        device.click("btnOk");

        device.click("tvRight");
        // find serves as the assertion here; its result is not kept.
        device.find(device.activity().getString(R.string.dialog_text_posting));
    }

    @Test
    public void anAdDeletedFromItsPageLeavesTheList() throws Exception {
        Seed.signIn("7145551302");
        Seed.post(2, "Sofa for sale");
        Seed.post(3, "Bike for sale");
        Seed.remember("7145551302");
        Device device = Device.start(null).settle(2000).click("tabAds").click("btnOk");
        // Bike was seeded after Sofa, and the later steps show it sits in row 0: after that row is
        // removed, Sofa is still found and Bike is gone.
        device.find("Bike for sale");

        device.pick("recyclerAds", 0).click("imgRight");
        device.click(device.activity().getString(R.string.label_remove_post));
        device.find("Sofa for sale");
        assertFalse("the list is loaded again", device.screen().contains("Bike for sale"));
    }

    @Test
    public void aTurnWhileTheFirstAdsLoadOrThePostingMenuIsUnderWayShowsThemAgainOnTap() throws Exception {
        Seed.signIn("7145551303");
        Seed.remember("7145551303");
        Device device = Device.start(null).settle(2000);
        device.find("tabAds").performClick();
        device.turn().click("tabAds");
        assertEquals(device.activity().getString(R.string.dialog_first_visit_community_title),
                ((TextView) device.find("tvHeader")).getText().toString());
        device.click("btnOk");

        // The posting menu is opened and the turn follows straight away; the menu must be gone
        // afterwards and reopen on the next tvRight click.
        device.click("tvRight").turn();
        assertFalse("the posting menu closed", device.screen().contains(device.activity().getString(R.string.dialog_text_posting)));
        device.click("tvRight").find(device.activity().getString(R.string.dialog_text_posting));
    }
}
