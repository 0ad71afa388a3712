package com.calsalia.viet.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.ui.Calls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZoomageTest {
    @Test
    public void aPostsPhotoOpensZoomedOnThatPhotoAndClosesBackToThePost() {
        Posts.signUp("Lan", Posts.newPhone());
        String second = Posts.photo();
        Posts.post(7, 0, "Banh mi", "Fresh", null, Posts.photo(), second);
        Calls.storedSignIn("Minh", Posts.newPhone(), Posts.PASSWORD);
        Device device = Device.start(null).settle(2000).click("tabDeals").settle(1000).pick("recyclerDeal", 0).settle(500);

        device.pick("recyclerDetailPost", 2);
        assertTrue(device.activity() instanceof ZoomageActivity_);
        assertEquals("https://photos.example/files/sharing/medium/" + second, ((ZoomageActivity) device.activity()).imageUrl);

        device.click("tvClose");
        device.find(device.activity().getString(R.string.toolbar_text_detail));
        device.find("recyclerDetailPost");
    }
}
