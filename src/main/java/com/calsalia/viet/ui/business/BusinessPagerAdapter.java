package com.calsalia.viet.ui.business;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.calsalia.viet.listeners.ScreenListener;
import com.calsalia.viet.models.Business;

import java.util.List;

/**
 * Two fixed tabs: position 0 is the list and every other position is the map; both share one
 * business list and presenter.
 */
public class BusinessPagerAdapter extends FragmentStatePagerAdapter {

    private SparseArray<Fragment> fragments;
    private List<Business> businesses;
    private ScreenListener presenter;

    BusinessPagerAdapter(FragmentManager fm, List<Business> businesses, ScreenListener presenter) {
        super(fm);
        this.fragments = new SparseArray<>();
        this.presenter = presenter;
        this.businesses = businesses;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // New fragments are made on each call; the shared list lets both tabs see the same
            // data.
            return BusinessListFragmentInjected.builder().build().setPresenter(presenter).setBusinesses(businesses);
        } else {
            return BusinessMapFragmentInjected.builder().build().setBusinesses(businesses).setPresenter(presenter);
        }
    }

    /**
     * On each Fragment instantiation we are saving the reference of that Fragment in a SparseArray
     * It will help us to retrieve the Fragment by position
     *
     * @param container ViewGroup containing the Fragment
     * @param position  Position of the Fragment within ViewPager
     * @return Returns the Fragment
     */
    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Caches the instance the pager actually uses, which may be a restored one rather than a
        // new one from getItem.
        fragments.put(position, fragment);
        return fragment;
    }

    /**
     * Get the Fragment by position
     *
     * @param position tab position of the fragment
     * @return Fragment
     */
    Fragment getFragmentAt(int position) {
        // Returns null for a tab that is not currently created.
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed from the cache before destruction, so no stale fragment is handed out.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every notifyDataSetChanged rebuild both tabs.
        return POSITION_NONE;
    }
}
