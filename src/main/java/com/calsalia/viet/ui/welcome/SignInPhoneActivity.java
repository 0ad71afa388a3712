/*
 * Hosts the phone sign-in and sign-up pager and the fragments that take its place. A toolbar
 * action switches between the two WelcomePagerAdapter pages. The zip-code and forgot-password
 * fragments are shown in a container while the pager area is hidden. signIn is shared by the
 * sign-in page and by ZipCodeFragment after a sign-up; on success it saves the login type and
 * credentials, stores the user and replaces the task with the home screen. onBackPressed pops a
 * back-stack entry and shows the pager area again, or finishes the activity.
 */
package com.calsalia.viet.ui.welcome;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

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

import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.androidannotations.annotations.sharedpreferences.Pref;

@SuppressLint("Registered")
@EActivity(R.layout.activity_sign_in_phone)
public class SignInPhoneActivity extends BaseActivity {

    @ViewById(R.id.toolbar)
    AppToolbar toolbar;
    @ViewById(R.id.viewPagerSignIn)
    ViewPager viewPager;
    @ViewById(R.id.llSignIn)
    LinearLayout signInContainer;
    /**
     * True shows page 1, and the toolbar then offers sign-up; false shows page 0. The toolbar
     * action flips it.
     */
    @Extra
    boolean isSignInMode;
    /**
     * Passed to the pager adapter when it is created.
     */
    @Extra
    boolean isFromSplash;

    @Pref
    AppPrefs userSession;
    @StringRes(R.string.splash_text_sign_in)
    String signInTitle;
    @StringRes(R.string.splash_text_sign_up)
    String signUpTitle;

    private void setupToolbar() {
        // The right-hand text always names the other mode: in sign-in mode it shows the sign-up
        // title.
        toolbar.setLeftIcon(R.drawable.ic_back_white).setRightText(isSignInMode ? signUpTitle : signInTitle)
                .setTextColorRes(R.color.color_white).setBackgroundColorRes(R.color.colorPrimaryDark).setOnListener(new ToolbarListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onActionClicked() {
                // Example: false becomes true, the text switches to signUpTitle and the pager
                // jumps to page 1 without animation.
                isSignInMode = !isSignInMode;
                toolbar.setRightText(isSignInMode ? signUpTitle : signInTitle);
                viewPager.setCurrentItem(isSignInMode ? 1 : 0, false);
            }
        });
    }

    private void setupViewPager() {
        WelcomePagerAdapter adapter = new WelcomePagerAdapter(getSupportFragmentManager(), isFromSplash);
        viewPager.setAdapter(adapter);
        // The starting page follows the same mode-to-page mapping as the toolbar action.
        viewPager.setCurrentItem(isSignInMode ? 1 : 0, false);
    }

    @AfterViews
    void setupViews() {
        setupToolbar();
        setupViewPager();
    }

    /**
     * Called by SignInFragment and ZipCodeFragment through their host. Both callbacks hide the
     * loading indicator before anything else.
     */
    protected void signIn(final String phone, final String password) {
        showLoading();
        ApiClient.getInstance().login(phone, password, VietApplication.getInstance().getAccessToken(), "NTI4ZTM5MzdhOWJlMWU0_a").enqueue(new ApiCallback<SignResponse>() {
            @Override
            public void onError(BaseResponse baseResponse) {
                hideLoading();
                Toast.makeText(SignInPhoneActivity.this, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(SignResponse signResponse) {
                hideLoading();
                // A null body ends here with no message.
                if (signResponse == null) {
                    return;
                }
                // login type 1: phone
                userSession.getLoginType().put(1);
                // Phone and password are saved next to login type 1.
                userSession.getUserId().put(phone);
                userSession.getUserPassword().put(password);
                VietApplication.getInstance().setDeviceId(signResponse.getUser().getSessionId());
                VietApplication.getInstance().setUser(signResponse.getUser());
                // Clearing the task means back on the home screen does not return here.
                HomeActivity_.builder(SignInPhoneActivity.this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
                VietApplication.getInstance().refreshProfile();
                finish();
            }
        });
    }

    public void showZipCodeFragment(String userPhone, String userPassword, String userFirstName) {
        // The entered sign-up data travel as fragment arguments and are read back by
        // ZipCodeFragmentBinder during onCreate.
        showFragment(ZipCodeFragmentBinder.builder()
                .withPhone(userPhone)
                .withPassword(userPassword)
                .withFirstName(userFirstName)
                .build(), R.id.flContainer, false);

        // Hides the pager area so only the container's fragment shows.
        signInContainer.setVisibility(View.GONE);
    }

    protected void showForgotPasswordFragment() {
        ForgotPasswordFragment fragment = ForgotPasswordFragmentBinder.builder().build();
        // Passes true here, where showZipCodeFragment passes false.
        showFragment(fragment, R.id.flContainer, true);
        signInContainer.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // With a back-stack entry, one entry is popped and the pager area hidden by the show
        // methods becomes visible again; with none, the activity finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            signInContainer.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }
}
