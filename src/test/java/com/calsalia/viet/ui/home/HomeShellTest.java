/*
 * Tests the home screen's shell: the drawer signed out and signed in, logging out, the drawer
 * after the device turns, and a festival dialog for a promotion business. The text helper joins
 * string resources with commas to match drawer rows joined the same way. The promotion helper
 * fetches the business with id PROMO_ID or creates it through the API, then leaves the app signed
 * out.
 */
package com.calsalia.viet.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calsalia.viet.BuildConfig;
import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.response.BusinessDetailResponse;
import com.calsalia.viet.api.response.SignResponse;
import com.calsalia.viet.models.BusinessDetail;
import com.calsalia.viet.ui.Calls;
import com.calsalia.viet.ui.welcome.SplashActivity_;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {
    private static String text(Activity activity, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            // A comma goes before every string but the first, so two ids give "A,B" and no ids
            // give "".
            texts.append(texts.length() == 0 ? "" : ",").append(activity.getString(id));
        }
        return texts.toString();
    }

    @Test
    public void signedOutTheDrawerOnlyOffersSignMeInWhichOpensTheSplashsSignIn() {
        // Signed out, the drawer holds one entry, sign me in.
        Device device = Device.start(null).settle(2000).drawer();
        assertEquals(text(device.activity(), R.string.drawer_menu_sign_me_in), String.join(",", device.rows("recyclerDrawer")));

        device.pick("recyclerDrawer", 0);
        assertTrue(device.activity() instanceof SplashActivity_);
        device.find("btnSignIn");
    }

    @Test
    public void afterTheDeviceTurnsATabKeepsOnePageSoBackFromAPageItOpenedLeavesTheDrawerOpenable() {
        // After turn, a category opened from the business tab is left with imgLeft, and the drawer
        // must still open with its signed-out entry.
        Device device = Device.start(null).settle(2000).turn().click("tabBusiness").click("Nhà hàng").settle(1000);
        device.click("imgLeft").drawer();
        assertEquals(text(device.activity(), R.string.drawer_menu_sign_me_in), String.join(",", device.rows("recyclerDrawer")));
    }

    @Test
    public void signedInTheDrawerListsTheMembersPagesAndLogOutAsksThenOpensTheSplash() {
        Calls.storedSignIn("Khoa", "6575550141", "secret1");
        Device device = Device.start(null).settle(2000).drawer();
        assertEquals(text(device.activity(), R.string.drawer_menu_my_profile, R.string.drawer_menu_my_inbox,
                R.string.drawer_menu_saved_posts, R.string.drawer_menu_draft, R.string.drawer_menu_invite,
                R.string.drawer_menu_follow, R.string.drawer_menu_help, R.string.drawer_menu_special_appreciations,
                R.string.drawer_menu_setting, R.string.drawer_menu_log_out), String.join(",", device.rows("recyclerDrawer")));

        // Index 9 is the tenth row, log out, as listed above.
        device.pick("recyclerDrawer", 9);
        device.find(device.activity().getString(R.string.message_confirm_log_out));
        // Cancelling keeps the home screen and the session id.
        device.click("btnCancel");
        assertTrue(device.activity() instanceof HomeActivity_);
        assertFalse(VietApplication.getInstance().getDeviceId().isEmpty());

        // btnDelete confirms, which clears the device id to "" and opens the splash; a fresh start
        // then stays signed out, so the cleared id is what was kept.
        device.drawer().pick("recyclerDrawer", 9).click("btnDelete");
        assertTrue(device.activity() instanceof SplashActivity_);
        device.find("btnSignIn");
        assertEquals("", VietApplication.getInstance().getDeviceId());
        Device.start(null).settle(2000);
        assertEquals("the next start stays signed out", "", VietApplication.getInstance().getDeviceId());
    }

    /** Business PROMO_ID, made by an owner through the app's calls when no test made it yet. */
    private static BusinessDetail promotion() {
        // When the fetch gives anything but a business response, an owner signs up and logs in,
        // their session id is set so the create call runs as them, the business is created and
        // activated, and the id is cleared again.
        Object found = Calls.answer(Calls.api().getBusinessDetail(BuildConfig.PROMO_ID));
        if (found instanceof BusinessDetailResponse) {
            return ((BusinessDetailResponse) found).getBusinessDetail();
        }
        VietApplication app = VietApplication.getInstance();
        Calls.answer(Calls.api().signUp("Owner", "6575550149", "secret1", null, null, null, null));
        app.setDeviceId(((SignResponse) Calls.answer(Calls.api().login("6575550149", "secret1", "", "client"))).getUser().getSessionId());
        Object made = Calls.answer(Calls.api().createBusiness("Tet Fair", null, "7145550000", null, "1 Bolsa Ave",
                "Westminster", 5, 223, "92683", 0, null, "The New Year fair", null));
        Calls.answer(Calls.api().activateBusiness(1));
        app.setDeviceId("");
        BusinessDetail business = ((BusinessDetailResponse) made).getBusinessDetail();
        // The created business must carry PROMO_ID, the id the first fetch asked for.
        assertEquals("the stand-in gives ids in creation order", (Long) BuildConfig.PROMO_ID, business.getId());
        return business;
    }

    /** On the shell's screen, where the dialog's window once came out too narrow to show its follow button. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFestivalDialogOpensWhileTheNearestBusinessIsThePromotionAndTheUserDoesNotFollowIt() {
        BusinessDetail promotion = promotion();
        // Putting the location at the promotion's coordinates makes it the nearest business.
        VietApplication.getInstance().setLocation(new LatLng(promotion.getLat(), promotion.getLng()));
        Calls.storedSignIn("Thu", "6575550142", "secret1");

        Device device = Device.start(null).settle(2000);
        // Following from the dialog closes it, leaving one window root.
        device.click("btnFollow").settle(500);
        assertEquals("the dialog closed", 1, device.roots().size());

        // The user now follows the promotion, so a second start shows only the home window.
        assertEquals("followed, the next start shows no dialog", 1, Device.start(null).settle(2000).roots().size());
    }
}
