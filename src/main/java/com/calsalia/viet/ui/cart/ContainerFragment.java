/*
 * Starts the cart page stack when the page is created by pushing the cart list fragment into
 * flPageContainer, and watches the child fragment manager's back stack.
 */
package com.calsalia.viet.ui.cart;

import com.calsalia.viet.R;
import com.calsalia.viet.base.PageContainerFragment;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_base_container)
public class ContainerFragment extends PageContainerFragment {

    @Override
    protected void onPageCreated() {
        super.onPageCreated();

        onConfirm(CartFragmentImpl.builder().newFragment(), R.id.flPageContainer, true);
        // Close the screen once the last page has been popped
        getChildFragmentManager().addOnBackStackChangedListener(() -> {
            // The activity check avoids calling finish once the fragment is detached.
            if (getChildFragmentManager().getBackStackEntryCount() == 0 && getActivity() != null) {
                getActivity().finish();
            }
        });
    }
}
