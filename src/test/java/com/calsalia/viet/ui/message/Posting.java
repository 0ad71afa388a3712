package com.calsalia.viet.ui.message;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import com.calsalia.viet.Device;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.response.SignResponse;
import com.calsalia.viet.ui.Calls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.rules.ExternalResource;

/** What the posting tests share: users made through the app's server calls, photo files, the way to the form. */
final class Posting {
    /**
     * The system property that ownServer sets for each test and restores afterwards.
     */
    private static final String URL = "viet.baseUrl";

    private Posting() {
    }

    /**
     * The posting tests show photos from files, which takes real graphics (@GraphicsMode NATIVE):
     * they run in a sandbox of their own, with a server of their own. This points the app at that
     * server for each test, and back at the one before after it.
     */
    static ExternalResource ownServer() {
        return new ExternalResource() {
            private String before;

            @Override
            protected void before() {
                // Kept so after() can restore exactly what was there, including no value at all.
                before = System.getProperty(URL);
                System.setProperty(URL, Device.server().url());
            }

            @Override
            protected void after() {
                // System.setProperty rejects a null value, so a property that was absent is
                // cleared instead.
                if (before == null) {
                    System.clearProperty(URL);
                } else {
                    System.setProperty(URL, before);
                }
            }
        };
    }

    /** Makes the app's server calls as the user with this phone (null: as nobody), as a signed-in device makes them. */
    static void callsAs(String phone) {
        // An empty device id stands for no session, as the sign-in tests assert when signed out.
        VietApplication.getInstance().setDeviceId(phone == null ? ""
                : ((SignResponse) Calls.answer(Calls.api().login(phone, "secret1", "", "client"))).getUser().getSessionId());
    }

    /** A user whose phone the server has confirmed, signed in on the device as signing in keeps it. */
    static void confirmedUser(String name, String phone) {
        // The order matters. The stored sign-in comes first, then the phone is submitted, then the
        // code the server holds for it is answered, all as that user.
        Calls.storedSignIn(name, phone, "secret1");
        callsAs(phone);
        Calls.answer(Calls.api().submit(phone));
        Calls.answer(Calls.api().deleteItem(Device.server().codeFor(phone)));
        // The app's calls go back to nobody, so the test's device relies on the stored sign-in
        // alone.
        callsAs(null);
    }

    /** A confirmed user who owns an active business in Westminster. */
    static void owner(String name, String phone, String business) {
        confirmedUser(name, phone);
        callsAs(phone);
        Calls.answer(Calls.api().createBusiness(business, null, "7145550000", null, "1 Bolsa Ave", "Westminster", 5, 223,
                "92683", 0, null, "Noodles", null));
        Calls.answer(Calls.api().activateBusiness(1));
        callsAs(null);
    }

    /** A small picture file, as a camera or a gallery hands one over. */
    static File photo(int color) throws IOException {
        // deleteOnExit removes the file only when the JVM ends, not after each test.
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        // 8 by 8 keeps the file small. Filling every pixel with the colour makes each photo
        // differ.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** From the start to a feed's tab, its greeting of a first visit closed (the festival dialog of a promoted business near by shows instead). */
    static Device feed(String tab) {
        Device device = Device.start(null).settle(2000).click(tab);
        // The greeting shows only on some visits, so btnOk is clicked only when the screen text
        // lists it.
        if (device.screen().contains("<btnOk>")) {
            device.click("btnOk");
        }
        return device;
    }

    /** From the start to the form for a job post: the Jobs tab's post button, the first job type, the current region. */
    static Device jobForm() {
        return feed("tabJobs").click("tvRight").pick("recyclerCategory", 1).click("tvCurrentRegion");
    }

    static String text(Device device, int id, Object... args) {
        return device.activity().getString(id, args);
    }

    /** The photos the form holds. */
    static int photos(Device device) {
        return ((RecyclerView) device.find("recyclerViewImage")).getAdapter().getItemCount();
    }
}
