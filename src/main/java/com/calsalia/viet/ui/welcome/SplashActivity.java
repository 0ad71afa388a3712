/*
 * Launch screen that either signs the user in automatically from saved preferences or shows the
 * welcome controls. When opened without the fromSplash extra, it replays a saved phone or Facebook
 * login or waits 1.5 seconds, and every one of these paths ends in the home screen whether the
 * login succeeds or fails. With the extra set, it shows the header, language picker and footer,
 * whose buttons open the tutorial, the login chooser or the phone sign-in screen. Picking a
 * language saves it, applies the locale and restarts this screen.
 */
package com.calsalia.viet.ui.welcome;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.api.response.SignResponse;
import com.calsalia.viet.base.BaseActivity;
import com.calsalia.viet.models.User;
import com.calsalia.viet.ui.home.HomeActivity_;
import com.calsalia.viet.util.AppPrefs;
import com.calsalia.viet.util.AppUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@SuppressLint("Registered")
@EActivity(R.layout.activity_splash)
public class SplashActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @ViewById(R.id.rlRoot)
    RelativeLayout rootLayout;
    @ViewById(R.id.llHeader)
    LinearLayout headerLayout;
    @ViewById(R.id.radGroupLanguage)
    RadioGroup languageGroup;
    @ViewById(R.id.llFooter)
    LinearLayout footerLayout;
    @Pref
    AppPrefs appPreferences;
    @Extra
    boolean fromSplash;
    @App
    VietApplication session;

    @AfterViews
    void afterViews() {
        if (fromSplash) {
            showContent();
        } else {
            // Login type 1 is phone login, 2 is Facebook login
            if ((int) appPreferences.getLoginType().get() == 1) {
                // The saved user id is sent as the phone number.
                loginWithPhone((String) appPreferences.getUserId().get(), (String) appPreferences.getUserPassword().get());
            } else if ((int) appPreferences.getLoginType().get() == 2) {
                loginWithFacebook();
            } else {
                new Handler().postDelayed(() -> goHome(), 1500);
            }
        }
        // The radio button is checked before the listener is attached, so restoring the saved
        // language does not call onCheckedChanged and restart the screen in a loop. Any saved
        // value other than "en" selects the Vietnamese button.
        languageGroup.check(appPreferences.getLanguage().get().equals("en") ? R.id.radEng : R.id.radVn);
        languageGroup.setOnCheckedChangeListener(this);
    }

    private void loginWithPhone(String phone, String password) {
        ApiClient.getInstance().login(phone, password, session.getAccessToken(), "NTI4ZTM5MzdhOWJlMWU0_a").enqueue(mSignInApiCallback);
    }

    private void loginWithFacebook() {
        ApiClient.getInstance().signInWithFacebook("NTI4ZTM5MzdhOWJlMWU0_a", session.getAccessToken(),
                com.facebook.AccessToken.getCurrentAccessToken().getToken(), com.facebook.AccessToken.getCurrentAccessToken().getUserId()).enqueue(mSignInApiCallback);
    }

    private void showContent() {
        headerLayout.setVisibility(View.VISIBLE);
        languageGroup.setVisibility(View.VISIBLE);
        footerLayout.setVisibility(View.VISIBLE);
        setStatusBarColor(rootLayout, R.color.color_status_bar_splash);
    }

    @Click(R.id.tvTutorial)
    void openTutorial() {
        TutorialActivity_.intent(this).start();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        finish();
    }

    @Click(R.id.btnSignUp)
    void openChooseLogin() {
        // Unlike the tutorial and home paths, the splash stays on the back stack here and for the
        // sign-in button below.
        ChooseLoginActivity_.intent(this).start();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Click(R.id.btnSignIn)
    void openSignInPhone() {
        SignInPhoneActivity_.intent(this).setSignIn(true).setFromSplash(true).start();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    private void goHome() {
        HomeActivity_.builder(this).start();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        finish();
    }

    private void restartSplash() {
        // Relaunches this screen with showControl set and no transition animation, finishing the
        // current instance so the screen is built again after the locale change.
        SplashActivity_.intent(this).setShowControl(true).start();
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        finish();
    }

    private ApiCallback<SignResponse> mSignInApiCallback = new ApiCallback<SignResponse>() {
        @Override
        public void onError(BaseResponse responseError) {
            // A failed auto-login clears the device id and user but still continues to home, so
            // the app opens signed out rather than staying on the splash.
            session.setDeviceId("");
            session.setUser((User) null);
            goHome();
        }

        @Override
        public void onSuccess(SignResponse result) {
            // The user's session id is stored as the device id.
            session.setDeviceId(result.getUser().getSessionId());
            session.setUser(result.getUser());
            session.refreshProfile();
            goHome();
        }
    };

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String lang = "en";
        // Any checked id other than radVn maps to "en"; for example, radEng gives "en" and radVn
        // gives "vi".
        if (checkedId == R.id.radVn) {
            lang = "vi";
        }
        appPreferences.getLanguage().put(lang);
        AppUtils.setLocale(this, lang);
        restartSplash();
    }
}
