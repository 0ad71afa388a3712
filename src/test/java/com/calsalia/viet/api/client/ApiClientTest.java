/*
 * Exercises ApiClient against the server from Device.server(). The tests check that the session id
 * set through setDeviceId decides whether a call is accepted, and that refused logins and network
 * failures reach callers as String messages through Calls.answer. They also check that a
 * ResponseCallback runs onError before onComplete. Each test signs up its own phone number. The
 * base URL system property is restored after every test, so a test that points it at a dead port
 * cannot break the tests that follow.
 */
package com.calsalia.viet.api.client;

import static com.calsalia.viet.ui.Calls.answer;
import static com.calsalia.viet.ui.Calls.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.calsalia.viet.Device;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.response.PermissionResponse;
import com.calsalia.viet.api.response.SignResponse;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * Read once when the test instance is built, so the restore after each test has the server's
     * real URL.
     */
    private final String serverUrl = Device.server().url();

    @After
    public void pointBackAtServer() {
        System.setProperty("viet.baseUrl", serverUrl);
    }

    @Test
    public void theSessionRidesOnEachRequest() {
        VietApplication app = (VietApplication) RuntimeEnvironment.getApplication();
        answer(ApiClient.getInstance().signUp("Lan", "7145550100", "secret1", "Westminster", "92683", null, null));
        SignResponse signed = (SignResponse) answer(ApiClient.getInstance().login("7145550100", "secret1", "", "client"));
        // The session id from the login response becomes the device id, and the permission call
        // then answers with a PermissionResponse.
        app.setDeviceId(signed.getUser().getSessionId());
        assertTrue(answer(ApiClient.getInstance().getPermission()) instanceof PermissionResponse);

        // With an empty device id the same call comes back as a String, which is how answer
        // reports an error message.
        app.setDeviceId("");
        Object refused = answer(ApiClient.getInstance().getPermission());
        assertTrue("signed out, the server refuses: " + refused, refused instanceof String);
    }

    @Test
    public void aRefusedCallReachesOnErrorWithTheServersMessage() {
        answer(ApiClient.getInstance().signUp("Minh", "7145550101", "right1", "Westminster", "92683", null, null));
        // The wrong password must come back as a message that is not blank after trimming.
        Object wrong = answer(ApiClient.getInstance().login("7145550101", "wrong", "", "client"));
        assertTrue(wrong instanceof String);
        assertFalse(((String) wrong).trim().isEmpty());
    }

    @Test
    public void aNetworkFailureReachesOnErrorWithAMessage() throws Exception {
        int closedPort;
        // Binding port 0 takes a free port, and closing the socket right away leaves that port
        // with nothing listening, so the call fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("viet.baseUrl", "http://127.0.0.1:" + closedPort + "/");
        Object failed = answer(ApiClient.getInstance().getPermission());
        assertNotNull(failed);
        assertTrue(failed instanceof String);
    }

    @Test
    public void responseCallbackFinishesAfterAnErrorAndTellsTheUser() {
        System.setProperty("viet.baseUrl", serverUrl);
        AtomicReference<String> seen = new AtomicReference<>("");
        // This phone was never signed up, so the login is refused; the call is enqueued directly
        // to see each callback in turn.
        ApiClient.getInstance().login("7145559999", "none", "", "client").enqueue(
                new ResponseCallback<SignResponse>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onResult(SignResponse response) {
                        seen.set(seen.get() + "result ");
                    }

                    @Override
                    public void onError(Call<SignResponse> call, Throwable t) {
                        // Calling super keeps the base class's handling of the error, which the
                        // toast check at the end depends on.
                        super.onError(call, t);
                        seen.set(seen.get() + "error ");
                    }

                    @Override
                    public void onComplete() {
                        seen.set(seen.get() + "finish");
                    }
                });
        waitFor(() -> seen.get().endsWith("finish"));
        // The exact string proves that onResult never ran and that onComplete came after onError.
        assertEquals("error finish", seen.get());
        assertNotNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
