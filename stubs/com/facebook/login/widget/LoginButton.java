/*
 * Stand-in for the Facebook SDK's LoginButton (Facebook sign-in cannot run here). A click answers
 * the registered callback: when the Java system properties facebook.token and facebook.userId name
 * an account, it signs in with that token (which becomes the current AccessToken) and reports
 * onSuccess; otherwise it reports onCancel, as when the user backs out of the Facebook dialog.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

public class LoginButton extends Button {
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(v -> logIn());
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        // The manager is unused. The SDK reports through onActivityResult, but this stub calls the
        // callback on a click.
        this.callback = callback;
    }

    private void logIn() {
        if (callback == null) {
            return;
        }
        String token = System.getProperty("facebook.token");
        String userId = System.getProperty("facebook.userId");
        if (token == null || token.isEmpty() || userId == null || userId.isEmpty()) {
            callback.onCancel();
            return;
        }
        AccessToken accessToken = new AccessToken(token, userId);
        AccessToken.setCurrentAccessToken(accessToken);
        callback.onSuccess(new LoginResult(accessToken));
    }
}
