package com.calsalia.viet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calsalia.viet.Device;
import com.calsalia.viet.ui.home.HomeActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void coldStartWithoutSignInOpensHomeSignedOut() {
        Device device = Device.start(null).settle(2000);
        System.out.println(device.screen());
        assertTrue(device.activity() instanceof HomeActivity_);
    }
}
