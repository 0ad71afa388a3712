package com.calsalia.viet.ui.detail;

import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.response.BusinessDetailResponse;
import com.calsalia.viet.api.response.PostsResponse;
import com.calsalia.viet.api.response.SignResponse;
import com.calsalia.viet.api.response.UploadImageResponse;
import com.calsalia.viet.models.Post;
import com.calsalia.viet.ui.Calls;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Users, businesses and posts made on the stand-in server through the app's own calls, as a poster
 * would make them on their device. Each call runs signed in as the last user made or signed in.
 */
public final class Posts {
    public static final String PASSWORD = "secret1";
    private static int users;

    private Posts() {
    }

    /** A phone no other user of this server has. */
    public static String newPhone() {
        return String.valueOf(7145551000L + ++users);
    }

    /** Signs a new user up and the calls in as them; returns their id. */
    public static long signUp(String name, String phone) {
        Calls.answer(Calls.api().signUp(name, phone, PASSWORD, "Westminster", "92683", null, null));
        return signIn(phone);
    }

    public static long signIn(String phone) {
        SignResponse signed = (SignResponse) Calls.answer(Calls.api().login(phone, PASSWORD, "", "client"));
        VietApplication.getInstance().setDeviceId(signed.getUser().getSessionId());
        return signed.getUser().getId();
    }

    /**
     * The signed-in user's business; returns its id. It stands far from the device's place, so it is
     * never the nearest business that the home screen's festival welcome is about.
     */
    public static long business(String name, String website, String description) {
        BusinessDetailResponse made = (BusinessDetailResponse) Calls.answer(Calls.api().createBusiness(name, null,
                "2065550000", "1", "1 Pike St", "Seattle", 48, 223, "98101", 0, website, description,
                "NEIGHBOR2025"));
        return made.getBusinessDetail().getId();
    }

    /** An uploaded photo's name: a small picture of one colour (0xRRGGBB). */
    public static String photo(int rgb) {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        RequestBody png = RequestBody.create(MediaType.parse("image/png"), bytes.toByteArray());
        return ((UploadImageResponse) Calls.answer(Calls.api().uploadImage("sharing",
                MultipartBody.Part.createFormData("file", "photo.png", png)))).getData().getFileName();
    }

    public static String photo() {
        return photo(0x2060C0);
    }

    /**
     * A post of the given type at the poster's place, showing their business when showBusiness is 1.
     * An event (type 44) starts on a day years away, off the calendar pages other tests look at.
     */
    public static void post(int type, int showBusiness, String title, String text, String jobContact, String... photos) {
        Calls.answer(Calls.api().createPost(type, "Westminster", 1, "92683", showBusiness, title, text, 33.75, -117.99,
                null, null, Arrays.asList(photos), null, null, jobContact, type == 44 ? "06/15/2030" : null));
    }

    /** A post on a business's page (it shows that business). */
    public static void postOn(long businessId, String title) {
        Calls.answer(Calls.api().createPost(7, "Westminster", 1, "92683", 1, title, "", 33.75, -117.99,
                null, null, new ArrayList<>(), businessId, null, null, null));
    }

    /** A user's newest post as the server has it now. */
    public static Post newestOf(long userId) {
        return ((PostsResponse) Calls.answer(Calls.api().getUserPosts(String.valueOf(userId), 1)))
                .getPostHolder().getPosts().get(0);
    }

    /** Deletes the signed-in user's newest post, as its options do. */
    public static void deleteNewest(long userId) {
        Calls.answer(Calls.api().deleteRecord(String.valueOf(newestOf(userId).getId()), "delete"));
    }

    /** The titles of the signed-in user's saved posts. */
    public static List<String> saved() {
        List<String> titles = new ArrayList<>();
        for (Post post : ((PostsResponse) Calls.answer(Calls.api().getSavedPosts(1))).getPostHolder().getPosts()) {
            titles.add(post.getTitle());
        }
        return titles;
    }
}
