/*
 * Runs the home screen: a five-page pager driven by a bottom navigation bar, a left drawer whose
 * slide shifts the main content, and a frame that covers the pager while pages are pushed on the
 * back stack. Once the views are bound, loadHomeData wires these pieces together, asks for
 * location permission and fetches businesses near the app's location. The first business may open
 * a promotion dialog, which holds back the initial tab and search query until the user follows.
 * handleInitialNavigation then refreshes the current tab and hands any post id extra to the
 * visible page. Back-stack, tab and lifecycle events keep the drawer lock and the app callbacks in
 * step.
 */
package com.calsalia.viet.ui.home;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.LatLng;
import com.calsalia.viet.BuildConfig;
import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.api.response.BusinessResponse;
import com.calsalia.viet.api.response.PermissionResponse;
import com.calsalia.viet.base.BaseActivity;
import com.calsalia.viet.constants.AppConstants;
import com.calsalia.viet.listeners.DialogListener;
import com.calsalia.viet.listeners.DrawerListenerAdapter;
import com.calsalia.viet.listeners.IdListener;
import com.calsalia.viet.listeners.IndexChangeListener;
import com.calsalia.viet.listeners.ItemViewListener;
import com.calsalia.viet.listeners.PairCallbackAdapter;
import com.calsalia.viet.listeners.RefreshListener;
import com.calsalia.viet.models.Business;
import com.calsalia.viet.ui.detail.deal.DealDetailFragment;
import com.calsalia.viet.ui.dialog.BusinessInfoBindingDialog;
import com.calsalia.viet.ui.dialog.BusinessInfoDialog;
import com.calsalia.viet.ui.dialog.ConfirmDialogBinder;
import com.calsalia.viet.ui.leftmenu.BaseContainerFragmentImpl;
import com.calsalia.viet.ui.leftmenu.drawer.DrawerFragmentInjected;
import com.calsalia.viet.ui.welcome.SplashActivity_;
import com.calsalia.viet.util.AppPrefs;
import com.calsalia.viet.util.ScreenUtils;
import com.calsalia.viet.views.BaseBottomNavigation;
import com.calsalia.viet.views.ItemView;
import com.calsalia.viet.views.NonSwipeViewPager;

import java.util.Iterator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.apache.commons.lang3.StringUtils;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

