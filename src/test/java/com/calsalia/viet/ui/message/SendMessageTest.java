/*
 * Drives the private-message screen from start to finish. A reader signed in on the device opens a
 * seeded post, attaches photos through the add-photo sheet and sends. The tests then check the
 * photo row, the sent box and the recipient's inbox. Each test seeds its users and post through
 * lansPost before the app starts, and gets its photo files from the per-test TemporaryFolder rule.
 */
package com.calsalia.viet.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.ui.Calls;
import com.calsalia.viet.ui.Seed;
import com.calsalia.viet.ui.detail.Posts;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Photos show in the message's photo row, which takes the native graphics to decode them. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class SendMessageTest {
    /**
     * Phones of the poster and the reader, used as sign-in ids by Posts.signUp, Calls.storedSignIn
     * and Seed.remember.
     */
    private static final String LAN = "6575551511", MINH = "6575551512";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes an 8x8 RGB PNG into the rule's folder, a real image that uploads; the second test
     * passes an empty folder.newFile() instead to get an upload that fails.
     */
    private File photo() throws IOException {
        File png = folder.newFile();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        return png;
    }

    /** Minh, signed in, opens Lan's post from the deals feed. */
    private static Device lansPost() {
        Posts.signUp("Lan", LAN);
        Posts.post(7, 0, "Com tam", "Broken rice", null);
        Calls.storedSignIn("Minh", MINH, Posts.PASSWORD);
        Device device = Device.start(null).settle(2000).click("tabDeals").settle(1000).pick("recyclerDeal", 0).settle(500);
        device.rows("recyclerDetailPost");
        return device;
    }

    private static String text(Device device, int id) {
        return device.activity().getString(id);
    }

    private static List<String> tab(Device device, String tabId) {
        return device.drawer().click(text(device, R.string.drawer_menu_my_inbox)).settle(1000).click(tabId).settle(500)
                .rows("recyclerMessages");
    }

    @Test
    public void aReaderSendsThePosterPhotosFromTheGalleryAndTheCameraAndTheMessageShowsInBothBoxes() throws IOException {
        Device device = lansPost().click("llSendPrivateMessage");
        // The gallery and camera entries both end in answer with a file, so one helper serves both
        // pickers.
        device.click("btnAddPhoto").click("tvChoosePhoto").answer(photo());
        device.click("btnAddPhoto").click("tvTakePhoto").answer(photo());
        // A photo row's text is empty when its upload went through and carries the upload-failed
        // label when it did not, so two good uploads read as two empty strings.
        assertEquals("both uploaded, none failed", List.of("", ""), device.rows("recyclerViewImage"));
        assertEquals(2, ((RecyclerView) device.find("recyclerViewImage")).getAdapter().getItemCount());

        device.type("edtReply", "Is it still on?").click("imgRight").settle(1000);
        // Closing the success dialog returns to the post, as finding its title confirms; imgLeft
        // then leaves the post before the drawer opens the inbox.
        device.click(text(device, R.string.send_message_text_success)).click("btnOk").settle(500);
        device.find("Com tam");
        List<String> sent = tab(device.click("imgLeft"), "radSendTo");
        assertEquals(1, sent.size());
        // The sent row begins with the recipient's first name, then the message text.
        assertTrue(sent.get(0), sent.get(0).startsWith("Lan Is it still on?"));

        // Seed.remember with the poster's phone comes before a fresh start, and the inbox tab is
        // read after it; the row is checked with contains rather than startsWith, so its layout is
        // not pinned down.
        Seed.remember(LAN);
        List<String> inbox = tab(Device.start(null).settle(2000), "radInbox");
        assertEquals(1, inbox.size());
        assertTrue(inbox.get(0), inbox.get(0).contains("Is it still on?"));
    }

    @Test
    public void aRemovedPhotoGoesAndOneTheServerRefusesSaysSoAndIsLeftOut() throws IOException {
        // Reaches the message form another way, through the poster's user header and its message
        // button rather than llSendPrivateMessage.
        Device device = lansPost().click("grpUser").settle(500).click("btnMessage");
        device.click("btnAddPhoto").click("tvChoosePhoto").answer(photo());
        // imgClose then btnDelete removes the photo; the adapter count, not the row texts, shows
        // it is gone.
        device.click("imgClose").click("btnDelete");
        assertEquals(0, ((RecyclerView) device.find("recyclerViewImage")).getAdapter().getItemCount());

        // An empty file gives an upload that fails: its row shows the failed label, and the
        // message still sends without it.
        device.click("btnAddPhoto").click("tvChoosePhoto").answer(folder.newFile());
        assertEquals(List.of(text(device, R.string.label_upload_failed)), device.rows("recyclerViewImage"));
        device.type("edtReply", "Hello Lan").click("imgRight").settle(1000);
        device.find(text(device, R.string.send_message_text_success));
    }
}
