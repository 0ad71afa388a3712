/*
 * Tests the deal post page end to end: each test seeds users, businesses and posts through Posts
 * and Calls, signs a reader in, opens a post from a feed, and checks the rows of
 * recyclerDetailPost and what clicks on them do. openNewestDeal opens the page and toFooter
 * scrolls to its footer before any footer click. withMeta reaches into the live fragment to give
 * the post deal meta the server does not send. Row indexes are positional, so a change in the
 * page's row types shifts the indexes 2, 3, 4 and 5 used below.
 */
package com.calsalia.viet.ui.detail.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.ui.Calls;
import com.calsalia.viet.ui.Seed;
import com.calsalia.viet.ui.cart.CartActivity_;
import com.calsalia.viet.ui.detail.Posts;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DealDetailTest {
    /**
     * The first row holds the poster, their place, the title and the text.
     */
    private static final int INFO = 0;

    /** Signs the viewer in (by the sign-in the device keeps) and opens the newest post of the deals feed. */
    private static Device openNewestDeal(String viewerPhone) {
        Calls.storedSignIn("Minh", viewerPhone, Posts.PASSWORD);
        // The post opened is row 0 of the deals feed, the newest one, so a test that posts twice
        // opens its second post.
        return Device.start(null).settle(2000).click("tabDeals").settle(1000).pick("recyclerDeal", 0).settle(500);
    }

    /** Reads every row of the post's page, which leaves it scrolled down to its footer. */
    private static Device toFooter(Device device) {
        // The returned rows are discarded; only the scrolling that reading them causes is wanted.
        device.rows("recyclerDetailPost");
        return device;
    }

    private static String text(Device device, int id, Object... args) {
        return device.activity().getString(id, args);
    }

    /**
     * Searches depth first through each fragment's child fragment manager, because the detail
     * fragment may sit nested inside another fragment; returns null when none is found.
     */
    private static DealDetailFragment page(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof DealDetailFragment) {
                return (DealDetailFragment) fragment;
            }
            // A null entry in the list is passed over instead of having its child manager read.
            DealDetailFragment found = fragment == null ? null : page(fragment.getChildFragmentManager().getFragments());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aPostShowsItsTextPhotosPosterAndTheirBusinessesPlaceOnAMap() throws ReflectiveOperationException {
        Posts.signUp("Lan", Posts.newPhone());
        Posts.business("Pho Lan", "pholan.example", "Best pho");
        // The two photo arguments add two photo rows, which with info, actions, place and footer
        // gives the six rows counted below.
        Posts.post(7, 1, "Pho deal", "Two bowls for one", null, Posts.photo(), Posts.photo());
        Device device = openNewestDeal(Posts.newPhone());

        List<String> rows = device.rows("recyclerDetailPost");
        assertEquals("info, two photos, actions, the poster's place, the footer", 6, rows.size());
        assertTrue(rows.get(INFO), rows.get(INFO).startsWith("Lan, Westminster Pho deal"));
        assertTrue(rows.get(INFO), rows.get(INFO).endsWith("Two bowls for one"));
        // The place row may begin with other text, so it is compared from the website label on:
        // label, website, then description.
        assertEquals(text(device, R.string.label_website) + " pholan.example Best pho",
                rows.get(4).substring(rows.get(4).indexOf(text(device, R.string.label_website))));
        assertEquals("a deal has no website button, only the message one",
                text(device, R.string.label_message), rows.get(5));

        // Scrolling to row 4 brings the place row, and with it the map view, on screen so it
        // counts as shown.
        device.scroll("recyclerDetailPost", 4);
        assertTrue("the poster's place shows on a map", device.find("mapBiz").isShown());
        device.marker(0);
    }

    @Test
    public void theWebsiteRowShowsThePostersOwnBusinesssWebsiteOrNothing() {
        Posts.signUp("Lan", Posts.newPhone());
        long lans = Posts.business("Pho Lan", "pholan.example", "Best pho");
        Posts.signUp("Hoa", Posts.newPhone());
        // Hoa posts on Lan's business but owns none, so the place row, index 2 here because there
        // are no photos, must not show the website label at all.
        Posts.postOn(lans, "Pho for the team");
        Device device = openNewestDeal(Posts.newPhone());

        String place = device.rows("recyclerDetailPost").get(2);
        assertFalse("Hoa has no business, so no website (nor an empty website row): " + place,
                place.contains(text(device, R.string.label_website)));
    }

    @Test
    public void aPostIsSavedUnsavedAndUpVotedFromItsPageAndItsOptions() {
        long lan = Posts.signUp("Lan", Posts.newPhone());
        Posts.post(7, 0, "Banh mi", "Fresh", null);
        // The save and vote buttons are in the footer, so the page is scrolled there before
        // clicking them.
        Device device = toFooter(openNewestDeal(Posts.newPhone()));

        device.click("tvFavorite").settle(500);
        assertTrue(device.find("tvFavorite").isSelected());
        assertEquals(List.of("Banh mi"), Posts.saved());
        device.click("tvFavorite").settle(500);
        assertFalse(device.find("tvFavorite").isSelected());
        assertEquals(List.of(), Posts.saved());

        // imgRight opens the post's options; a reader who is not the poster gets save but no edit,
        // and once saved the same menu offers unsave.
        device.click("imgRight");
        assertFalse("not the poster: no edit", device.screen().contains(text(device, R.string.label_edit_post)));
        device.click(text(device, R.string.dialog_select_post_action_save)).settle(500);
        assertEquals(List.of("Banh mi"), Posts.saved());
        device.click("imgRight").click(text(device, R.string.dialog_select_post_action_un_save)).settle(500);
        assertEquals(List.of(), Posts.saved());

        device.click("tvUpVotes").settle(500);
        // One upvote disables the button and raises the like count of Lan's newest post to 1.
        assertFalse("one vote a user", device.find("tvUpVotes").isEnabled());
        assertEquals(1L, (long) Posts.newestOf(lan).getTotalLike());
    }

    @Test
    public void thePosterEditsTheirPostFromItsOptionsAndDeletesItFromTheFeeds() {
        String phone = Posts.newPhone();
        Posts.signUp("Lan", phone);
        Calls.answer(Calls.api().submit(phone));
        Calls.answer(Calls.api().deleteItem(Device.server().codeFor(phone)));
        Posts.post(7, 0, "Pho deal", "Two bowls for one", null);
        Posts.post(7, 0, "Banh mi", "Fresh", null);
        // The poster opens their own newest post, "Banh mi", so the options offer edit and remove.
        Device device = openNewestDeal(phone);

        device.click("imgRight").click(text(device, R.string.label_edit_post)).settle(500);
        assertEquals("Banh mi", ((TextView) device.find("edtTitle")).getText().toString());
        assertEquals("Fresh", ((TextView) device.find("edtDescription")).getText().toString());
        // Saving the edit shows a dialog that btnOk dismisses before the page reloads the post.
        device.type("edtTitle", "Banh mi sale").click("btnPost").settle(1000).click("btnOk").settle(1000);
        assertTrue("the page reloads the edited post", device.rows("recyclerDetailPost").get(INFO).contains("Banh mi sale"));

        // Removing the post returns to the deals feed, where the older "Pho deal" is now first.
        device.click("imgRight").click(text(device, R.string.label_remove_post)).settle(1500);
        List<String> feed = device.rows("recyclerDeal");
        assertFalse(feed.toString(), feed.toString().contains("Banh mi sale"));
        assertTrue("the poster's other post is the newest now", feed.get(0).startsWith("Pho deal"));
    }

    @Test
    public void theReaderCallsThePosterAndSendsThemAMessageThenComesBackToThePost() {
        Posts.signUp("Lan", Posts.newPhone());
        Posts.business("Pho Lan", null, null);
        // The phone argument becomes the number the contact button offers to call.
        Posts.post(7, 1, "Com tam", "Broken rice", "7145554444");
        Device device = toFooter(openNewestDeal(Posts.newPhone()));

        assertEquals(text(device, R.string.deal_text_call_phone_formatted, "7145554444"),
                ((TextView) device.find("tvContact")).getText().toString());
        device.click("tvContact");
        // The last intent in device.outside is the one the contact click sent, a call to the
        // post's number.
        Intent call = device.outside.get(device.outside.size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:7145554444", call.getDataString());

        device.click("llSendPrivateMessage").find("Lan");
        // Sending with an empty reply first shows the validation message, which btnOk dismisses
        // before the reply is typed.
        device.click("imgRight").find(text(device, R.string.send_message_text_validation));
        device.click("btnOk").type("edtReply", "Is it still on?").click("imgRight").settle(1000);
        device.find(text(device, R.string.send_message_text_success));
        // Dismissing the success dialog returns to the post page, whose info row still shows the
        // post.
        device.click("btnOk").settle(500);
        assertTrue(device.rows("recyclerDetailPost").get(INFO).contains("Com tam"));
    }

    /** The server sends no deal "meta", so the test gives the post the one a shop's deal would have. */
    private static Device withMeta(Device device, String meta) {
        DealDetailFragment page = page(((FragmentActivity) device.activity()).getSupportFragmentManager().getFragments());
        page.detailPost.setMeta(meta);
        page.adapter.notifyDataSetChanged();
        return toFooter(device.settle(300));
    }

    @Test
    public void aShopsDealGoesIntoTheCartAndAReferralDealOpensTheShopsPage() {
        Posts.signUp("Lan", Posts.newPhone());
        Posts.post(7, 0, "Pho deal", "Two bowls for one", null);
        // Meta with product_type 1 turns the contact button into add to cart.
        Device device = withMeta(openNewestDeal(Posts.newPhone()), "{\"product_type\":1}");

        assertEquals(text(device, R.string.deal_text_add_to_cart), ((TextView) device.find("tvContact")).getText().toString());
        device.click("tvContact");
        // One click adds one item to the app's cart count, and tvCheckOut then opens the cart.
        assertEquals(1, VietApplication.getInstance().getCartCount());
        device.click("tvCheckOut");
        assertTrue(device.activity() instanceof CartActivity_);

        device.back();
        withMeta(device, "{\"product_type\":2,\"referal_link\":\"shop.example/pho\"}").click("tvContact");
        Intent shop = device.outside.get(device.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("http://shop.example/pho", shop.getDataString());
    }

    @Test
    public void signedOutTheOptionsMessageAndCallAskToSignInFirst() {
        Posts.signUp("Lan", Posts.newPhone());
        Posts.business("Pho Lan", null, null);
        Posts.post(7, 1, "Com tam", "Broken rice", "7145554444");
        Seed.signOut();
        // Seed.signOut leaves no session, so the page is opened as a guest.
        Device device = Device.start(null).settle(2000).click("tabDeals").settle(1000).pick("recyclerDeal", 0).settle(500);

        String signIn = text(device, R.string.label_request_sign_in);
        // Each of the three actions shows the sign-in request instead of acting; btnLater
        // dismisses it before the next, and no intent leaves the app.
        device.click("imgRight").find(signIn);
        toFooter(device.click("btnLater")).click("llSendPrivateMessage").find(signIn);
        device.click("btnLater").click("tvContact").find(signIn);
        assertTrue(device.outside.isEmpty());
    }

    @Test
    public void aPostDeletedSinceTheFeedLoadedTellsSoAndClosesItsPage() {
        String lanPhone = Posts.newPhone();
        long lan = Posts.signUp("Lan", lanPhone);
        Posts.post(7, 0, "Pho deal", "Two bowls for one", null);
        Calls.storedSignIn("Minh", Posts.newPhone(), Posts.PASSWORD);
        Device device = Device.start(null).settle(2000).click("tabDeals").settle(1000);
        // Keeps the reader's session id so it can be restored after signing in as Lan to delete
        // her post; the feed already loaded still lists that post.
        String reader = VietApplication.getInstance().getDeviceId();
        Posts.signIn(lanPhone);
        Posts.deleteNewest(lan);
        VietApplication.getInstance().setDeviceId(reader);

        // Opening the stale row shows the not-found message, and its OK closes the page back to
        // the feed.
        device.pick("recyclerDeal", 0).settle(500).find("Post not found");
        device.click("btnOk");
        device.find("recyclerDeal");
    }

    @Test
    public void aFeedRowSavesUnsavesAndUpVotesItsPost() {
        long lan = Posts.signUp("Lan", Posts.newPhone());
        Posts.post(7, 0, "Banh mi", "Fresh", null);
        Calls.storedSignIn("Minh", Posts.newPhone(), Posts.PASSWORD);
        Device device = Device.start(null).settle(2000).click("tabDeals").settle(1000);

        device.click("imgDealFavorite").settle(500);
        assertEquals(List.of("Banh mi"), Posts.saved());
        device.click("imgDealFavorite").settle(500);
        assertEquals(List.of(), Posts.saved());
        device.click("imgDealUpVote").settle(500);
        assertFalse(device.find("imgDealUpVote").isEnabled());
        assertEquals(1L, (long) Posts.newestOf(lan).getTotalLike());
        // En spaces are turned into plain spaces and the ends trimmed so the title and its like
        // count can be compared as plain text.
        String row = device.rows("recyclerDeal").get(0).replace('\u2002', ' ').trim();
        assertTrue("the title counts one like: " + row, row.startsWith("Banh mi  1"));
    }

    @Test
    public void anEventFromTheCommunityFeedOffersToBeSavedThenOpensFromTheSavedPosts() {
        Posts.signUp("Lan", Posts.newPhone());
        // This post is opened from the community feed rather than the deals feed.
        Posts.post(44, 0, "Tet fair", "Lion dances", null);
        Calls.storedSignIn("Minh", Posts.newPhone(), Posts.PASSWORD);
        Device device = Device.start(null).settle(2000).click("tabCommunity").settle(1000).pick("recyclerCommunity", 0).settle(500);

        // Opening the post first offers to save it; after tvYes the post is saved and row 3 holds
        // its save button.
        device.find(text(device, R.string.label_suggest_save_post));
        device.click("tvYes").settle(500);
        assertEquals(List.of("Tet fair"), Posts.saved());
        assertTrue("an event is saved with its own button", device.rows("recyclerDetailPost").get(3).startsWith(text(device, R.string.label_save)));

        // Reopened from Saved posts in the drawer, the post is already saved, so no offer appears.
        device.click("imgLeft").drawer().click(device.activity().getString(R.string.drawer_menu_saved_posts)).settle(1000);
        device.pick("recyclerSavedPosts", 0).settle(500);
        assertTrue(device.rows("recyclerDetailPost").get(INFO).contains("Tet fair"));
        assertFalse("saved already, no offer", device.screen().contains(text(device, R.string.label_suggest_save_post)));
    }
}
