/*
 * Adapts a fixed list of TabItems to a ViewPager through FragmentStatePagerAdapter, where each
 * page is the tab's own fragment and title. attach sets this adapter on the pager and then
 * installs a page-change listener. That listener calls lazyLoad on PageSelectable fragments and
 * refreshes a Countable page's badge through a TabViewHolder stored for that position. The stored
 * holders are dropped whenever the adapter reports a data-set change. Because getItemPosition
 * returns POSITION_NONE, each notifyDataSetChanged makes the pager recreate every page.
 */
package com.calsalia.viet.views.pager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;

import com.calsalia.viet.views.pager.TabItem.TabViewHolder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class TabPagerAdapter extends FragmentStatePagerAdapter {
    protected final Context context;
    protected final List<TabItem> tabs;
    /**
     * Holders keyed by tab position, read in onPageSelected to refresh a badge.
     */
    private final SparseArray<TabViewHolder> badgeListeners;

    public TabPagerAdapter(FragmentManager fm, Context context, List<TabItem> tabs) {
        super(fm);
        this.context = context;
        // The unmodifiable view wraps the caller's list, so the adapter cannot add or remove tabs
        // through it. Changes made by the caller to that list still show through.
        this.tabs = Collections.unmodifiableList(tabs);
        badgeListeners = new SparseArray<>();

        // Drops holders stored for old positions on every notifyDataSetChanged.
        this.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                badgeListeners.clear();
            }
        });
    }

    public TabPagerAdapter(FragmentManager fm, Context context, TabItem... tabs) {
        this(fm, context, Arrays.asList(tabs));
    }

    /**
     * Called only from attach, after setAdapter, so getCurrentItem indexes this adapter's tabs.
     */
    private void setupPager(@NonNull ViewPager pager, boolean lazyLoadFirst) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Pager positions are used directly as indices into tabs.
                TabItem item = tabs.get(position);
                Fragment fragment = item.getFragment();

                if (fragment instanceof PageSelectable) {
                    ((PageSelectable) fragment).lazyLoad();
                }

                // The badge is refreshed only if a holder was stored for this position; otherwise
                // the selection changes nothing visible.
                if (fragment instanceof Countable) {
                    TabViewHolder holder = badgeListeners.get(position);
                    if (holder != null) holder.bindBadge(item);
                }
            }
        });

        // The listener only sees later selections, so the page current at attach time is
        // lazy-loaded here instead.
        if (lazyLoadFirst) {
            Fragment fragment = tabs.get(pager.getCurrentItem()).getFragment();
            if (fragment instanceof PageSelectable) {
                ((PageSelectable) fragment).lazyLoad();
            }
        }
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    /**
     * Same as attach(pager, true): the current tab is lazy-loaded immediately.
     */
    public <T extends TabPagerAdapter> T attach(@NonNull ViewPager pager) {
        return attach(pager, true);
    }

    @SuppressWarnings("unchecked")
    public <T extends TabPagerAdapter> T attach(@NonNull ViewPager pager, boolean loadFirstTab) {
        // setAdapter must precede setupPager so the current item refers to these tabs.
        pager.setAdapter(this);
        setupPager(pager, loadFirstTab);
        // The unchecked cast returns the caller's subclass type; a mismatched T fails with
        // ClassCastException at the call site.
        return (T) this;
    }

    /**
     * Hook for subclasses; the default does nothing.
     */
    public void onTabView(boolean customLayout, View view, TabViewHolder holder) {

    }

    @LayoutRes
    protected int getTabLayout(int position) {
        return 0;
    }

    public List<TabItem> getTabs() {
        return tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported as gone, forcing fragments to be recreated after a data-set
        // change.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }

    /**
     * Concrete adapter built straight from a tab list.
     */
    public static class SimpleTabPagerAdapter extends TabPagerAdapter {

        public SimpleTabPagerAdapter(FragmentManager fm, Context context, List<TabItem> tabs) {
            super(fm, context, tabs);
        }

        @Override
        public void onTabView(boolean customLayout, View view, TabViewHolder holder) {
            getContext();
        }
    }
}
