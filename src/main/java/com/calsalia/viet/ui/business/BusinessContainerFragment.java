package com.calsalia.viet.ui.business;

import com.calsalia.viet.R;
import com.calsalia.viet.base.PageContainerFragment;

import org.androidannotations.annotations.EFragment;

/**
 * Container page hosting the business start screen, keeping back navigation in step with its child
 * stack.
 */
@EFragment(R.layout.fragment_base_container)
public class BusinessContainerFragment extends PageContainerFragment implements android.support.v4.app.FragmentManager.OnBackStackChangedListener {

    @Override
    public void onBackStackChanged() {
        updateBackNavigation();
    }

    @Override
    protected void onPageCreated() {
        super.onPageCreated();
        // Adds the start page before registering, so the first back-stack callback sees it.
        // Unless the child manager already holds the start page (tagged by class name).
        if (getChildFragmentManager().findFragmentByTag(BusinessDefaultInjector.class.getName()) == null) {
            onConfirm(BusinessDefaultInjector.builder().build(), R.id.flPageContainer, true);
        }
        getChildFragmentManager().addOnBackStackChangedListener(this);
    }
}
