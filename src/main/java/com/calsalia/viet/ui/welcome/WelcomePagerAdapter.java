/*
 * Two-page pager adapter that builds the sign-up page at index 0 and the sign-in page for every
 * other index, passing both the same fromSplash flag given at construction.
 */
package com.calsalia.viet.ui.welcome;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Adapter holding the sign up and sign in pages
 */

public class WelcomePagerAdapter extends FragmentStatePagerAdapter {

    private boolean fromSplash;

    WelcomePagerAdapter(FragmentManager fm, boolean isFromSplash) {
        super(fm);
        fromSplash = isFromSplash;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return SignUpFragmentInjected.builder().setFromSplash(fromSplash).build();
        }
        // Every position other than 0 lands here; with getCount of 2, that is only index 1.
        return SignInFragmentBinder.builder().withIsFromSplash(fromSplash).build();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
