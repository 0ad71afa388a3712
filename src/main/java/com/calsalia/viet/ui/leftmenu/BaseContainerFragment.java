package com.calsalia.viet.ui.leftmenu;

import com.calsalia.viet.R;
import com.calsalia.viet.base.PageContainerFragment;
import com.calsalia.viet.ui.home.HomeActivityBase;
import com.calsalia.viet.views.ItemView;

import c.b.f.g;

import org.a.a.r;

@r(a = R.layout.fragment_base_container)
public class BaseContainerFragment extends PageContainerFragment implements android.support.v4.app.r.c_2 {

    /**
     * Holds the menu-item subscription so that it can be released when this page is torn down or
     * rebuilt.
     */
    private c.b.c.c_2 subscription;

    @Override
    public void V() {
        if (subscription != null)
            subscription.W_();
        super.V();
    }

    @Override
    public void a() {
        updateBackNavigation();

        // Leave the screen once the child back stack is empty
        if (C().f() == 0 && v() != null) {
            v().onBackPressed();
        }
    }

    @Override
    protected void onPageCreated() {
        if(subscription != null)
            subscription.W_();
        android.support.v4.app.n activity = v();
        // Subscribes only inside a HomeActivityBase. Under any other host, menu taps are ignored
        // and back stack changes are not observed.
        if (activity instanceof HomeActivityBase) {
            // Each menu item emitted replaces the page container content with that item's
            // fragment.
            subscription = ((HomeActivityBase) activity).getMenuItemObservable().j((g<ItemView>) object -> onConfirm(object.getFragment(), R.id.flPageContainer, true));
            C().a((android.support.v4.app.r.c_2) this);
        }
    }

}
