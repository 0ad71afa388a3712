/*
 * Hosts a child page container driven by the home activity's tab stream, where each emitted item's
 * fragment is shown in flPageContainer through onConfirm. It also listens to its own child back
 * stack, and when that stack is empty it forwards a back press to the activity, so popping the
 * last child page also leaves this screen.
 */
package com.calsalia.viet.ui.leftmenu;

import com.calsalia.viet.R;
import com.calsalia.viet.base.PageContainerFragment;
import com.calsalia.viet.ui.home.HomeActivityBase;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_base_container)
public class BaseContainerFragment extends PageContainerFragment implements android.support.v4.app.FragmentManager.OnBackStackChangedListener {

    /**
     * Set in onPageCreated and disposed both before resubscribing and in onDestroy.
     */
    private io.reactivex.disposables.Disposable subscription;

    @Override
    public void onDestroy() {
        if (subscription != null)
            subscription.dispose();
        super.onDestroy();
    }

    @Override
    public void onBackStackChanged() {
        updateBackNavigation();

        // Leave the screen once the child back stack is empty
        if (getChildFragmentManager().getBackStackEntryCount() == 0 && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    protected void onPageCreated() {
        // Disposing the earlier subscription first means a repeated onPageCreated does not leave
        // two subscribers pushing pages.
        if(subscription != null)
            subscription.dispose();
        android.support.v4.app.FragmentActivity activity = getActivity();
        if (activity instanceof HomeActivityBase) {
            subscription = ((HomeActivityBase) activity).getTabSubject().subscribe(object -> onConfirm(object.getFragment(), R.id.flPageContainer, true));
            // Removing before adding keeps this listener registered exactly once across repeated
            // onPageCreated calls.
            getChildFragmentManager().removeOnBackStackChangedListener(this);
            getChildFragmentManager().addOnBackStackChangedListener(this);
        }
    }

}
