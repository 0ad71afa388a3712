/*
 * Tests a business page: its header and its About, Offers, Followers and Discussions tabs, asking
 * a question with a gallery photo and voting on it, the signed-out view, and the owner's page from
 * the drawer. Each test creates a business in sub-category 101. It opens the business either from
 * the restaurant list, where placing the device at the business makes it row 0, or from the
 * drawer. The address "9 Bellaire Blvd" and phone "7135550100" checked on About are the ones
 * Businesses.create gives every business.
 */
package com.calsalia.viet.ui.detail.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.api.response.DiscussionResponse;
import com.calsalia.viet.models.BusinessDetail;
import com.calsalia.viet.models.Discussion;
import com.calsalia.viet.ui.Calls;
import com.calsalia.viet.ui.business.Businesses;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** On a phone of common size, where the page's header, tabs, a tab's rows and the question bar fit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class BusinessPageTest {
    /**
     * Holds the picked photo file and removes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The page of the business, opened from its row as the nearest of the restaurants. */
    static Device openFromTheList(BusinessDetail business) {
        Businesses.standAt(business);
        // Sub-category 101 falls under "Nhà hàng", so the business appears in that list.
        Device device = Device.start(null).settle(2000).click("tabBusiness").click("Nhà hàng").settle(1000);
        return device.pick("recyclerBusiness", 0).settle(1000);
    }

    /**
     * Fills a formatted string resource with its arguments, as the page does for its labels.
     */
    private static String text(Activity activity, int id, Object... args) {
        return activity.getString(id, args);
    }

    @Test
    public void fromTheListThePageShowsTheBusinessAndItsAboutOffersAndFollowersTabs() {
        BusinessDetail business = Businesses.create("Bao", "5125550301", "Bun Bo Austin", "101", "78701");
        // The visitor is a different user from the owner who created the business.
        Calls.storedSignIn("Cuc", "5125550302", Businesses.PASSWORD);
        Device device = openFromTheList(business);
        Activity activity = device.activity();
        device.find("Bun Bo Austin");
        // A new business opens with no discussions.
        device.find(activity.getString(R.string.label_no_discussions));

        device.click("tvNo");
        // The follow control stays hidden for this signed-in visitor.
        assertEquals(View.GONE, device.activity().findViewById(R.id.imgFollow).getVisibility());

        device.click("tabAbout");
        device.find(text(activity, R.string.business_text_address_formatted, "9 Bellaire Blvd"));
        device.find(text(activity, R.string.business_text_phone_formatted, "7135550100"));

        device.click("tabOffers").settle(500);
        // Screen text containing "<btnOk>" would mean a dialog with an OK button was showing.
        assertFalse("no error was shown", device.screen().contains("<btnOk>"));

        device.click("tabFollowers").settle(500);
        // A new business has no followers.
        assertEquals(0, device.rows("recyclerFollowings").size());
    }

    /** Native graphics: the photo picked is shown, decoded from its file. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aQuestionNeedsAQuestionMarkAndGoesWithAGalleryPhotoToTheDiscussionsWhereItCanBeVoted() throws Exception {
        BusinessDetail business = Businesses.create("Dung", "5125550311", "Banh Cuon Austin", "101", "78201");
        Calls.storedSignIn("Em", "5125550312", Businesses.PASSWORD);
        Device device = openFromTheList(business).click("tvNo");

        device.type("edtComment", "Open on Sunday").click("tvShare");
        // Without a question mark, the question is refused with the question message.
        device.find(device.activity().getString(R.string.message_valid_post_type_question));
        device.click("btnOk");

        File photo = folder.newFile("menu.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 4×4 PNG is written so the picked photo can be decoded and shown.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The chooser's result is answered with the file, as if it had been picked from the
        // gallery.
        device.click("imgAddPhoto").click("tvChoosePhoto").answer(photo).settle(1000);
        device.type("edtComment", "Open on Sunday?").click("tvShare").settle(1000);

        List<String> rows = device.rows("recyclerDiscussions");
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Em") && rows.get(0).contains("Open on Sunday?"));
        // Read back from the server: the newest discussion has a thumbnail, which shows the photo
        // was sent with the question.
        Discussion asked = ((DiscussionResponse) Calls.answer(Calls.api().getBusinessDiscussions(business.getId(), 1)))
                .getDiscussionHolder().getDiscussions().get(0);
        assertFalse("the photo went with it", asked.getThumbPrimaryImage().isEmpty());

        device.click("tvUpVotes").settle(500);
        assertEquals("1", ((TextView) device.find("tvUpVotes")).getText().toString());
        // After voting, the count reads 1 and the button is disabled.
        assertFalse(device.find("tvUpVotes").isEnabled());
    }

    @Test
    public void signedOutThePageOpensOnAboutAndTheDiscussionsAskToSignIn() {
        BusinessDetail business = Businesses.create("Giang", "5125550321", "Com Tam Atlanta", "101", "30303");
        Device device = openFromTheList(business);
        device.find("Com Tam Atlanta");
        // When signed out, the page opens on About, so the address shows without picking its tab.
        device.find(text(device.activity(), R.string.business_text_address_formatted, "9 Bellaire Blvd"));

        device.click("tvNo").click("tabDiscussions");
        // The Discussions tab asks a signed-out user to sign in.
        device.find(device.activity().getString(R.string.label_request_sign_in));
    }

    @Test
    public void theDrawersMyBusinessOpensTheOwnersPageWhereAQuestionGoesToItsDiscussions() {
        Businesses.create("Hien", "5125550331", "Hu Tieu Denver", "101", "80204");
        // The owner signs in with the same phone and password used to create the business.
        Calls.storedSignIn("Hien", "5125550331", Businesses.PASSWORD);
        Device device = Device.start(null).settle(2000).drawer();
        device.click(device.activity().getString(R.string.drawer_menu_my_business)).settle(1000);
        device.find("Hu Tieu Denver");

        device.click("tvNo").type("edtComment", "Which noodle do you like?").click("tvShare").settle(1000);
        List<String> rows = device.rows("recyclerDiscussions");
        // The owner's question has a question mark, so it is accepted and becomes the only row.
        assertTrue(rows.toString(), rows.size() == 1 && rows.get(0).contains("Which noodle do you like?"));
    }
}
