/*
 * Abstract host that owns the page stack: its child fragment manager replaces pages into a
 * container, optionally adding a back-stack entry named by the page's class and the slide
 * animation. BaseFragment instances find the nearest container up their parent chain and pass
 * navigation to it. AndroidAnnotations injects the application object and calls onPageCreated once
 * the views exist.
 */
package com.calsalia.viet.base;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.listeners.DialogListener;
import com.calsalia.viet.ui.home.HomeActivityBase;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;

@EFragment
public abstract class PageContainerFragment extends Fragment implements DialogListener {
    /**
     * The application object, injected by AndroidAnnotations.
     */
    @App protected VietApplication appSession;

    @Override
    public void onConfirm(@NonNull Fragment fragment, int containerId, boolean addToBackStack){
        onConfirmWithValue(fragment, containerId, addToBackStack, 0);
    }

    @Override
    public void onConfirmWithValue(@NonNull Fragment fragment, int containerId, boolean addToBackStack, int anim_type){
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (addToBackStack){
            transaction.addToBackStack(fragment.getClass().getName());
        }
        if (anim_type == BaseActivity.ANIMATED_TRANSITION){
            transaction.setCustomAnimations(
                    R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right
            );
        }
        transaction.replace(containerId, fragment, fragment.getClass().getName());
        // Running pending transactions right after commit means the page is already in place when
        // this returns.
        transaction.commit();
        getChildFragmentManager().executePendingTransactions();
    }

    @Override
    public void onCancel(@NonNull Fragment fragment) {
        // Unlike BaseFragment's onCancel, this pushes the page without animation.
        onConfirm(fragment, R.id.flPageContainer, true);
    }

    /**
     * Empty hook that runs after view injection; subclasses override it for setup.
     */
    @AfterViews protected void onPageCreated() {
    }

    public void updateBackNavigation() {
        int backStackEntryCount = getChildFragmentManager().getBackStackEntryCount();
        // With one entry (the first page) the back control is hidden, and with two it is shown;
        // hosts other than HomeActivityBase are left unchanged.
        if (getActivity() instanceof HomeActivityBase) {
            ((HomeActivityBase) getActivity()).setBackVisible(backStackEntryCount > 1);
        }
    }
}
