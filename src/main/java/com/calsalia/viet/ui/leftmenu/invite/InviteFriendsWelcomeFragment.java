/*
 * Welcome page for the drawer menu entry declared on the class. It sets up a toolbar whose back
 * button pops the page, and the invite button pushes a new InviteContactFragment into the page
 * container.
 */
package com.calsalia.viet.ui.leftmenu.invite;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.ItemView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@ItemView.DrawerMenuItem(title = R.string.drawer_menu_invite, icon = R.drawable.ic_invite)
@EFragment(R.layout.fragment_invite_friends_welcome)
public class InviteFriendsWelcomeFragment extends BaseFragment {

    @ViewById(R.id.inviteFriendsToolbar)
    AppToolbar toolbar;

    private void setupToolbar() {
        setupBackKeyListener();
        toolbar.setLeftIcon(R.drawable.ic_back)
                .setTitleText(getString(R.string.toolbar_text_invite_friends))
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onBackClicked() {
                        popPage();
                    }
                });
    }

    /**
     * Called by the subclass once the views are bound, so toolbar is set before it is used.
     */
    @AfterViews
    void afterViews() {
        setupToolbar();
    }

    @Click(R.id.btnInvite)
    void onInviteClicked() {
        // Built through the concrete class's builder so the pushed fragment gets its view binding
        // and click wiring.
        InviteContactFragment instance = InviteContactFragmentImpl.builder().build();
        onConfirmWithValue(instance, R.id.flPageContainer, true, 1);
    }
}
