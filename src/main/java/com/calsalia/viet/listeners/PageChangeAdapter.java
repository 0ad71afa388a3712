/*
 * Empty implementations of all three ViewPager.OnPageChangeListener methods, so a subclass of this
 * abstract class overrides only the page events it needs.
 */
package com.calsalia.viet.listeners;

import android.support.v4.view.ViewPager;

public abstract class PageChangeAdapter implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
