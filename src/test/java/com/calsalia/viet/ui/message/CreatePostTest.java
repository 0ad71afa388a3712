/*
 * Posts a job, a question, an event and a review through the app's posting screens, then checks
 * what the server stored and what the feeds show. Each test first makes the poster through Posting
 * helpers, either a confirmed user or a business owner. It then walks the category picker, the
 * form and the submit step. Stored posts are read back through the app's calls, and the server
 * comes from a JUnit rule.
 */
package com.calsalia.viet.ui.message;

import static com.calsalia.viet.ui.message.Posting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.widget.RatingBar;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.response.PostsResponse;
import com.calsalia.viet.api.response.RegionResponse;
import com.calsalia.viet.models.Post;
import com.calsalia.viet.models.Region;
import com.calsalia.viet.ui.Calls;

import java.io.IOException;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreatePostTest {
    @Rule
    public final ExternalResource server = Posting.ownServer();

    /**
     * Reads page 1 of a user's posts, passing the id as a string.
     */
    private static List<Post> postsOf(long userId) {
        return ((PostsResponse) Calls.answer(Calls.api().getUserPosts(String.valueOf(userId), 1))).getPostHolder().getPosts();
    }

    @Test
    public void aJobPostSendsItsPhotosZipAndContactThenThanksAndShowsInTheJobsFeed() throws IOException {
        Posting.confirmedUser("Lan", "6575551401");
        Device device = Posting.jobForm();
        device.type("edtTitle", "Line cook").type("edtDescription", "Evenings on Bolsa Ave");
        // One red photo from the camera and one blue from the gallery, so the form counts two.
        device.click("imgAddPhoto").click("tvTakePhoto").answer(Posting.photo(Color.RED));
        device.click("imgAddPhoto").click("tvChoosePhoto").answer(Posting.photo(Color.BLUE));
        assertEquals(2, Posting.photos(device));

        // Submitting without a zip code shows the invalid-zip message. After OK, a zip and a
        // contact phone let the post go through.
        device.click("btnPost").click("btnSubmit");
        device.find(text(device, R.string.dialog_done_post_invalid_zipcode_msg));
        device.click("btnOk").type("edtZipCode", "92683").type("edtNumerToContact", "7145550199").click("btnSubmit").settle(500);
        device.find(text(device, R.string.label_thank_for_posting));

        device.click("imgClose").settle(500);
        // The new job leads the jobs feed, its row starting with the title and the city for zip
        // 92683.
        assertTrue(device.rows("recyclerJobs").get(0).startsWith("Line cook Westminster"));
        device.pick("recyclerJobs", 0).settle(500);
        List<String> detail = device.rows("recyclerDetailPost");
        // The contact row is the last one, index 5, and begins with the formatted phone.
        assertEquals("the post, its two photos, its actions, its contact", 6, detail.size());
        assertTrue(detail.get(5).startsWith(text(device, R.string.deal_text_call_phone_formatted, "7145550199")));
    }

    @Test
    public void aQuestionNeedsAQuestionMarkAndATextBeforeAnythingIsSent() {
        Posting.confirmedUser("Hoa", "6575551402");
        Device device = Posting.feed("tabCommunity").click("tvRight").pick("recyclerCategory", 1).click("tvCurrentRegion");
        device.type("edtTitle", "Best pho in town").type("edtDescription", "Near Bolsa Ave").click("btnPost");
        // A title without a question mark is refused first. With the mark added, an empty
        // description is refused next, and the empty list from the server shows neither attempt
        // sent a post.
        device.find(text(device, R.string.message_valid_post_type_question));

        device.click("btnOk").type("edtTitle", "Best pho in town?").type("edtDescription", "").click("btnPost");
        device.find(text(device, R.string.message_post_content_is_empty));
        long userId = VietApplication.getInstance().getUser().getId();
        assertTrue("nothing sent", postsOf(userId).isEmpty());

        device.click("btnOk").type("edtDescription", "Near Bolsa Ave").click("btnPost").settle(500);
        device.find(text(device, R.string.label_thank_for_posting));
        assertEquals("Best pho in town?", postsOf(userId).get(0).getTitle());
    }

    @Test
    public void anEventOfABusinessOwnerTakesTheBusinessAddressAnotherRegionAndADate() {
        Posting.owner("Tuan", "6575551403", "Pho Tuan");
        // Category 2 is chosen with the business shown, and a different region is picked by
        // clicking California, then Los Angeles County, each after a settle.
        Device device = Posting.feed("tabCommunity").click("tvRight").pick("recyclerCategory", 2).click("tvShowInfo").click("tvDifferentRegion").settle(500);
        device.click("California").settle(500).click("Los Angeles County").settle(500);

        device.click("imgEvent");
        // The date dialog is driven directly, and DatePicker months count from 0, so 0 is January,
        // as the day text found next shows.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2027, 0, 30);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        device.settle(300).find("Sat Jan 30");
        device.type("edtTitle", "Lion dance").type("edtDescription", "At noon").click("btnPost").settle(500);
        device.find(text(device, R.string.label_thank_for_posting));

        // Finds the region id by name among the regions from getRegions(5). The last match wins,
        // and the id stays null when no region has that name.
        String losAngeles = null;
        for (Region region : ((RegionResponse) Calls.answer(Calls.api().getRegions(5))).getRegionHolder().getRegions()) {
            if (region.getRegion().equals("Los Angeles County")) {
                losAngeles = String.valueOf(region.getId());
            }
        }
        // The search uses the region id and the picked day written month/day/year. The event is
        // expected first, with showBusiness set to 1.
        List<Post> found = ((PostsResponse) Calls.answer(Calls.api().getPosts(null, "44", null, null, losAngeles, "01/30/2027", 1)))
                .getPostHolder().getPosts();
        assertEquals("Lion dance", found.get(0).getTitle());
        assertEquals("shows the business address", 1, found.get(0).getShowBusiness());
    }

    @Test
    public void aReviewAsksForStarsThenTheBusinessShowsThem() {
        Posting.owner("Mai", "6575551404", "Pho Mai");
        // Drawer entry 1 is the page the review is posted from, and tvNo answers the prompt it
        // shows on arrival. Posting with category 2 then leads to the rating step.
        Device device = Device.start(null).settle(2000).drawer().pick("recyclerDrawer", 1).settle(500).click("tvNo");
        device.click("tvPost").pick("recyclerCategory", 2);
        device.type("edtTitle", "Great broth").type("edtDescription", "Came back twice").click("btnPost");

        ((RatingBar) device.find("ratingBar")).setRating(4);
        device.click("tvDone").settle(500);
        device.find(text(device, R.string.label_thank_for_posting));
        device.click("imgClose").settle(500);
        assertTrue(device.rows("recyclerDiscussions").get(0).contains("Great broth Came back twice"));

        // A fresh device start reaches the same drawer page to read the stored rating.
        Device next = Device.start(null).settle(2000).drawer().pick("recyclerDrawer", 1).settle(500);
        assertEquals("the next visit shows the stars", 4f, ((RatingBar) next.find("rating")).getRating(), 0f);
    }
}
