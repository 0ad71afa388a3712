/*
 * Edits an existing job post from its detail page and checks the form, its validation and where
 * the change shows. The post is created directly through the app's calls. A red PNG is uploaded,
 * and the returned file name is attached to createPost, with the calls made as the given phone and
 * reset afterwards. The device then opens the post from the jobs feed, edits it through the
 * actions menu, and checks the detail rows and the feed.
 */
package com.calsalia.viet.ui.message;

import static com.calsalia.viet.ui.message.Posting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.EditText;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.api.response.UploadImageResponse;
import com.calsalia.viet.ui.Calls;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPostTest {
    @Rule
    public final ExternalResource server = Posting.ownServer();

    /** A restaurant job with one photo, posted through the app's calls. */
    private static void jobPost(String phone, String title, String text) throws IOException {
        // Calls are switched to this phone only for the upload and the post, then set back with
        // null.
        Posting.callsAs(phone);
        File photo = Posting.photo(Color.RED);
        // The post refers to the file name the upload returns, not to the local file's name.
        UploadImageResponse uploaded = (UploadImageResponse) Calls.answer(Calls.api().uploadImage("sharing",
                MultipartBody.Part.createFormData("file", photo.getName(), RequestBody.create(MediaType.parse("image/png"), photo))));
        // Passes 11, Westminster, zip 92683 in two places and fixed coordinates. The single
        // uploaded name goes in a mutable ArrayList.
        Calls.answer(Calls.api().createPost(11, "Westminster", 1, "92683", 0, title, text, 33.75, -117.99, null, null,
                new ArrayList<>(Collections.singletonList(uploaded.getData().getFileName())), null, "92683", null, null));
        Posting.callsAs(null);
    }

    @Test
    public void theOwnerEditsAPostFromItsActionsAndTheChangeShowsWhereItWas() throws IOException {
        Posting.confirmedUser("Quang", "6575551406");
        jobPost("6575551406", "Cook", "Evenings");
        Device device = Posting.feed("tabJobs").pick("recyclerJobs", 0).settle(500);
        // imgRight opens the post's actions, and tvEditThisPost opens the form filled with the
        // saved title, text and single photo.
        device.click("imgRight").click("tvEditThisPost").settle(500);
        assertEquals("Cook", ((EditText) device.find("edtTitle")).getText().toString());
        assertEquals("Evenings", ((EditText) device.find("edtDescription")).getText().toString());
        assertEquals(1, Posting.photos(device));

        // An empty title passes the zip step but is refused on submit. A new title then goes
        // through.
        device.type("edtTitle", "").click("btnPost").type("edtZipCode", "92683").click("btnSubmit");
        device.find(text(device, R.string.message_post_title_is_empty));
        device.click("btnOk").type("edtTitle", "Head cook").click("btnPost").type("edtZipCode", "92683").click("btnSubmit").settle(500);
        device.find(text(device, R.string.update_post_success_msg));

        device.click("btnOk").settle(500);
        // After OK, the detail page shows the new title in row 0 with five rows in all.
        assertTrue(device.rows("recyclerDetailPost").get(0).contains("Head cook"));
        assertEquals("the title, the one photo and the rest", 5, device.rows("recyclerDetailPost").size());
        // Back in the jobs feed, the edited post still leads, now under its new title.
        device.click("imgLeft").settle(1000);
        assertTrue("still a job, in the Jobs feed", device.rows("recyclerJobs").get(0).startsWith("Head cook"));
    }
}
