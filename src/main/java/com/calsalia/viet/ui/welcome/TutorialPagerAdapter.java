/*
 * Supplies the tutorial pager with one page fragment per index, each built with its position as an
 * argument.
 */
package com.calsalia.viet.ui.welcome;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Adapter for ViewPager in TutorialActivity
 */

public class TutorialPagerAdapter extends FragmentStatePagerAdapter {

    TutorialPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return TutorialPageFragmentInjected.builder().setPosition(position).build();
    }

    @Override
    public int getCount() {
        // Four pages: three image pages plus a blank last page whose selection makes the activity
        // leave for home.
        return 4;
    }
}
