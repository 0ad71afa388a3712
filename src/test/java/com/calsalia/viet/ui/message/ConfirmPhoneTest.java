/*
 * Follows an unconfirmed user from a job post into the confirm-phone form and through its checks
 * until posting may go on. The phone field starts with the signed-in phone. An empty phone is
 * refused with one toast and an invalid one with another. The real code is read from the server,
 * and a different six-digit code is typed first, so the wrong-code path is always hit.
 */
package com.calsalia.viet.ui.message;

import static com.calsalia.viet.ui.message.Posting.text;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.ui.Calls;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfirmPhoneTest {
    /**
     * Posting.ownServer supplies the server for the test through a JUnit rule.
     */
    @Rule
    public final ExternalResource server = Posting.ownServer();

    @Test
    public void postingAsksANewUserToConfirmThePhoneByCodeThenGoesOn() {
        Calls.storedSignIn("Bao", "6575551408", "secret1");
        Device device = Posting.jobForm().type("edtTitle", "Cashier").type("edtDescription", "Mornings").click("btnPost");
        assertEquals("the phone signed in with", "6575551408", ((EditText) device.find("edtPhone")).getText().toString());

        device.type("edtPhone", "").click("tvSend");
        assertEquals(text(device, R.string.user_confirm_in_valid_phone_message), ShadowToast.getTextOfLatestToast());
        device.type("edtPhone", "12345").click("tvSend").settle(500);
        assertEquals("the server refuses it", "Please enter a valid phone number", ShadowToast.getTextOfLatestToast());

        device.click("btnPost").type("edtPhone", "6575551408").click("tvSend").settle(500);
        // Submitting before any code is typed shows the invalid-code toast.
        device.click("tvSubmit");
        assertEquals(text(device, R.string.user_confirm_in_valid_code), ShadowToast.getTextOfLatestToast());
        String code = Device.server().codeFor("6575551408");
        // Chooses a wrong code that can never equal the real one: 111111 when the real code is
        // 000000, otherwise 000000.
        device.type("edtCode", code.equals("000000") ? "111111" : "000000").click("tvSubmit").settle(500);
        assertEquals("This code is not correct", ShadowToast.getTextOfLatestToast());

        device.type("edtCode", code).click("tvSubmit").settle(500);
        device.find(text(device, R.string.user_confirm_success));
        device.click("btnOk").settle(500);
        // The app's permission status reads 0 after confirming, and posting then moves on to the
        // location dialog.
        assertEquals("may post", 0, VietApplication.getInstance().getUserPermission().getStatus());
        device.click("btnPost");
        device.find(text(device, R.string.dialog_done_post_job_location));
    }
}
