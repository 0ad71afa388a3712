/*
 * Checks that tapping a post's photo opens the zoom screen on that photo, and that closing it
 * returns to the post. A seller posts a deal with a default photo and a red one, and a buyer opens
 * it from the deals feed. The test then checks the image address built from the uploaded name and
 * the red pixel drawn, with native graphics so the pixels are really decoded.
 */
package com.calsalia.viet.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.ui.Calls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZoomageTest {
    @Test
    public void aPostsPhotoOpensZoomedOnThatPhotoFromTheServerAndClosesBackToThePost() {
        Posts.signUp("Lan", Posts.newPhone());
        String second = Posts.photo(0xFF0000);
        Posts.post(7, 0, "Banh mi", "Fresh", null, Posts.photo(), second);
        Calls.storedSignIn("Minh", Posts.newPhone(), Posts.PASSWORD);
        Device device = Device.start(null).settle(2000).click("tabDeals").settle(1000).pick("recyclerDeal", 0).settle(500);

        // Row 2 of the post's page is the second photo.
        device.pick("recyclerDetailPost", 2).settle(1000);
        assertTrue(device.activity() instanceof ZoomageActivity_);
        // The address is the API base, then the "sharing" upload folder's medium size, then the
        // file name the upload returned.
        assertEquals(ApiClient.baseUrl() + "files/sharing/medium/" + second, ((ZoomageActivity) device.activity()).imageUrl);
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) device.find("zmImage")).getDrawable();
        assertEquals("the uploaded red photo", Color.RED, shown.getBitmap().getPixel(0, 0));

        device.click("tvClose");
        device.find(device.activity().getString(R.string.toolbar_text_detail));
        device.find("recyclerDetailPost");
    }
}
