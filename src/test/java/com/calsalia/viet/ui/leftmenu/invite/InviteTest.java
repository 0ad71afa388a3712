/*
 * Exercises the invite page reached from the drawer, where contacts are picked from the phone's
 * address book or typed, removed and sent to the server. The helper fills the contacts provider
 * with name and phone pairs, signs in with a stored phone, opens the drawer entry and presses the
 * invite button. The tests then read the send list's rows and, after sending, ask the server which
 * phones the signed-in phone invited. Permission handling is driven by hand through Robolectric's
 * shadow application and activity.
 */
package com.calsalia.viet.ui.leftmenu.invite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.ui.Calls;

import java.util.Arrays;

import contacts.ContactsProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    /**
     * Drawer position of the invite entry.
     */
    private static final int INVITE = 4;

    /** The invite page reached from the drawer, the phone's contacts being those given (name, phone, ...). */
    private static Device invitePage(String phone, String... contacts) {
        // The provider is cleared so the picker shows only the given pairs. Strings are read in
        // pairs, name then phone, so an odd count would throw at contacts[i + 1].
        ContactsProvider.clear();
        for (int i = 0; i < contacts.length; i += 2) {
            ContactsProvider.add(contacts[i], contacts[i + 1]);
        }
        Calls.storedSignIn("Vy", phone, "secret1");
        return Device.start(null).settle(2000).drawer().pick("recyclerDrawer", INVITE).click("btnInvite");
    }

    @Test
    public void contactsPickedAndTypedAreSentToTheServerLessTheOneRemoved() {
        Device device = invitePage("6575551820", "Hoa", "6575551821", "Lan", "6575551822", "Minh", "6575551823");
        // The expected rows hold Hoa and Minh but not Lan. So clicking Lan in the picker leaves
        // Lan unchosen while the other two are taken.
        device.click("btnSelectContact").settle(1000).click("Lan").click("tvRight");
        device.type("edtContact", "6575551824").click("imgAdd");
        // Expected order: the typed number first, then the picked contacts as phone(name) from
        // last to first, and the send-invites label as the final row.
        assertEquals(Arrays.asList("6575551824", "6575551823(Minh)", "6575551821(Hoa)", device.activity().getString(R.string.label_send_invites)),
                device.rows("recyclerContactSend"));

        // Row 1 is Minh's entry, so the server must receive only the typed number and Hoa's phone,
        // without names.
        device.clickIn("recyclerContactSend", 1, "imgDelete").click("btnSend").settle(500);
        device.find(device.activity().getString(R.string.message_invite_success));
        // Finding tabCommunity confirms that OK leaves the invite page.
        device.click("btnOk").find("tabCommunity");
        assertEquals(Arrays.asList("6575551824", "6575551821"), Device.server().invitedBy("6575551820"));
    }

    @Test
    public void aRemovedContactStaysRemovedAfterThePickerIsLeftWithoutDoneAndATypedDuplicateIsRefused() {
        Device device = invitePage("6575551830", "Hoa", "6575551831", "Lan", "6575551832");
        // tvRight is clicked without touching any contact, so both enter the list, Lan first.
        // Deleting row 0 therefore removes Lan.
        device.click("btnSelectContact").settle(1000).click("tvRight").clickIn("recyclerContactSend", 0, "imgDelete");
        // Reopening the picker and leaving by imgLeft, rather than done, must not bring Lan back.
        device.click("btnSelectContact").settle(1000).click("imgLeft");
        assertEquals(Arrays.asList("6575551831(Hoa)", device.activity().getString(R.string.label_send_invites)),
                device.rows("recyclerContactSend"));

        // Typing Hoa's number again is refused as already present. The list keeps its two rows:
        // Hoa plus the label.
        device.type("edtContact", "6575551831").click("imgAdd");
        device.find(device.activity().getString(R.string.message_input_contact_is_exist));
        device.click("btnOk");
        assertEquals(2, device.rows("recyclerContactSend").size());
    }

    @Test
    public void thePickerWaitsForTheContactsPermissionAndLeavesWhenThePhoneHasNoContacts() {
        Device device = invitePage("6575551840");
        // With READ_CONTACTS denied, the picker does not open and the invite page's button is
        // still found after the click.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        device.click("btnSelectContact").find("btnSelectContact");

        // The last permission request is answered by hand with its own code and permissions, as
        // granted, once the shadow application grants it too.
        ShadowActivity.PermissionsRequest asked = shadowOf(device.activity()).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        device.activity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // With the permission in place and an empty address book, a no-contacts message is
        // expected. OK returns to the invite page.
        device.settle(1000).find(device.activity().getString(R.string.message_no_contact_in_device));
        device.click("btnOk").find("btnSelectContact");
    }

    @Test
    public void aSendTheServerCannotTakeShowsWhyAndKeepsTheList() {
        // One typed number gives two rows, the number and the send label. The server is stopped
        // only afterwards, so the send fails.
        Device device = invitePage("6575551850").type("edtContact", "6575551851").click("imgAdd");
        Device.server().stop();
        device.click("btnSend").settle(500);
        // The failure shows in a dialog with an OK button, and both rows stay.
        device.find("btnOk");
        assertEquals(2, device.rows("recyclerContactSend").size());
    }
}
