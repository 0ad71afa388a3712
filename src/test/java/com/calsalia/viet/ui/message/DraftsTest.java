/*
 * Saves unfinished posts as drafts and checks three things: they come back from the drawer's
 * drafts list with their text and photos, they can be deleted, and they leave the list once
 * posted. A confirmed user opens the job form, fills it and saves a draft. The drafts list is then
 * read as row texts, and a fresh device start checks that a deletion is still in effect after the
 * screen is rebuilt.
 */
package com.calsalia.viet.ui.message;

import static com.calsalia.viet.ui.message.Posting.text;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.EditText;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DraftsTest {
    @Rule
    public final ExternalResource server = Posting.ownServer();

    /**
     * Reads an edit text's current text by view id.
     */
    private static String field(Device device, String id) {
        return ((EditText) device.find(id)).getText().toString();
    }

    @Test
    public void aDraftComesBackFromTheDrawerWithItsTextAndEveryPhotoAndCanBeDeleted() throws IOException {
        Posting.confirmedUser("Vy", "6575551407");
        Device device = Posting.jobForm().type("edtTitle", "Dishwasher").type("edtDescription", "Weekends");
        // Five camera photos, each in a different colour.
        for (int color : new int[] {Color.RED, Color.GREEN, Color.BLUE, Color.BLACK, Color.WHITE}) {
            device.click("imgAddPhoto").click("tvTakePhoto").answer(Posting.photo(color));
        }
        // imgClose is expected to bring up the delete confirmation. After btnDelete, four of the
        // five photos remain for the draft.
        device.click("imgClose").find(text(device, R.string.message_confirm_delete));
        device.click("btnDelete");
        assertEquals(4, Posting.photos(device));
        device.click("btnDraft");
        assertEquals(text(device, R.string.draft_saved_notify), ShadowToast.getTextOfLatestToast());

        // Drawer position 3 is the drafts list, where the draft is listed by its title.
        device.click("imgLeft").drawer().pick("recyclerDrawer", 3);
        assertEquals(Collections.singletonList("Dishwasher"), device.rows("recyclerDrafts"));
        device.click("Dishwasher").settle(500);
        assertEquals("Dishwasher", field(device, "edtTitle"));
        assertEquals("Weekends", field(device, "edtDescription"));
        // All four photos come back with the draft.
        assertEquals(4, Posting.photos(device));

        // imgRemove deletes the draft, and a new device start must also find the list empty.
        device.click("imgLeft").click("imgRemove");
        assertEquals(Collections.emptyList(), device.rows("recyclerDrafts"));
        assertEquals("gone from the store", Collections.emptyList(),
                Device.start(null).settle(2000).drawer().pick("recyclerDrawer", 3).rows("recyclerDrafts"));
    }

    @Test
    public void postingARestoredDraftRemovesItAndLeavesTheOthers() {
        Posting.confirmedUser("Nam", "6575551409");
        // First a job draft, then a category 1 draft, each saved and left with imgLeft. The list
        // shows the later one first.
        Device device = Posting.jobForm().type("edtTitle", "Waiter").click("btnDraft").click("imgLeft");
        device.click("tvRight").pick("recyclerCategory", 1).click("tvCurrentRegion").type("edtTitle", "Host").click("btnDraft").click("imgLeft");
        device.drawer().pick("recyclerDrawer", 3);
        assertEquals("newest first", Arrays.asList("Host", "Waiter"), device.rows("recyclerDrafts"));

        // Posting the restored Waiter draft, with the zip the submit needs, must leave only Host
        // listed.
        device.click("Waiter").settle(500).type("edtDescription", "Lunch shift").click("btnPost");
        device.type("edtZipCode", "92683").click("btnSubmit").settle(500).click("imgClose").settle(500);
        assertEquals(Collections.singletonList("Host"), device.rows("recyclerDrafts"));
    }
}
