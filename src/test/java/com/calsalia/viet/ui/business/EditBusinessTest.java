/*
 * Drives the business edit form through the app's screens. One test reaches a blank form from the
 * profile by entering a code. It trips the name and state checks, fills in the place from the
 * device's location, saves, and finds the new business on its category list. The other test opens
 * an owner's existing business from the drawer, where the geocoder gives no address, renames it
 * and sees the change on its page. Each test stores a sign-in before Device.start, so the app
 * opens signed in.
 */
package com.calsalia.viet.ui.business;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.ui.Calls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;

/** On a phone of common size, where the profile's business links fit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class EditBusinessTest {
    /**
     * Joins the shown text of each view id with commas, adding a comma only once something has
     * been written.
     */
    private static String texts(Device device, String... ids) {
        StringBuilder texts = new StringBuilder();
        for (String id : ids) {
            // An empty text leaves the builder empty, so the next text gets no leading comma. An
            // empty address followed by Orlando, FL and 32801 joins to "Orlando,FL,32801".
            texts.append(texts.length() == 0 ? "" : ",").append(((TextView) device.find(id)).getText());
        }
        return texts.toString();
    }

    private static void save(Device device) {
        // The one-second settle lets the save call finish and its toast or next screen appear
        // before the caller checks anything.
        device.click("tvRight").settle(1000);
    }

    private static void toast(Device device, int message) {
        // Only the latest toast is read, so this must run right after the action whose message it
        // expects.
        assertEquals(device.activity().getString(message), ShadowToast.getTextOfLatestToast());
    }

    /** A fix comes in after the form asks for one: the device's location is set before and after. */
    private static void useCurrentLocation(Device device) {
        device.location(28.542, -81.379).click("tvSelectCurLoc").settle(11000).location(28.542, -81.379).settle(1000);
    }

    @Test
    public void aNewBusinessIsCheckedThenSavedWithItsCategoryStateAndLocationAndShownOnItsPage() {
        Calls.storedSignIn("Mai", "2815550351", Businesses.PASSWORD);
        Device device = Device.start(null).settle(2000).drawer();
        device.click(device.activity().getString(R.string.drawer_menu_my_profile)).settle(1000);
        // The code entered here is the same one Businesses.create sends when it makes a business.
        device.click("tvSeeMore").type("edtCode", "NEIGHBOR2025").click("btnConfirm");

        // With every field empty, the name check is the one reported.
        save(device);
        toast(device, R.string.business_edit_validation_name);

        device.type("edtBizName", "Tiem Vang Orlando").click("tvSelectCat").click("Mua sắm");
        assertEquals("Mua sắm", texts(device, "tvSelectCat"));
        // With a valid name and category and an unknown state, the state check is the one
        // reported.
        device.type("edtState", "ZZ");
        save(device);
        toast(device, R.string.business_edit_validation_state);

        useCurrentLocation(device);
        // From the coordinates set in useCurrentLocation, the form gets the nearest zip code's
        // city, state and zip but leaves the street empty.
        assertEquals("the nearest zip code's place, with no street", "Orlando,FL,32801",
                texts(device, "edtAddress", "edtCity", "edtState", "edtZipCode"));
        device.type("edtAddress", "2 Main St");
        save(device);
        // find serves as the assertion, since it throws when no view shows the text.
        device.find("Tiem Vang Orlando");

        device.back().click("tabBusiness").click("Mua sắm").settle(1000).pick("recyclerBusiness", 0).settle(1000);
        device.find("Tiem Vang Orlando");
        device.find("Orlando, FL");
    }

    /** Where the device's geocoder finds no address (Robolectric's own answers none). */
    @Test
    @Config(shadows = ShadowGeocoder.class)
    public void theOwnerEditsTheBusinessFromItsPageAndThePageShowsTheChange() {
        Businesses.create("Nga", "2815550361", "Banh Xeo Phoenix", "101", "85008");
        Calls.storedSignIn("Nga", "2815550361", Businesses.PASSWORD);
        Device device = Device.start(null).settle(2000).drawer();
        device.click(device.activity().getString(R.string.drawer_menu_my_business)).settle(1000).click("tvNo");

        device.click("imgRight");
        // The form opens filled in with the business as Businesses.create saved it.
        assertEquals("Banh Xeo Phoenix,Nhà hàng,TX,85008", texts(device, "edtBizName", "tvSelectCat", "edtState", "edtZipCode"));

        useCurrentLocation(device);
        toast(device, R.string.my_profile_edit_location_no_address);
        // With no address from the geocoder, the form keeps the saved street and zip.
        assertEquals("9 Bellaire Blvd,85008", texts(device, "edtAddress", "edtZipCode"));

        device.type("edtBizName", "Banh Xeo Co Ba");
        save(device);
        toast(device, R.string.business_edit_updated);

        device.click("imgLeft").settle(1000);
        device.find("Banh Xeo Co Ba");
    }
}
