/*
 * Drives a business page through following on a 360 by 760 dp screen: a follow request first, then
 * a relation picked from the relation menu, then unfollowing. The mark helper reads the icon
 * beside the business name, so each step can assert the state the page shows. The relate helper
 * opens the relation menu, picks a choice and finds the update prompt, which leaves the caller to
 * cancel or confirm it.
 */
package com.calsalia.viet.ui.detail.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.models.BusinessDetail;
import com.calsalia.viet.ui.Calls;
import com.calsalia.viet.ui.business.Businesses;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class BusinessRelationTest {
    /** The mark by the name: hidden without a relation, else the pending or the partner icon. */
    private static int mark(Device device) {
        View follow = device.activity().findViewById(R.id.imgFollow);
        if (follow.getVisibility() != View.VISIBLE) {
            return View.GONE;
        }
        // Drawables are compared by constant state because getDrawable returns a new object on
        // each call; an icon outside this pair gives 0, which no assertion here expects.
        for (int icon : new int[]{R.drawable.ic_info, R.drawable.ic_check_oval}) {
            if (follow.getBackground() != null
                    && follow.getBackground().getConstantState() == device.activity().getDrawable(icon).getConstantState()) {
                return icon;
            }
        }
        return 0;
    }

    private static Device relate(Device device, int choice) {
        device.click("imgBusinessRelation").click(device.activity().getString(choice));
        // Finding the update prompt checks that the choice opened a confirmation before the caller
        // clicks tvCancel or tvConfirm in it.
        device.find(device.activity().getString(R.string.label_update_business_relation));
        return device;
    }

    @Test
    public void followingAsksFirstThenARelationMakesAPartnerAndUnfollowingRemovesIt() {
        BusinessDetail business = Businesses.create("Khanh", "5125550341", "Che Seattle", "101", "98118");
        Calls.storedSignIn("Linh", "5125550342", Businesses.PASSWORD);
        Device device = BusinessPageTest.openFromTheList(business);
        device.find(device.activity().getString(R.string.label_request_follow));

        // Answering yes leaves the follow pending, so the mark is the info icon while Linh already
        // heads the followers list.
        device.click("tvYes").settle(1000);
        assertEquals("a request waits", R.drawable.ic_info, mark(device));
        device.click("tabFollowers").settle(500);
        assertTrue(device.rows("recyclerFollowings").get(0).startsWith("Linh"));

        relate(device, R.string.dialog_text_local_shopper).click("tvCancel").settle(500);
        assertEquals("cancelled, nothing changes", R.drawable.ic_info, mark(device));

        // Confirming the same choice that was just cancelled turns the pending mark into the
        // partner check.
        relate(device, R.string.dialog_text_local_shopper).click("tvConfirm").settle(1000);
        assertEquals("a member is a partner", R.drawable.ic_check_oval, mark(device));

        // Unfollowing hides the mark and empties the followers list, undoing the request made at
        // the start.
        relate(device, R.string.dialog_text_un_follow).click("tvConfirm").settle(1000);
        assertEquals(View.GONE, mark(device));
        device.click("tabFollowers").settle(500);
        assertEquals(0, device.rows("recyclerFollowings").size());
    }
}
