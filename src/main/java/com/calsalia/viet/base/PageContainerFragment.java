package com.calsalia.viet.base;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.listeners.DialogListener;
import com.calsalia.viet.ui.home.HomeActivityBase;

import org.a.a.e_2;
import org.a.a.f_2;
import org.a.a.r;

/**
 * Container page whose child fragment manager holds the stack of pages shown inside it.
 */
@r
public abstract class PageContainerFragment extends Fragment implements DialogListener {
    @f_2 protected VietApplication appSession;

    @Override
    public void onConfirm(@NonNull Fragment fragment, int containerId, boolean addToBackStack){
        // A plain confirm always replaces without animation.
        onConfirmWithValue(fragment, containerId, addToBackStack, 0);
    }

    @Override
    public void onConfirmWithValue(@NonNull Fragment fragment, int containerId, boolean addToBackStack, int anim_type){
        FragmentTransaction transaction = getChildFragmentManager().a();
        if (addToBackStack){
            // Unlike BaseActivity, pages are tagged and stacked by class name, so two pages of one
            // class share a tag.
            transaction.a(fragment.getClass().getName());
        }
        if (anim_type == BaseActivity.ANIMATED_TRANSITION){
            transaction.a(
                    R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right
            );
        }
        transaction.b(containerId, fragment, fragment.getClass().getName());
        transaction.i();
        // Executes now so updateBackNavigation sees the new back stack count.
        getChildFragmentManager().c();
    }

    @Override
    public void onCancel(@NonNull Fragment fragment) {
        onConfirm(fragment, R.id.flPageContainer, true);
    }

    @e_2 protected void onPageCreated() {
    }

    /**
     * Back is shown only with more than one entry, so the first pushed page alone does not show
     * it.
     */
    public void updateBackNavigation() {
        int backStackEntryCount = getChildFragmentManager().f();
        if (getActivity() instanceof HomeActivityBase) {
            ((HomeActivityBase) getActivity()).setBackVisible(backStackEntryCount > 1);
        }
    }
}
