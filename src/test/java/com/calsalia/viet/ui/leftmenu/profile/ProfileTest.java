/*
 * Tests the My profile page opened from the drawer and supplies helpers that EditProfileTest also
 * uses. The helpers open the page for a phone, read a text view, format a string resource and
 * fetch a user's profile from the server. Test data is set up through the app's calls before the
 * device starts. Each test then checks the page against both the screen and a server read.
 */
package com.calsalia.viet.ui.leftmenu.profile;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.response.BusinessDetailResponse;
import com.calsalia.viet.api.response.ProfileResponse;
import com.calsalia.viet.models.Profile;
import com.calsalia.viet.ui.Calls;
import com.calsalia.viet.ui.detail.Posts;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A tall screen, so the profile's business part shows under the user's details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ProfileTest {
    /**
     * Drawer position of My profile.
     */
    private static final int PROFILE = 0;

    /** Signs the user of this phone in (by the sign-in the device keeps) and opens My profile from the drawer. */
    static Device myProfile(String phone) {
        // Used both for phones signed up earlier in a test and for one never signed up, as in the
        // business test.
        Calls.storedSignIn("Vy", phone, Posts.PASSWORD);
        return Device.start(null).settle(2000).drawer().pick("recyclerDrawer", PROFILE).settle(500);
    }

    /**
     * Casts the found view to TextView, so it works for text views and subclasses such as
     * EditText.
     */
    static String shown(Device device, String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /**
     * Formats a string resource through the activity, with args filling its placeholders.
     */
    static String text(Device device, int id, Object... args) {
        return device.activity().getString(id, args);
    }

    static Profile onServer(long userId) {
        // Narrows the id to int and passes 0 as the second argument.
        return ((ProfileResponse) Calls.answer(Calls.api().getUserProfile((int) userId, 0))).getProfile();
    }

    @Test
    public void theProfileShowsTheUsersDetailsFromTheServerAndSavesWhatTheyWriteAboutThemselves() {
        long vy = Posts.signUp("Vy", "6575551601");
        // Vy posts once and Lan then votes it up, so Vy's page is expected to count one up vote.
        Posts.post(32, 0, "Lost cat", "Grey", null);
        Posts.signUp("Lan", "6575551602");
        Calls.answer(Calls.api().voteContent(String.valueOf(Posts.newestOf(vy).getId()), 14, "up"));
        Device device = myProfile("6575551601");

        assertEquals("Vy", shown(device, "tvName"));
        assertEquals(text(device, R.string.profile_text_format_up_votes, "1"), shown(device, "tvUpVotes"));
        // With no description yet, the page shows the placeholder text. Tapping it opens the
        // editor, and saving is checked both on screen and on the server.
        assertEquals(text(device, R.string.profile_text_description), shown(device, "tvDescription"));

        device.click("tvDescription").type("edtAboutMe", "I cook pho").click("tvRight").settle(500);
        assertEquals("I cook pho", shown(device, "tvDescription"));
        assertEquals("I cook pho", onServer(vy).getDescription());
    }

    @Test
    public void aBusinessIsAddedByAnInvitationCodeThenActivatedInTurnAndOpenedToEdit() {
        Device device = myProfile("6575551603");
        // An unknown code gives a toast and leaves the code field on screen. TETFEST is accepted
        // and leads to the business form.
        device.click("tvSeeMore").type("edtCode", "NOPE").click("btnConfirm");
        assertEquals("This invitation code is not valid", ShadowToast.getTextOfLatestToast());
        device.find("edtCode");

        device.type("edtCode", "TETFEST").click("btnConfirm").settle(500);
        device.type("edtBizName", "Pho Vy").type("edtState", "CA").type("edtZipCode", "92683").click("tvRight").settle(500);
        assertEquals("Pho Vy", shown(device, "tvMyBusinessProfile"));
        // A business made this way starts active, so the toggle offers to deactivate. Each tap
        // flips both the label and the server's active flag, 1 to 0 and back to 1.
        assertEquals("a new business is active", text(device, R.string.profile_text_deactivate), shown(device, "tvBizActivate"));

        // The business id comes from the owner's server profile, read once before toggling.
        long business = onServer(VietApplication.getInstance().getUser().getId()).getBusinessId();
        device.click("tvBizActivate").settle(500);
        assertEquals(text(device, R.string.profile_text_activate), shown(device, "tvBizActivate"));
        assertEquals(0L, (long) ((BusinessDetailResponse) Calls.answer(Calls.api().getBusinessDetail(business))).getBusinessDetail().getActive());
        device.click("tvBizActivate").settle(500);
        assertEquals(text(device, R.string.profile_text_deactivate), shown(device, "tvBizActivate"));
        assertEquals(1L, (long) ((BusinessDetailResponse) Calls.answer(Calls.api().getBusinessDetail(business))).getBusinessDetail().getActive());

        // The edit form shows the saved name, and going back keeps the name on the profile.
        device.click("tvBizEdit").settle(500);
        assertEquals("Pho Vy", shown(device, "edtBizName"));
        device.click("imgLeft").settle(500);
        assertEquals("Pho Vy", shown(device, "tvMyBusinessProfile"));
    }

    @Test
    public void theBusinessesTheUserWorkedAtAreListedAndLeavingOneTakesItOff() {
        Posts.signUp("Hoa", "6575551604");
        long bakery = Posts.business("Bakery Hoa", null, null);
        Posts.signUp("Lan", "6575551605");
        long pho = Posts.business("Pho Lan", null, null);
        long vy = Posts.signUp("Vy", "6575551606");
        // Both relations are made after Vy signs up. Worked and working are both expected in the
        // one worked list, bakery then pho.
        Calls.answer(Calls.api().updateBusinessRelation("worked", 0, bakery));
        Calls.answer(Calls.api().updateBusinessRelation("working", 0, pho));
        Device device = myProfile("6575551606");

        List<String> worked = List.of(text(device, R.string.profile_format_text_worked, "Bakery Hoa"),
                text(device, R.string.profile_format_text_worked, "Pho Lan"));
        assertEquals(worked, device.rows("recyclerWorked"));
        // Opening the description editor and coming back rebuilds the page, which must list the
        // same rows again.
        device.click("tvDescription").click("imgLeft");
        assertEquals("the page made again lists them too", worked, device.rows("recyclerWorked"));
        // Removing row 0 takes the bakery off, and the server is expected to keep only Pho Lan.
        device.clickIn("recyclerWorked", 0, "imgRemove").settle(500);
        assertEquals(List.of(text(device, R.string.profile_format_text_worked, "Pho Lan")), device.rows("recyclerWorked"));
        assertEquals("Pho Lan", onServer(vy).getWorkedBusinesses().get(0).getName());
        assertEquals(1, onServer(vy).getWorkedBusinesses().size());
    }
}
