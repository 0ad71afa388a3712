/*
 * Stand-in for the Stripe payment client (payments cannot run here). It never charges anything:
 * createToken reports "Payment is not available" through onError. Only a test can make it pay,
 * by setting a token id with setTestToken; createToken then reports a token with that id. As
 * Stripe's own client does, it answers later on the main thread, never inside createToken.
 */
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

public class Stripe {
    private static String testTokenId;

    /**
     * The key is ignored here, while Stripe's client rejects an empty or secret key.
     */
    public Stripe(Context context, String publishableKey) {
    }

    /**
     * For tests only: a non-null id makes every later createToken succeed with that token id;
     * null makes it fail again.
     */
    public static void setTestToken(String tokenId) {
        testTokenId = tokenId;
    }

    public void createToken(Card card, TokenCallback callback) {
        String tokenId = testTokenId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (tokenId == null) {
                callback.onError(new Exception("Payment is not available"));
            } else {
                callback.onSuccess(new Token(tokenId));
            }
        });
    }
}
