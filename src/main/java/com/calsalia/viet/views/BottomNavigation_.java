/*
 * Wraps BaseBottomNavigation so that the bottom_tab_layout layout is inflated into it and its five
 * tab items are bound. The constructor runs init_, which registers this view with its own
 * OnViewChangedNotifier. The first onFinishInflate then inflates the layout and fires that
 * notifier, which calls onViewChanged to look up the tabs and run initViews. The order matters:
 * the listener must be registered before the notify call, or the tab fields stay unset.
 */
package com.calsalia.viet.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calsalia.viet.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BottomNavigation_ extends BaseBottomNavigation
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice. onFinishInflate may run once from create() and again from
     * the framework, and a second pass would add a duplicate set of children.
     */
    private boolean inflated;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BottomNavigation_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflated = false;
        init_();
    }

    /**
     * Builds the view from code. Because no layout inflater calls onFinishInflate here, it is
     * invoked directly so the tabs are inflated and bound before the view is returned.
     */
    public static BaseBottomNavigation create(Context context, AttributeSet attrs)
    {
        BottomNavigation_ bottomnavigation_ = new BottomNavigation_(context, attrs);
        bottomnavigation_.onFinishInflate();
        return bottomnavigation_;
    }

    // Registers this view as a listener on its own notifier, then restores the previous one
    private void init_()
    {
        // registerOnViewChangedListener is static and attaches to whichever notifier is current,
        // so this instance's notifier is swapped in first. The previous notifier is kept so it can
        // be put back.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate()
    {
        if (!inflated)
        {
            inflated = true;
            // Passing this as the root attaches the layout's children directly under this view,
            // which is why internalFindViewById can find them with a plain findViewById.
            inflate(getContext(), R.layout.bottom_tab_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // A tab id that is missing from the layout leaves its field null. A view of another type
        // throws ClassCastException here.
        tabDeals = (BaseBottomNavigationItem)hasviews.internalFindViewById(R.id.tabDeals);
        tabJobs = (BaseBottomNavigationItem)hasviews.internalFindViewById(R.id.tabJobs);
        tabBusiness = (BaseBottomNavigationItem)hasviews.internalFindViewById(R.id.tabBusiness);
        tabAds = (BaseBottomNavigationItem)hasviews.internalFindViewById(R.id.tabAds);
        tabCommunity = (BaseBottomNavigationItem)hasviews.internalFindViewById(R.id.tabCommunity);
        // initViews runs only after all five tab fields are assigned, so it can rely on them.
        initViews();
    }
}
