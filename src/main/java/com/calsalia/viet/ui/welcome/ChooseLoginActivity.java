/*
 * Offers two ways to sign in: Facebook and phone. A Facebook login result, or a Facebook access
 * token the SDK already holds, goes to socialLogin. socialLogin posts it to the backend and, on
 * success, records the login type, stores the returned user and replaces the task with the home
 * screen. The phone option opens SignInPhoneActivity instead. The Facebook SDK only delivers its
 * login result when onActivityResult forwards to callbackManager, which setupViews creates.
 */
package com.calsalia.viet.ui.welcome;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.api.response.SignResponse;
import com.calsalia.viet.base.BaseActivity;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.ui.home.HomeActivity_;
import com.calsalia.viet.util.AppPrefs;
import com.calsalia.viet.views.AppToolbar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@SuppressLint("Registered")
@EActivity(R.layout.activity_choose_sign_in)
public class ChooseLoginActivity extends BaseActivity {

    @ViewById(R.id.toolbar)
    AppToolbar toolbar;
    @ViewById(R.id.btnFBLogin)
    LoginButton facebookLoginButton;
    @ViewById(R.id.tvTermAndPolicy)
    TextView termsTextView;
    /**
     * Persistent preferences; a successful Facebook sign-in writes the login type here.
     */
    @Pref
    AppPrefs userSession;
    /**
     * Created in setupViews and given every activity result; it stays null until the views have
     * been set up.
     */
    private CallbackManager callbackManager;

    /**
     * Shows the loading indicator, then sends a constant string, the application's access token
     * and the two Facebook values. Both callbacks hide the indicator first, so it never stays on
     * screen after the call ends.
     */
    private void socialLogin(String socialID, String socialToken){
        showLoading();
        ApiClient.getInstance().signInWithFacebook("NTI4ZTM5MzdhOWJlMWU0_a", VietApplication.getInstance().getAccessToken(), socialID, socialToken)
                .enqueue(new ApiCallback<SignResponse>() {
                    @Override
                    public void onError(BaseResponse baseResponse) {
                        hideLoading();
                        Toast.makeText(ChooseLoginActivity.this, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(SignResponse signResponse) {
                        hideLoading();
                        // A null body counts as success with nothing to store, so the user stays
                        // on this screen and sees no message.
                        if (signResponse == null) {
                            return;
                        }
                        // login type 2: Facebook
                        userSession.getLoginType().put(2);
                        // The returned user's session id is kept as the application's device id
                        // before the user itself is stored.
                        VietApplication.getInstance().setDeviceId(signResponse.getUser().getSessionId());
                        VietApplication.getInstance().setUser(signResponse.getUser());
                        // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing
                        // back on the home screen does not come back to these login screens.
                        HomeActivity_.builder(ChooseLoginActivity.this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
                        // The transition applies to the activity just started, so it has to follow
                        // start().
                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        // Called only after the new user has been stored above.
                        VietApplication.getInstance().refreshProfile();
                        finish();
                    }
                });

    }
    private void setupToolbar() {
        toolbar.setLeftIcon(R.drawable.ic_back).setOnListener(new ToolbarListener() {
                @Override
                public void onBackClicked() {
                    finish();
                }
        });
    }

    private void setupTermsLink() {
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @AfterViews
    void setupViews() {
        setupToolbar();
        callbackManager = CallbackManager.Factory.create();
        // The LoginButton can stay out of sight; onFacebookLoginClicked presses it in code, and
        // its outcome arrives in this callback through callbackManager.
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // A fresh Facebook login uses the same backend sign-in as an existing
                        // token in onFacebookLoginClicked, passing the token first and the user id
                        // second.
                        socialLogin(loginResult.getAccessToken().getToken(), loginResult.getAccessToken().getUserId());
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Toast.makeText(ChooseLoginActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        setupTermsLink();
    }

    @Click(2131296662)
    void onFacebookLoginClicked() {
        // If the SDK still holds a token, the Facebook dialog is skipped and the backend is called
        // directly. Otherwise the LoginButton is clicked in code, and the result comes back
        // through the registered callback.
        if (AccessToken.getCurrentAccessToken() != null) {
            socialLogin(AccessToken.getCurrentAccessToken().getToken(), AccessToken.getCurrentAccessToken().getUserId());
        } else {
            facebookLoginButton.performClick();
        }

    }

    @Click(R.id.rlPhoneLogin)
    void onPhoneLoginClicked() {
        // Opens the phone screen without extras.
        SignInPhoneActivity_.intent(this).start();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding first lets the Facebook SDK consume its own request codes; without this call
        // the registered FacebookCallback never fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
