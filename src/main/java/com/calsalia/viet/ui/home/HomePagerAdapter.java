/*
 * Supplies the five home pages to the pager and keeps a position-indexed cache of the fragments
 * that are currently instantiated, so the activity can reach a live page. instantiateItem adds to
 * the cache and destroyItem removes from it. getFragment therefore returns null for a page that is
 * not alive.
 */
package com.calsalia.viet.ui.home;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.calsalia.viet.ui.ads.AdsContainerInjector;
import com.calsalia.viet.ui.business.BusinessContainerInjector;
import com.calsalia.viet.ui.community.CommunityContainerFragment;
import com.calsalia.viet.ui.community.CommunityContainerScreen;
import com.calsalia.viet.ui.deals.DealContainerFragmentInjected;
import com.calsalia.viet.ui.jobs.ContainerFragmentImpl;

import org.androidannotations.api.builder.FragmentBuilder;
import org.apache.commons.lang3.StringUtils;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    private final SparseArray<Fragment> fragments = new SparseArray<>();

    private String searchQuery;

    HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Positions 0 to 4 each build a container page. Any other position yields null.
     */
    @Override
    public Fragment getItem(int position) {
        FragmentBuilder injector;
        switch (position) {
        case 0:
            injector = DealContainerFragmentInjected.builder();
            break;
        case 1:
            injector = ContainerFragmentImpl.builder();
            break;
        case 2:
            injector = BusinessContainerInjector.builder();
            break;
        case 3:
            injector = AdsContainerInjector.builder();
            break;
        case 4:
            injector = CommunityContainerScreen.builder();
            break;
        default:
            injector = null;
        }
        return injector != null ? (Fragment) injector.build() : null;
    }

    /**
     * Stores the query. If page 4 is alive and the query is non-empty, the query is passed
     * straight to that page's search.
     */
    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
        CommunityContainerFragment fragment = ((CommunityContainerFragment) getFragment(4));
        if (fragment != null && StringUtils.isNotEmpty(searchQuery)) {
            fragment.searchCommunity(searchQuery);
        }
    }

    Fragment getFragment(int index) {
        return fragments.get(index);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return 5;
    }

    /**
     * POSITION_NONE makes every notifyDataSetChanged rebuild all pages instead of keeping the
     * existing ones.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    @NonNull
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(
                container, position);
        // Caching here rather than in getItem also covers fragments the base class already holds,
        // for which getItem is not called.
        fragments.put(position, fragment);
        return fragment;
    }

}
