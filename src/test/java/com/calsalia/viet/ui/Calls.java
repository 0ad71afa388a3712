package com.calsalia.viet.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calsalia.viet.Device;
import com.calsalia.viet.api.ApiService;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.util.AppPrefs;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;

/** Runs one of the app's server calls to its end, for tests that prepare the server's state. */
public final class Calls {
    private Calls() {
    }

    /** The app's server calls, pointed at the stand-in server. */
    public static ApiService api() {
        // Reaches the server before the client is first used; the return value is not needed.
        Device.server();
        return ApiClient.getInstance();
    }

    /** The call's response, or the error's message as a String. */
    public static <T> Object answer(Call<T> call) {
        // Null means "still waiting". A success with a null body, or an error with a null message,
        // waits out the whole timeout and returns null.
        AtomicReference<Object> result = new AtomicReference<>();
        call.enqueue(new ApiCallback<T>() {
            @Override
            public void onSuccess(T response) {
                result.set(response);
            }

            @Override
            public void onFailure(BaseResponse response) {
                result.set(response.getMessage());
            }
        });
        waitFor(() -> result.get() != null);
        return result.get();
    }

    /** Runs the main thread until done holds, for up to about nine seconds. */
    public static void waitFor(java.util.function.BooleanSupplier done) {
        // At most 300 rounds. Each round moves the main looper 20 ms and sleeps 10 ms so network
        // threads can deliver. On timeout it returns quietly, and the caller's assert must catch
        // it.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop still runs to its end.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** A user on the server whose phone sign-in the device keeps, as signing in stores it. */
    public static void storedSignIn(String name, String phone, String password) {
        // Only name, phone and password are sent; the answer is ignored.
        answer(api().signUp(name, phone, password, null, null, null, null));
        AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());
        // These are the same three prefs that Seed.remember stores.
        prefs.getLoginType().put(1);
        prefs.getUserId().put(phone);
        prefs.getUserPassword().put(password);
    }
}
