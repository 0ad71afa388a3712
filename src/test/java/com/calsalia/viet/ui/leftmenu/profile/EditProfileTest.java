/*
 * Edits the signed-in user's profile and checks three things: validation of the login field, photo
 * upload from camera and gallery, and that the saved names, city and zip code come back. A second
 * user is signed up first, so their phone is a login already taken. Photos are small PNG files
 * written to a JUnit temporary folder and handed to the device as the answer to the picker it
 * opens.
 */
package com.calsalia.viet.ui.leftmenu.profile;

import static com.calsalia.viet.ui.leftmenu.profile.ProfileTest.myProfile;
import static com.calsalia.viet.ui.leftmenu.profile.ProfileTest.onServer;
import static com.calsalia.viet.ui.leftmenu.profile.ProfileTest.shown;
import static com.calsalia.viet.ui.leftmenu.profile.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.ui.detail.Posts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class EditProfileTest {
    /**
     * JUnit creates this folder before each test and deletes it after, so the photo files don't
     * outlive the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a 4 by 4 ARGB bitmap, compressed as PNG at quality 100, into a new file. The
     * try-with-resources closes the stream before the file is returned, so the bytes are complete
     * when read.
     */
    private File photo() throws IOException {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void theNamesPlaceAndAPhotoFromTheCameraOrGalleryAreSavedAndShownButNoEmptyOrTakenLogin() throws IOException {
        Posts.signUp("Lan", "6575551612");
        Device device = myProfile("6575551611").click("imgRight");
        // An empty login is refused with the update error. A phone already registered to Lan is
        // refused with its own message.
        device.type("edtLoginId", "").click("tvRight");
        device.find(text(device, R.string.message_email_update_error));
        device.click("btnOk");
        device.type("edtLoginId", "6575551612").click("tvRight");
        device.find("This phone number is already registered");
        device.click("btnOk");

        device.type("edtLoginId", "6575551611").type("edtFirstName", "Vy").type("edtLastName", "Tran")
                .type("edtCity", "Garden Grove").type("edtZipCode", "92683");
        // The user's id is read from the application after sign-in, so the server profile can be
        // fetched directly.
        long vy = VietApplication.getInstance().getUser().getId();
        // Each picture change is expected on the server before the profile is saved. The gallery
        // picture must replace the camera one, so the stored image name changes.
        device.click("btnChangePicture").click("tvTakePhoto").answer(photo()).settle(500);
        String fromCamera = onServer(vy).getProfileImage();
        assertNotNull(fromCamera);
        device.click("btnChangePicture").click("tvChoosePhoto").answer(photo()).settle(500);
        assertNotEquals(fromCamera, onServer(vy).getProfileImage());

        // Saving shows first and last name joined by a space. Reopening the editor shows CA filled
        // in for zip 92683, though no state was typed.
        device.click("tvRight").settle(500);
        assertEquals("Vy Tran", shown(device, "tvName"));
        device.click("imgRight");
        assertEquals("Garden Grove", shown(device, "edtCity"));
        assertEquals("the state of the zip code", "CA", shown(device, "edtState"));
        assertEquals("92683", shown(device, "edtZipCode"));
    }
}
