/*
 * Pager adapter with exactly two pages: position 0 builds an inbox message list of type 0, and any
 * other position builds a sent list of type 1, each given its matching list. instantiateItem
 * records every fragment it returns in fragmentsByPosition, and destroyItem removes it, so
 * getFragment reports the page that is live at a position, or null. getItemPosition always returns
 * POSITION_NONE, so every notifyDataSetChanged rebuilds both pages.
 */
package com.calsalia.viet.ui.leftmenu.inbox;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.calsalia.viet.models.Message;

import java.util.List;

/**
 * Inbox pager adapter class.
 */
public class InboxPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * In box and sent to messages.
     */
    private List<Message> inboxMessages;
    private List<Message> sentMessages;

    /**
     * Live page fragments by position; an entry exists only between instantiateItem and
     * destroyItem for that position.
     */
    private SparseArray<Fragment> fragmentsByPosition = new SparseArray<>();

    InboxPagerAdapter(FragmentManager fm, List<Message> inboxMessages, List<Message> sentMessages) {
        super(fm);
        this.inboxMessages = inboxMessages;
        this.sentMessages = sentMessages;
    }

    @Override
    public Fragment getItem(int position) {
        MessageListFragment fragment;
        List<Message> messages;
        // getCount is 2, so position 1 is the only other case.
        if (position == 0) {
            fragment = GeneratedMessageListFragment.newBuilder().withType(0).build();
            messages = inboxMessages;
        } else {
            fragment = GeneratedMessageListFragment.newBuilder().withType(1).build();
            messages = sentMessages;
        }
        // setMessages returns the fragment itself, so the built page is returned with its list
        // set.
        return fragment.setMessages(messages);
    }

    Fragment getFragment(int position) {
        return fragmentsByPosition.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the superclass tears the fragment down, so getFragment never returns a
        // destroyed page.
        fragmentsByPosition.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Treats every page as changed, so notifyDataSetChanged recreates them instead of keeping
        // the old fragments.
        return POSITION_NONE;
    }

    @Override
    @NonNull
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass can return a fragment restored from saved state without calling getItem;
        // recording whatever it returns keeps getFragment accurate either way.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentsByPosition.put(position, fragment);
        return fragment;
    }

}
