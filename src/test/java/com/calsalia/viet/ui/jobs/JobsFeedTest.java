/*
 * Robolectric tests of the jobs tab, opened signed out. They check paging and refresh of
 * recyclerJobs, opening a post from row 0, and the drawer and sign-in prompt shown when not signed
 * in. They also check that the first-visit dialog still appears after a turn.
 */
package com.calsalia.viet.ui.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.ui.Seed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobsFeedTest {
    /**
     * Counts rows through the adapter's item count, not the views laid out, so it includes rows
     * scrolled off screen.
     */
    private static int rows(Device device) {
        return ((RecyclerView) device.find("recyclerJobs")).getAdapter().getItemCount();
    }

    @Test
    public void browsingJobsPagesRefreshesAndOpensAPost() throws Exception {
        Seed.signIn("7145551101");
        // i % 6 cycles 1..5,0, so the first argument runs 12..16,11 twice, e.g. i=6 gives 11 and
        // i=12 gives 11; twelve posts in all, while Community picnic uses 32 and is not expected
        // among them.
        for (int i = 1; i <= 12; i++) {
            Seed.post(11 + i % 6, "Cook job " + i);
        }
        Seed.post(32, "Community picnic");
        Seed.signOut();
        Device device = Device.start(null).settle(2000).click("tabJobs");

        String welcome = device.activity().getString(R.string.dialog_first_visit_job_description);
        assertEquals(device.activity().getString(R.string.dialog_first_visit_job_title),
                ((TextView) device.find("tvHeader")).getText().toString());
        device.find(welcome);
        device.click("btnOk");
        // Cook job 12, the last seeded, is found first, and row 0 opens it below.
        device.find("Cook job 12");
        // 10 rows of the 12 seeded means the first load stops short of the full set; scrolling
        // with -1 then must add more.
        assertEquals(10, rows(device));
        device.scroll("recyclerJobs", -1);
        assertTrue("the next page is added as the list scrolls", rows(device) > 10);

        // Scrolling back with 0 before pulling rfJobs, then the count must drop back to 10.
        device.scroll("recyclerJobs", 0).pull("rfJobs");
        assertEquals("a refresh starts again from the first page", 10, rows(device));
        assertFalse("the first-visit dialog shows once", device.screen().contains(welcome));

        device.pick("recyclerJobs", 0);
        device.find(device.activity().getString(R.string.toolbar_text_detail));
        device.find("Cook job 12");
    }

    @Test
    public void aRefreshAnsweredAfterAPostWasOpenedLeavesThePostShown() throws Exception {
        Seed.signIn("7145551102");
        Seed.post(11, "Cook job");
        Seed.signOut();
        Device device = Device.start(null).settle(2000).click("tabJobs").click("btnOk");

        // pullDown is followed at once by pick, so the post is opened before the refresh settles;
        // its detail must still show.
        device.pullDown("rfJobs").pick("recyclerJobs", 0);
        device.find(device.activity().getString(R.string.toolbar_text_detail));
        device.find("Cook job");
    }

    @Test
    public void signedOutTheMenuOpensTheDrawerAndPostingAsksToSignIn() {
        Device device = Device.start(null).settle(2000).click("tabJobs").click("btnOk");

        // imgLeft opens a menu offering to sign in, and back closes it before tvRight is tried.
        device.click("imgLeft");
        device.find(device.activity().getString(R.string.drawer_menu_sign_me_in));
        device.back();

        device.click("tvRight");
        device.find(device.activity().getString(R.string.label_request_sign_in));
        // Choosing btnLater on the sign-in request must not lead on to the posting menu.
        device.click("btnLater");
        assertFalse(device.screen().contains(device.activity().getString(R.string.dialog_text_posting)));
    }

    @Test
    public void aTurnWhileTheFirstJobsLoadIsUnderWayWelcomesOnTheNextVisit() {
        Device device = Device.start(null).settle(2000);
        device.find("tabJobs").performClick();
        device.turn().click("tabJobs");
        assertEquals(device.activity().getString(R.string.dialog_first_visit_job_title),
                ((TextView) device.find("tvHeader")).getText().toString());
    }
}
