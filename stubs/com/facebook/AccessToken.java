/*
 * Stand-in for the Facebook SDK's AccessToken (Facebook sign-in cannot run here). It holds the
 * token and user id that LoginButton hands out; the current token is the last one handed out,
 * or, as the SDK restores its cached token on a new start, the account set on this device
 * (system properties facebook.token and facebook.userId).
 */
package com.facebook;

public final class AccessToken {
    private static AccessToken currentAccessToken;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        if (currentAccessToken == null && System.getProperty("facebook.token") != null) {
            currentAccessToken = new AccessToken(System.getProperty("facebook.token"), System.getProperty("facebook.userId"));
        }
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
