/*
 * Robolectric tests of the deals tab, opened while signed out. They check that its first-visit
 * dialog shows once, that a post seeded with 8 is listed while one seeded with 13 is not, and that
 * row 0 opens the detail page.
 */
package com.calsalia.viet.ui.deals;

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
public class DealsFeedTest {
    @Test
    public void theDealsTabWelcomesOnceAndListsOnlyPromotions() throws Exception {
        Seed.signIn("7145551201");
        Seed.post(8, "Half price pho");
        Seed.post(13, "Waiter wanted");
        // signOut comes after seeding, so the tab is checked without a signed-in user.
        Seed.signOut();
        Device device = Device.start(null).settle(2000).click("tabDeals");

        assertEquals(device.activity().getString(R.string.dialog_first_visit_deal_title),
                ((TextView) device.find("tvHeader")).getText().toString());
        device.find(device.activity().getString(R.string.dialog_first_visit_deal_description));
        device.click("btnOk");
        device.find("Half price pho");
        assertFalse("a job is not a deal", device.screen().contains("Waiter wanted"));

        // The jobs tab shows its own dialog, dismissed with btnOk; on the return to deals no btnOk
        // is clicked and the deal description must be absent.
        device.click("tabJobs").click("btnOk").click("tabDeals");
        assertFalse(device.screen().contains(device.activity().getString(R.string.dialog_first_visit_deal_description)));
        device.pick("recyclerDeal", 0);
        device.find(device.activity().getString(R.string.toolbar_text_detail));
        device.find("Half price pho");
    }

    @Test
    public void aTurnWhileTheFirstDealsLoadIsUnderWayWelcomesOnTheNextVisit() {
        // Nothing is seeded, so this runs on a fresh, signed-out start.
        Device device = Device.start(null).settle(2000);
        device.find("tabDeals").performClick();
        device.turn().click("tabDeals");
        assertEquals(device.activity().getString(R.string.dialog_first_visit_deal_title),
                ((TextView) device.find("tvHeader")).getText().toString());
    }
}