@SuppressLint("Registered")
@EActivity(R.layout.activity_main)
public class HomeActivityBase extends BaseActivity implements
        FragmentManager.OnBackStackChangedListener, ItemViewListener, IndexChangeListener {

    @ViewById(R.id.flDrawer)
    FrameLayout drawerFrame;

    @ViewById(R.id.homeContainer)
    RelativeLayout homeContainer;

    @ViewById(R.id.bottomNavigation)
    BaseBottomNavigation bottomNavigation;

    @ViewById(R.id.viewPagerHome)
    NonSwipeViewPager viewPager;

    @ViewById(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @ViewById(R.id.flHomeContainer)
    FrameLayout homeContainerFrame;

    /**
     * Optional post id from the launching intent. When non-null it stops showInitialTab from
     * resetting the page, and handleInitialNavigation hands it to the visible page once.
     */
    @Extra
    Long initPostId;

    @Pref
    AppPrefs appPrefs;

    @App
    VietApplication app;

    /**
     * Pager index of the selected page. Index 4 is the last of the five pages, which
     * HomePagerAdapter builds from CommunityContainerScreen.
     */
    private int currentTab = 4;

    private HomePagerAdapter pagerAdapter;

    /**
     * handleInitialNavigation clears this flag so that its body runs once, even though both API
     * callbacks and the delayed handler may call it.
     */
    private boolean firstLoad = true;

    /**
     * Holds the latest drawer item chosen in onItemSelected. As a BehaviorSubject it replays that
     * item to any later subscriber.
     */
    private io.reactivex.subjects.BehaviorSubject<ItemView> tabSubject = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * Returns the dialog it has just shown so that the caller can attach a follow callback to it.
     */
    private BusinessInfoDialog showFestivalDialog(Business business) {
        BusinessInfoDialog dialog = BusinessInfoBindingDialog.newBuilder()
                .setBusiness(business).build();
        dialog.show(getSupportFragmentManager(), "FestivalDialog");
        return dialog;
    }

    /**
     * Resets to page 4 unless a post id is pending, in which case whatever page is current is
     * kept.
     */
    private void showInitialTab() {
        if (initPostId != null) return;
        currentTab = 4;
        bottomNavigation.setTabSelected(currentTab);
        viewPager.setCurrentItem(currentTab);
    }

    /**
     * Looks the fragment up in the adapter's cache. A page that is not instantiated returns null,
     * and the instanceof test then skips it.
     */
    private void refreshCurrentTab() {
        Fragment fragment = pagerAdapter.getFragment(currentTab);
        if (fragment instanceof RefreshListener) {
            ((RefreshListener) fragment).onRefresh();
        }
    }

    /**
     * The refresh happens before the id is forwarded. onIdChanged sends the id to whichever page
     * the pager shows at that moment.
     */
    private synchronized void handleInitialNavigation() {
        if (firstLoad) {
            refreshCurrentTab();
            if (initPostId != null) {
                onIdChanged(initPostId);
            }
            firstLoad = false;
        }
    }

    /**
     * Permissions are requested only when the app has a device id. A failure is ignored, and a
     * response without a user permission leaves the app's value unchanged.
     */
    private void loadPermissions() {
        if (!TextUtils.isEmpty(app.getDeviceId())) {
            ApiClient.getInstance().getPermission().enqueue(new ApiCallback<PermissionResponse>() {
                @Override
                public void onFailure(BaseResponse response) {
                }

                @Override
                public void onSuccess(PermissionResponse response) {
                    if (response != null
                            && response.getUserPermission() != null) {
                        app.setUserPermission(response.getUserPermission());
                    }
                }
            });
        }
    }

    /**
     * There are five pages and the offscreen limit is 4, so no page is ever more than four
     * positions from the current one. Once a page has been created it stays alive, and getFragment
     * can find it.
     */
    private void setupPager() {
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(currentTab);
        bottomNavigation.setTabSelected(currentTab);
    }

    /**
     * The drawer is three quarters of the screen width, and the home content moves by that width
     * times the slide offset. For a 1080-pixel screen the drawer is 810 pixels wide, and a
     * half-open drawer (offset 0.5) moves the content 405 pixels.
     */
    private void setupDrawer() {
        drawerFrame.getLayoutParams().width = ScreenUtils.getScreenWidth(this)
                * 3 / 4;
        drawerLayout.addDrawerListener(new DrawerListenerAdapter() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                int translation = (int) (ScreenUtils
                        .getScreenWidth(HomeActivityBase.this)
                        * 3 / 4 * slideOffset);
                homeContainer.setTranslationX(translation);
            }
        });
        showFragment(DrawerFragmentInjected.newBuilder().build(), R.id.flDrawer, false);
    }

    /**
     * The user must confirm first. On confirmation the app logs out, the splash screen opens and
     * this activity finishes.
     */
    private void showLogoutDialog() {
        ConfirmDialogBinder.newBuilder()
                .message(getString(R.string.message_confirm_log_out)).create()
                .setCallback(new PairCallbackAdapter() {
                    @Override
                    public void onAccept() {
                        app.logout();
                        SplashActivity_.intent(HomeActivityBase.this)
                                .setShowControl(true).start();
                        finish();
                    }
                }).show(getSupportFragmentManager(), "ConfirmDialog_");
    }

    private void goToSplash() {
        SplashActivity_.intent(this).setShowControl(true).start();
        finish();
    }

    /**
     * The request code 103 matches the annotation. Once the location permissions are granted,
     * EasyPermissions calls this method again and the first branch starts the location request.
     */
    @AfterPermissionGranted(103)
    private void requestLocation() {
        if (EasyPermissions.hasPermissions(this, AppConstants.PERMISSIONS_LOCATION)) {
            app.requestLocation();
        } else {
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this,
                    103,
                    AppConstants.PERMISSIONS_LOCATION)
                    .setRationale(R.string.permission_location_rational)
                    .setPositiveButtonText(R.string.permission_rational_ask_ok)
                    .setNegativeButtonText(R.string.permission_rational_ask_cancel).build());
        }
    }

    /**
     * A non-empty activity back stack means a pushed page covers the pager. The pager container is
     * hidden, the frame holding the pushed page is shown and the drawer is locked closed. Popping
     * the last entry reverses all three.
     */
    @Override
    public void onBackStackChanged() {
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        homeContainer.setVisibility(backStackCount > 0 ? View.GONE
                : View.VISIBLE);
        homeContainerFrame.setVisibility(backStackCount > 0 ? View.VISIBLE
                : View.GONE);
        setDrawerLocked(backStackCount > 0);
    }

    /**
     * Called by the bottom navigation. It switches page without animation and locks the drawer
     * when the page's own back stack holds more than one entry, that is its root plus a nested
     * page. It then refreshes the page and makes it the app's settings target.
     */
    @Override
    public void onIndexChanged(int index) {
        viewPager.setCurrentItem(index, false);
        Fragment fragment = pagerAdapter.getFragment(index);
        setDrawerLocked(fragment.getChildFragmentManager().getBackStackEntryCount() > 1);
        if (fragment instanceof RefreshListener) {
            ((RefreshListener) fragment).onRefresh();
        }
        if (fragment instanceof DialogListener) {
            app.setAppSettings((DialogListener) fragment);
        }
    }

    /**
     * A page that handles ids itself takes precedence. Otherwise a DialogListener page opens the
     * deal detail for the id. Any other page ignores the id.
     */
    public void onIdChanged(long id) {
        Fragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
        if (fragment instanceof IdListener) {
            ((IdListener) fragment).onIdChanged(id);
        } else if (fragment instanceof DialogListener) {
            DealDetailFragment.showDealDetail((DialogListener) fragment,
                    Long.valueOf(id), false);
        }
    }

    /**
     * The sign-in and log-out entries leave the drawer open: sign-in goes to the splash screen and
     * log-out asks for confirmation. Any other item closes the drawer and is published on
     * tabSubject before its container fragment is shown in flHomeContainer, so the replayed item
     * is already there when that fragment subscribes.
     */
    @Override
    public void onItemSelected(ItemView item) {
        String signMeIn = getString(R.string.drawer_menu_sign_me_in);
        String logOut = getString(R.string.drawer_menu_log_out);
        String title = item.getTitle();
        if (drawerLayout.isDrawerOpen(GravityCompat.START)
                && !StringUtils.equalsAny(title, signMeIn, logOut)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        if (StringUtils.equals(signMeIn, title)) {
            goToSplash();
        } else if (StringUtils.equals(logOut, title)) {
            showLogoutDialog();
        } else {
            tabSubject.onNext(item);
            showFragment(BaseContainerFragmentImpl.newBuilder().build(),
                    R.id.flHomeContainer, true);
        }
    }

    /**
     * Locking closed also shuts an open drawer and blocks swiping it open. closeDrawerOrBack reads
     * this mode to choose between opening the drawer and going back.
     */
    public void setDrawerLocked(boolean locked) {
        drawerLayout.setDrawerLockMode(locked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Runs once the views are bound. The pager is set up before the businesses request, because
     * its callbacks use pagerAdapter through the query, tab and navigation steps.
     */
    @AfterViews
    void loadHomeData() {
        loadPermissions();
        setStatusBarColor(drawerLayout, R.color.color_white);
        setupDrawer();
        setupPager();
        bottomNavigation
                .setOnBottomNavigationListener(this);
        getSupportFragmentManager()
                .addOnBackStackChangedListener(this);
        requestLocation();
        LatLng location = app
                .getLocation();
        ApiClient
                .getInstance()
                .getBusinesses(location.latitude,
                        location.longitude).enqueue(
                                new ApiCallback<BusinessResponse>() {
                                    @Override
                                    public void onSuccess(BusinessResponse response) {
                                        // The response message becomes the app-wide search query,
                                        // trimmed, with null turned into an empty string.
                                        final String message = response
                                                .getMessage();
                                        app.getSearchQuery()
                                                .onNext(StringUtils.trimToEmpty(message));
                                        // Only the first business is checked for the promotion
                                        Iterator<Business> iterator = response
                                                .getBusinessHolder()
                                                .getBusinesses()
                                                .iterator();
                                        if (iterator.hasNext()) {
                                            Business business = iterator.next();
                                            if (business
                                                    .getId()
                                                    .equals(BuildConfig.PROMO_ID)) {
                                                Runnable runnable = () -> pagerAdapter
                                                        .setSearchQuery(message);
                                                Long partnerId = business
                                                        .getPartnerId();
                                                // A non-null, non-zero partner id counts as already
                                                // followed. For example, a partner id of 0 shows the
                                                // dialog, while 17 applies the query and tab at
                                                // once.
                                                boolean followed = partnerId != null
                                                        && partnerId != 0;
                                                // A pending post id also skips the dialog.
                                                if (followed
                                                        || initPostId != null) {
                                                    runnable.run();
                                                    showInitialTab();
                                                } else {
                                                    // The query and the initial tab wait until the user
                                                    // follows. The follow callback then applies them and
                                                    // refreshes the page that is now selected.
                                                    showFestivalDialog(
                                                            business)
                                                                    .setFollowCallback(
                                                                            () -> {
                                                                                runnable.run();
                                                                                showInitialTab();
                                                                                refreshCurrentTab();
                                                                            });
                                                }
                                            }
                                        }
                                        // Runs while the promotion dialog is still open, and also
                                        // when the list is empty or the first business is not the
                                        // promotion.
                                        handleInitialNavigation();
                                    }

                                    @Override
                                    public void onFailure(BaseResponse response) {
                                        // A failed request still completes the first navigation.
                                        handleInitialNavigation();
                                    }
                                });
        // With a post id, navigation is also attempted 300 ms later, so the post is forwarded even
        // if the request has not returned. firstLoad lets only the earlier of the two run.
        if (initPostId != null) {
            new Handler().postDelayed(() -> handleInitialNavigation(), 300);
        }
    }

    /**
     * Opens the drawer when it is unlocked. When a nested page has locked it, this acts as back
     * instead.
     */
    public void closeDrawerOrBack() {
        if (drawerLayout.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_UNLOCKED) {
            drawerLayout.openDrawer(GravityCompat.START);
        } else {
            onBackPressed();
        }
    }

    public io.reactivex.subjects.BehaviorSubject<ItemView> getTabSubject() {
        return tabSubject;
    }

    /**
     * A page container showing a back button (a nested page) locks the drawer, as a tab with a
     * nested page does.
     */
    public void setBackVisible(boolean visible) {
        setDrawerLocked(visible);
    }

    /**
     * Back first pops a pushed page, then closes an open drawer, and only after that falls through
     * to the default behaviour, which leaves this activity.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            DrawerLayout layout = ((DrawerLayout) findViewById(R.id.drawerLayout));
            if (layout.isDrawerOpen(GravityCompat.START)) {
                layout.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * The app's home callback points at this activity only while it is resumed.
     */
    @Override
    protected void onPause() {
        app.setHomeCallback(null);
        super.onPause();
    }

    /**
     * Forwarding the result to EasyPermissions lets it run requestLocation again once request 103
     * is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * On every return, the visible page is made the app's settings target again, as onIndexChanged
     * does when the tab changes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        app.setHomeCallback(this);
        Fragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
        if (fragment instanceof DialogListener) {
            app.setAppSettings((DialogListener) fragment);
        }
    }

}
