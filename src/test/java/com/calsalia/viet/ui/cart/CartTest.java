/*
 * Tests the deals cart end to end: adding deals from their post pages, the cart's totals and
 * quantities, what survives an app restart, emptying the cart, and checkout through the shipping
 * and card forms. dealsFeed has one seller post and price two deals, then either signs a buyer in
 * or leaves the app signed out, and opens the deals tab. Payment succeeds only when a test sets a
 * Stripe test token, and the @After step clears it so each test starts unable to pay. Placed
 * orders are read back from Device.server().
 */
package com.calsalia.viet.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.ui.Calls;
import com.calsalia.viet.ui.Seed;
import com.calsalia.viet.ui.detail.Posts;
import com.calsalia.viet.util.AppPrefs;
import com.stripe.android.Stripe;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * The Pho deal's post id, set by dealsFeed and matched in the expected order line.
     */
    private long pho;

    @After
    public void unpaid() {
        Stripe.setTestToken(null);
    }

    /** Lan's two products, newest first on the deals feed: Banh mi ($5 + $1.25 shipping), Pho deal ($12 + $3.5). */
    private Device dealsFeed(String buyerPhone) {
        long lan = Posts.signUp("Lan", "6575551710");
        Posts.post(7, 0, "Pho deal", "Two bowls for one", null);
        // newestOf reads the user's newest post from the server, which is the one just made.
        pho = Posts.newestOf(lan).getId();
        Device.server().offer(pho, 12, 3.5);
        // Posted after the Pho deal, so Banh mi is row 0 of the newest-first feed and the Pho deal
        // is row 1.
        Posts.post(7, 0, "Banh mi", "Fresh", null);
        Device.server().offer(Posts.newestOf(lan).getId(), 5, 1.25);
        // A null phone means the buyer stays signed out.
        if (buyerPhone == null) {
            Seed.signOut();
        } else {
            Calls.storedSignIn("Minh", buyerPhone, Posts.PASSWORD);
        }
        // Marks the deal dialog as already shown so it does not cover the feed.
        new AppPrefs(RuntimeEnvironment.getApplication()).getShownDealDialog().put(true);
        return Device.start(null).settle(2000).click("tabDeals").settle(1000);
    }

    /** Opens the feed's row and adds its deal to the cart from the foot of its page. */
    private static Device add(Device device, int row) {
        return device.pick("recyclerDeal", row).settle(500).scroll("recyclerDetailPost", -1).click("tvContact");
    }

    private static String text(Device device, String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    private static Device shipTo(Device device) {
        device.type("edtName", "Minh Tran").type("edtAddress", "1 Main St").type("edtCity", "Westminster");
        // Wheel position 4 of the state picker is California, which later shows as "California"
        // and appears in the order as "CA".
        device.type("edtPostalCode", "92683").type("edtPhone", "6575551712").click("tvStateInput").wheel("pickView", 4);
        return device.click("tvConfirm").click("tvNext");
    }

    private static Device card(Device device) {
        device.type("edtCardNumber", "4242424242424242").type("edtCVCNumber", "123").click("tvExpDateInput");
        return device.wheel("pickerYear", 2).click("tvConfirm");
    }

    @Test
    public void dealsAddedFromTheirPagesFillTheCartWhoseQuantityTotalAndEmptyingFollowAcrossARestart() {
        Device device = dealsFeed("6575551711");
        add(device, 0).click("tvKeepShopping").click("imgLeft");
        assertEquals("1", text(device, "tvCartItems"));
        add(device, 1).click("tvCheckOut");
        // The summary row adds them up: subtotal 5 + 12 = 17.00, shipping 1.25 + 3.5 = 4.75, tax
        // 0, total 21.75.
        assertEquals(Arrays.asList("Banh mi $5 Phí giao hàng: $1.25 1", "Pho deal $12 Phí giao hàng: $3.5 1",
                "Tạm tính $17.00 Phí giao hàng $4.75 Thuế $0.00 Tổng cộng $21.75"), device.rows("recyclerCart"));

        // Sets the Banh mi quantity from the picker. The new subtotal of 27.00 = 3 × 5 + 12 shows
        // it became 3, while shipping stays at 4.75.
        device.clickIn("recyclerCart", 0, "tvAmount").wheel("pickView", 2).click("tvConfirm");
        assertEquals("Tạm tính $27.00 Phí giao hàng $4.75 Thuế $0.00 Tổng cộng $31.75", device.rows("recyclerCart").get(2));

        // A restart: the process's memory is gone and the application starts again.
        VietApplication.getInstance().getCartItems().clear();
        RuntimeEnvironment.getApplication().onCreate();
        device = Device.start(null).settle(2000).click("tabDeals").settle(1000);
        // 3 Banh mi plus 1 Pho deal.
        assertEquals("4", text(device, "tvCartItems"));
        device.click("imgRight").click("tvEmptyCart").click("btnDelete");
        assertEquals(Collections.singletonList("Tạm tính $0.00 Phí giao hàng $0.00 Thuế $0.00 Tổng cộng $0.00"),
                device.rows("recyclerCart"));
        Device home = device.click("tvCloseCart");
        // Once the cart is emptied and closed, the home screen has no cart badge, and find throws
        // for the missing view.
        assertThrows(IllegalArgumentException.class, () -> home.find("tvCartItems"));
    }

    @Test
    public void checkoutPlacesTheOrderOnlyOnceTheCardPaysAndKeepsTheShippingInfoForNextTime() {
        Device device = dealsFeed("6575551712");
        add(device, 1).click("tvCheckOut").click("tvCheckOutCart");
        // With only the name filled in, moving on brings up the shipping error dialog.
        device.type("edtName", "Minh Tran").click("tvNext").find("Please Input Correct Shipping information");
        shipTo(device.click("btnOk"));

        // A card number with no expiry date brings up the expired-card dialog.
        device.type("edtCardNumber", "4242424242424242").click("tvSubmit");
        device.find(device.activity().getString(R.string.dialog_expired_cc_description));
        // With a complete card but no test token, the payment fails and no order is made.
        card(device.click("btnOk")).click("tvSubmit").find("Payment is not available");
        assertFalse(device.click("btnOk").screen().contains("[dialog]"));
        assertTrue(Device.server().orders().isEmpty());

        Stripe.setTestToken("tok_visa");
        device.click("tvSubmit").find(device.activity().getString(R.string.label_order_success));
        // The order line holds the shipping details in form order, followed by the post id and its
        // quantity.
        assertEquals(Collections.singletonList("Minh Tran, 1 Main St, Westminster, CA, 92683, 6575551712: " + pho + "x1"),
                Device.server().orders());
        assertTrue(VietApplication.getInstance().getCartItems().isEmpty());

        device.click("tvClose").scroll("recyclerDetailPost", -1).click("tvContact").click("tvCheckOut").click("tvCheckOutCart");
        // The state chosen during the first checkout is filled in again.
        assertEquals("California", text(device, "tvStateInput"));
        card(device.click("tvNext")).click("tvSubmit");
        // The token is still set, so this second checkout also places an order.
        assertEquals(2, Device.server().orders().size());
    }

    @Test
    public void aSignedOutBuyerIsToldToSignInAndKeepsTheCart() {
        Device device = dealsFeed(null);
        add(device, 0).click("tvCheckOut").click("tvCheckOutCart");
        Stripe.setTestToken("tok_visa");
        // Even with a payable card, a signed-out buyer gets the sign-in message.
        card(shipTo(device)).click("tvSubmit").find("Please sign in first");
        assertTrue(Device.server().orders().isEmpty());
        // The deal stays in the cart.
        assertEquals(1, VietApplication.getInstance().getCartCount());
    }
}
