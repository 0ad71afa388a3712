package com.calsalia.viet.ui;

import com.calsalia.viet.Device;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.SignResponse;
import com.calsalia.viet.util.AppPrefs;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Prepares the stand-in server before the app starts, through the app's own API client: a user
 * signed in, and posts of a feed's sharing types. The server lives as long as the JVM, so tests
 * give their users and posts names of their own.
 */
public final class Seed {
    public static final String PASSWORD = "secret1";

    private Seed() {
    }

    /** Signs the user of this phone up (once) and in; the app's calls then carry the session. */
    public static void signIn(String phone) throws IOException {
        Device.server();
        // Synchronous. The sign-up result is ignored, so a phone already on the server still signs
        // in.
        ApiClient.getInstance().signUp("Lan", phone, PASSWORD, "Westminster", "92683", null, null).execute();
        // If the login fails, body() is null and the next line throws.
        SignResponse signed = ApiClient.getInstance().login(phone, PASSWORD, "", "client").execute().body();
        VietApplication.getInstance().setDeviceId(signed.getUser().getSessionId());
    }

    /** The app starts signed out. */
    public static void signOut() {
        VietApplication.getInstance().setDeviceId("");
    }

    /** The device remembers the phone sign-in, as the sign-in screen leaves it: the splash signs in. */
    public static void remember(String phone) {
        // Signing out first leaves the stored prefs as the app's only way in, so the splash does
        // the sign-in.
        signOut();
        AppPrefs prefs = new AppPrefs(VietApplication.getInstance());
        prefs.getLoginType().put(1);
        prefs.getUserId().put(phone);
        prefs.getUserPassword().put(PASSWORD);
    }

    /** A post of the signed-in user near the app's default place, with a region and an event day if given. */
    public static void post(int type, String title, String regionId, LocalDate startDate) throws IOException {
        // A zero-padded month/day/year string; a null day sends null.
        String start = startDate == null ? null : startDate.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        int code = ApiClient.getInstance().createPost(type, "Westminster", 1, "92683", 0, title, "About " + title,
                33.75, -117.99, regionId, null, null, null, null, null, start).execute().code();
        // Any non-200 throws here, so a test fails at seeding rather than later on the screen.
        if (code != 200) {
            throw new IllegalStateException("createPost answered " + code);
        }
    }

    public static void post(int type, String title) throws IOException {
        post(type, title, null, null);
    }
}
