package com.calsalia.viet.ui.welcome;

import android.support.v4.app.m;
import android.support.v4.app.r;
import android.support.v4.app.x;

/**
 * Adapter for ViewPager in TutorialActivity
 */

public class TutorialPagerAdapter extends x {

    TutorialPagerAdapter(r fm) {
        super(fm);
    }

    @Override
    public m a(int position) {
        return TutorialPageFragmentInjected.builder().setPosition(position).build();
    }

    @Override
    public int getCount() {
        // Four pages: three images plus a blank last page whose selection opens home.
        return 4;
    }
}
