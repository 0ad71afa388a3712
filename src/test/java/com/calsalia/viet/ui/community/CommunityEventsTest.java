/*
 * Checks the upcoming-events calendar on the community tab. Events are type 44 posts dated in the
 * current month, seeded by a user who signs out before the app starts. The month view lists them,
 * picking a day narrows the list to that day, and a day picked after the list has loaded more
 * still works.
 */
package com.calsalia.viet.ui.community;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.ui.Seed;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A tall screen, so the day's events show under the calendar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CommunityEventsTest {
    @Test
    public void theCalendarShowsTheMonthsEventsThenThePickedDays() throws Exception {
        // Days from 7 to 22 show once on the month's page, which also shows a few days of the
        // months around it.
        LocalDate thisMonth = LocalDate.now();
        Seed.signIn("7145551501");
        Seed.post(44, "Night market", null, thisMonth.withDayOfMonth(10));
        Seed.post(44, "Moon festival", null, thisMonth.withDayOfMonth(15));
        // A type 32 post with no date, so it must not show among the events.
        Seed.post(32, "Not an event");
        Seed.signOut();
        Device device = Device.start(null).settle(2000).click("tabCommunity");

        device.click("tvUpComingEvent");
        // The calendar's arrow shows that the calendar page is open.
        device.find("calendar_right_arrow");
        // An event's title starts with its icon, so the screen's text is searched.
        assertTrue(device.screen().contains("Night market"));
        assertTrue(device.screen().contains("Moon festival"));
        assertFalse(device.screen().contains("Not an event"));

        device.pickCell("10");
        // Picking day 10 keeps only that day's event.
        assertTrue(device.screen().contains("Night market"));
        assertFalse(device.screen().contains("Moon festival"));

        device.pickCell("20");
        // Day 20 has no event, so the no-result label shows.
        device.find(device.activity().getString(R.string.label_no_result));

        device.click("imgLeft");
        // Going back returns to the community tab with its events link.
        device.find("tvUpComingEvent");
    }

    @Test
    public void aDayPickedAfterTheMonthsNextPageShowsThatDaysEvents() throws Exception {
        LocalDate thisMonth = LocalDate.now();
        Seed.signIn("7145551502");
        // Eleven events on day 10 make the list long enough to scroll, and scrolling to its end
        // below loads more of the month.
        for (int i = 1; i <= 11; i++) {
            Seed.post(44, "Street fair " + i, null, thisMonth.withDayOfMonth(10));
        }
        Seed.post(44, "Moon festival", null, thisMonth.withDayOfMonth(15));
        Seed.signOut();
        Device device = Device.start(null).settle(2000).click("tabCommunity").click("tvUpComingEvent");
        device.scroll("recyclerCommunity", -1);

        // The picked day must replace the longer list with day 15's event.
        device.pickCell("15");
        assertTrue(device.screen().contains("Moon festival"));
    }
}
