/*
 * Checks the inbox screen reached from the drawer: paging of received messages, the sent tab,
 * swiping between tabs, the reload under a loading dialog, and reopening. Each test seeds twelve
 * messages to Lan's id through the app's calls. It then starts the device remembering one of the
 * two phones and opens the inbox by the drawer entry's visible text. The recursive inbox helper
 * searches nested fragment managers for the page whose messageType is 0, so a test can flush that
 * page's child transactions itself.
 */
package com.calsalia.viet.ui.leftmenu.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioButton;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.ui.Calls;
import com.calsalia.viet.ui.Seed;
import com.calsalia.viet.ui.detail.Posts;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InboxTest {
    /**
     * Phones of the two users. The id returned for LAN's sign-up is the one the messages are
     * addressed to.
     */
    private static final String LAN = "6575551501", MINH = "6575551502";

    /**
     * Signs up Lan, then Minh, and posts twelve messages numbered 1 to 12 to Lan's id, so message
     * 12 is the newest. The posting happens after Minh's sign-up, and the sent-tab test relies on
     * Minh being the sender.
     */
    private static void twelveMessagesFromMinhToLan() {
        long lan = Posts.signUp("Lan", LAN);
        Posts.signUp("Minh", MINH);
        for (int i = 1; i <= 12; i++) {
            // The id is narrowed from long to int for postMessage. The other arguments are the
            // same for every message.
            Calls.answer(Calls.api().postMessage(0, (int) lan, "Hello " + i, 1, 1, 1, new ArrayList<>()));
        }
    }

    private static Device inboxOf(String phone) {
        // The phone is remembered before the device starts. The drawer entry is then clicked by
        // its string rather than by position.
        Seed.remember(phone);
        Device device = Device.start(null).settle(2000).drawer();
        return device.click(device.activity().getString(R.string.drawer_menu_my_inbox)).settle(1000);
    }

    /** The inbox tab's page. */
    private static MessageListFragment inbox(List<Fragment> fragments) {
        // Depth-first search: each fragment is tested first, then its child fragments. Null comes
        // back when nothing in the whole tree matches.
        for (Fragment fragment : fragments) {
            if (fragment instanceof MessageListFragment && ((MessageListFragment) fragment).messageType == 0) {
                return (MessageListFragment) fragment;
            }
            // The null check keeps a null entry in the list from being dereferenced when
            // recursing.
            MessageListFragment found = fragment == null ? null : inbox(fragment.getChildFragmentManager().getFragments());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theInboxShowsWhatOthersSentNewestFirstPageByPageAndAnEmptySentTabSaysSo() {
        twelveMessagesFromMinhToLan();
        Device device = inboxOf(LAN);

        List<String> rows = device.rows("recyclerMessages");
        // The first page holds ten of the twelve messages, and Hello 12 leads because the newest
        // comes first.
        assertEquals("the first page", 10, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Hello 12"));
        // After the scroll, the remaining two are expected at the end, 10 + 2 = 12, with Hello 1
        // last. The trailing space in "Hello 1 " keeps it from also matching Hello 10, 11 or 12.
        device.scroll("recyclerMessages", -1).settle(500);
        rows = device.rows("recyclerMessages");
        assertEquals("the next page follows at the end", 12, rows.size());
        assertTrue(rows.get(11), rows.get(11).contains("Hello 1 "));

        // Lan sent nothing, so the sent tab is expected to show the no-messages label.
        device.click("radSendTo").settle(500).find(device.activity().getString(R.string.label_no_messages));
    }

    @Test
    public void afterANextPageTheInboxTabReloadsTheFirstPageUnderTheLoadingDialog() {
        twelveMessagesFromMinhToLan();
        Device device = inboxOf(LAN).scroll("recyclerMessages", -1).settle(500);
        // The inbox page is looked up after the next page has loaded, so the reload that follows
        // starts from twelve rows.
        MessageListFragment inbox = inbox(((FragmentActivity) device.activity()).getSupportFragmentManager().getFragments());

        // The click goes straight to the view, and the inbox page's child transactions are flushed
        // by hand. This lets the window count be read before the device settles.
        device.find("radInbox").performClick();
        inbox.getChildFragmentManager().executePendingTransactions();
        // Two root windows are expected while loading: the activity's and the dialog's. After
        // settling, only one remains and the list is back to the ten-row first page.
        assertEquals("the loading dialog shows over the inbox", 2, device.roots().size());
        device.settle(500);
        assertEquals(1, device.roots().size());
        assertEquals(10, device.rows("recyclerMessages").size());
    }

    @Test
    public void swipingToTheSentTabChecksItAndListsWhatWasSent() {
        twelveMessagesFromMinhToLan();
        // Swiping the pager to page 1 must also check the sent radio button. Minh, the sender,
        // sees Hello 12 first.
        Device device = inboxOf(MINH).swipe("viewPagerInbox", 1).settle(500);
        assertTrue(((RadioButton) device.find("radSendTo")).isChecked());
        assertTrue(device.rows("recyclerMessages").get(0).contains("Hello 12"));
    }

    @Test
    public void theInboxOpensAgainFromTheDrawerAfterItWasClosed() {
        twelveMessagesFromMinhToLan();
        // Going back closes the inbox, and the second drawer click must open it again with a first
        // page of ten.
        Device device = inboxOf(LAN).back().drawer();
        device.click(device.activity().getString(R.string.drawer_menu_my_inbox)).settle(1000);
        assertEquals(10, device.rows("recyclerMessages").size());
    }
}
