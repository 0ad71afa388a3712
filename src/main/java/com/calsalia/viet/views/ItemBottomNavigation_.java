/*
 * Wraps BaseBottomNavigationItem so that the item_tab layout is inflated into it and its icon and
 * title views are bound. The constructor's init_ registers this view on its own notifier. The
 * first onFinishInflate inflates the layout and fires that notifier, which calls onViewChanged to
 * fill tabIcon and tabTitle. Registration has to come first, or the fields stay null.
 */
package com.calsalia.viet.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.viet.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemBottomNavigation_ extends BaseBottomNavigationItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures item_tab is inflated only once even if onFinishInflate is called again, for example
     * after create().
     */
    private boolean inflated;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemBottomNavigation_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflated = false;
        init_();
    }

    /**
     * Used when building an item in code. It calls onFinishInflate directly so the icon and title
     * exist before the item is returned.
     */
    public static BaseBottomNavigationItem create(Context context, AttributeSet attrs)
    {
        ItemBottomNavigation_ itembottomnavigation_ = new ItemBottomNavigation_(context, attrs);
        itembottomnavigation_.onFinishInflate();
        return itembottomnavigation_;
    }

    private void init_()
    {
        // The static register call attaches to the current notifier, so this instance's notifier
        // is made current for that call and the previous one is restored.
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
            inflate(getContext(), R.layout.item_tab, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Either field stays null if its id is absent from item_tab.
        tabIcon = (ImageView)hasviews.internalFindViewById(R.id.tabIcon);
        tabTitle = (TextView)hasviews.internalFindViewById(R.id.tabTitle);
    }
}
