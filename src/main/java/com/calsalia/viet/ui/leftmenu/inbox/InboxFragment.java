/*
 * Drawer screen with a two-page pager of message lists, the inbox at index 0 and sent at index 1,
 * under a toolbar whose back icon pops the page. Once views are bound, onAfterViews sets up the
 * toolbar and pager and posts selectTab to run 300 ms later. currentTab is the shared state: both
 * tab clicks and pager swipes set it and then call selectTab, which moves the pager and asks the
 * page fragment at that index to reload its list. The swipe listener also checks the matching tab
 * view, so taps and swipes show the same tab.
 */
package com.calsalia.viet.ui.leftmenu.inbox;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Checkable;

import com.calsalia.viet.R;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.models.Message;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.ItemView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@ItemView.DrawerMenuItem(title = R.string.drawer_menu_my_inbox, icon = R.drawable.ic_my_inbox)
@EFragment(R.layout.fragment_my_inbox)
public class InboxFragment extends BaseFragment {

    /**
     * Views bound by id.
     */
    @ViewById(R.id.inBoxToolbar)
    AppToolbar toolbar;

    @ViewById(R.id.viewPagerInbox)
    ViewPager viewPager;

    /**
     * Adapter  and lists.
     */
    private InboxPagerAdapter pagerAdapter;
    /**
     * These list objects go to the pager adapter, which hands each one to its page fragment
     * through setMessages.
     */
    private List<Message> inboxMessages = new ArrayList<>();
    private List<Message> sentMessages = new ArrayList<>();

    /**
     * Current tab.
     */
    private int currentTab = 0;

    private void setupPager() {
        // Child fragment manager, because the pages live inside this fragment.
        pagerAdapter = new InboxPagerAdapter(getChildFragmentManager(), inboxMessages, sentMessages);
        viewPager.setAdapter(pagerAdapter);
        // Restores currentTab without a scroll animation (false).
        viewPager.setCurrentItem(currentTab, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // After a tab click, currentTab already equals the new position when this fires,
                // so the guard skips it and the page is refreshed once, by the click's own
                // selectTab call.
                if (position != currentTab) {
                    currentTab = position;
                    View root = getView();
                    // getView is null once the view is gone; then no tab is checked, but selectTab
                    // still runs.
                    View radio = root == null ? null
                            : root.findViewById(position == 0 ? R.id.radInbox : R.id.radSendTo);
                    // Only views that implement Checkable are checked; position 0 picks radInbox
                    // and any other position picks radSendTo.
                    if (radio instanceof Checkable) {
                        ((Checkable) radio).setChecked(true);
                    }
                    selectTab();
                }
            }
        });

    }

    /**
     * Select tab.
     */
    private void selectTab() {
        viewPager.setCurrentItem(currentTab, false);
        // getFragment returns null for a page the adapter has not instantiated yet, and in that
        // case nothing is refreshed.
        Fragment mFragment = pagerAdapter.getFragment(currentTab);
        if (mFragment instanceof MessageListFragment) {
            ((MessageListFragment) mFragment).refresh();
        }
    }

    /**
     * Sets and initializes listeners for the toolbar.
     */
    private void setupToolbar() {
        setupBackKeyListener();
        toolbar.setLeftIcon(R.drawable.ic_back).setTitleText(getString(R.string.toolbar_text_my_inbox))
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onLeftIconClick() {
                        popPage();
                    }
                });
    }

    /**
     * Method call after init view.
     */
    @org.androidannotations.annotations.AfterViews
    void onAfterViews() {
        // Toolbar first, then pager; both use views bound before this method is called.
        setupToolbar();
        setupPager();

        /**
         * Post runnable.
         */
        handler.postDelayed(this::selectTab, 300);
    }

    /**
     * Method when user clicked on inbox.
     */
    @Click(R.id.radInbox)
    void onInboxClicked() {
        // Index 0 is the inbox page, matching the position split in InboxPagerAdapter.getItem.
        currentTab = 0;
        selectTab();
    }

    /**
     * Method when user clicked on sent to.
     */
    @Click(R.id.radSendTo)
    void onSentClicked() {
        // Index 1 is the sent page, matching the position split in InboxPagerAdapter.getItem.
        currentTab = 1;
        selectTab();
    }

}
