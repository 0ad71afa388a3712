/*
 * Base activity that swaps fragments into a container through the support fragment manager, tints
 * the status bar, and shows or hides one loading dialog that is built on first use. Both fragment
 * methods commit while allowing state loss and then run pending transactions at once, so the new
 * fragment is already attached when they return. The loading methods synchronize on the lock
 * object exposed by LoadingDialog, which the fragment base class also uses.
 */
package com.calsalia.viet.base;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calsalia.viet.R;
import com.calsalia.viet.ui.dialog.InjectedLoadingDialog;
import com.calsalia.viet.ui.dialog.LoadingDialog;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {
    /**
     * Animation type that selects the slide animations; any other value leaves the transaction
     * unanimated.
     */
    public static final int ANIMATED_TRANSITION = 1;
    private static final String TAG = "BaseActivity";
    /**
     * Built on the first showLoading call and reused after that; until then it is null, which
     * hideLoading checks for.
     */
    private LoadingDialog loadingDialog;

    public void showFragment(@NonNull Fragment fragment, int containerId, boolean addToStack){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToStack){
            // The back-stack entry is named by the fragment's tag, so it is unnamed when the
            // fragment has no tag yet.
            transaction.addToBackStack(fragment.getTag());
        }
        transaction.replace(containerId, fragment, fragment.getTag());
        // commitAllowingStateLoss does not throw after the activity state is saved, and
        // executePendingTransactions then makes the replace happen synchronously.
        transaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    public void showFragmentWithAnimation(@NonNull Fragment fragment, int containerId, boolean addToStack, int anim_type){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToStack){
            transaction.addToBackStack(fragment.getTag());
        }

        if (anim_type == ANIMATED_TRANSITION){
            // The first two resources animate the forward replace; the last two run when this
            // back-stack entry is popped.
            transaction.setCustomAnimations(
                    R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right
            );
        }
        transaction.replace(containerId, fragment, fragment.getTag());
        transaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    public void setStatusBarColor(View rootView, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (colorId == R.color.color_white) {
                // A white status bar is applied only together with light status bar icons
                if (rootView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Returning here skips the color change entirely, but the window flags set
                    // above stay applied.
                    return;
                }
                // This replaces every system UI visibility flag on the root view with only the
                // light-status-bar flag, which gives dark icons on the white bar.
                rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            w.setStatusBarColor(ContextCompat.getColor(this, colorId));
        }
    }

    public void showLoading() {
        synchronized (LoadingDialog.LOCK) {
            try {
                if (loadingDialog == null) {
                    loadingDialog = InjectedLoadingDialog.newBuilder().build();
                }
                // Skipping the show while the dialog is already showing keeps repeated calls from
                // adding a second instance.
                if (!loadingDialog.isLoadingShowing()) {
                    loadingDialog.show(getSupportFragmentManager(), loadingDialog.getClass().getName());
                }
            } catch (Exception ex) {
                // Exceptions from show or build, such as one thrown after state is saved, are only
                // logged at debug level.
                Log.d(TAG, ex.getMessage());
            }
        }
    }

    public void hideLoading() {
        synchronized (LoadingDialog.LOCK) {
            try {
                if (loadingDialog != null && loadingDialog.isLoadingShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception ex) {
                Log.d(TAG, ex.getMessage());
            }
        }
    }

    public boolean isFestivalDialogShowing() {
        // True only if a fragment with this fixed tag exists and is currently visible.
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("FestivalDialog");
        if (dialog != null && dialog.isVisible()) {
            return true;
        }
        return false;
    }
}
