/*
 * Completes InviteFriendsWelcomeFragment for use. onCreate registers it on its own
 * OnViewChangedNotifier, and onViewCreated fires that notifier. onViewChanged then looks up the
 * toolbar, wires the invite button and calls afterViews. The view is inflated from the fragment's
 * layout when the base class returns none, and onDestroyView clears the references that the next
 * onViewChanged binds again. The class carries the same drawer menu annotation as its parent.
 */
package com.calsalia.viet.ui.leftmenu.invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.ItemView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ItemView.DrawerMenuItem(title = R.string.drawer_menu_invite, icon = R.drawable.ic_invite)
public final class InviteFriendsWelcomeFragmentImpl extends InviteFriendsWelcomeFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only this fragment's
        // registration uses onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreInstanceState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void restoreInstanceState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_invite_friends_welcome, container, false);
        }
        return rootView;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, that is, before onCreateView or after onDestroyView.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both fields keeps this fragment from holding a destroyed view; onViewChanged
        // sets toolbar again.
        rootView = null;
        toolbar = null;
    }

    @Override
    public void onViewChanged(HasViews callback) {
        toolbar = (AppToolbar) callback.internalFindViewById(R.id.inviteFriendsToolbar);
        View view_btnInvite = callback.internalFindViewById(R.id.btnInvite);
        // The click is wired only when the layout contains btnInvite.
        if (view_btnInvite != null) {
            view_btnInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InviteFriendsWelcomeFragmentImpl.this.onInviteClicked();
                }
            });
        }
        // Called after the toolbar field is set, because setupToolbar uses it.
        afterViews();
    }

    public static InviteFriendsWelcomeFragmentImpl.InviteFriendsWelcomeFragmentBuilder builder() {
        return new InviteFriendsWelcomeFragmentImpl.InviteFriendsWelcomeFragmentBuilder();
    }

    public static class InviteFriendsWelcomeFragmentBuilder extends FragmentBuilder {

        @Override
        public InviteFriendsWelcomeFragment build() {
            // Creates the concrete subclass and passes on any builder arguments.
            InviteFriendsWelcomeFragmentImpl fragment_ = new InviteFriendsWelcomeFragmentImpl();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
