/*
 * Wraps BaseCircleIndicator with the same once-only onFinishInflate guard as the other views here,
 * but this one inflates no layout and binds no child views. create() builds an instance from code
 * and finishes inflation at once.
 */
package com.calsalia.viet.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CircleIndicator_ extends BaseCircleIndicator
    implements HasViews
{
    /**
     * Set on the first onFinishInflate so the notify step runs at most once per instance.
     */
    private boolean inflated;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CircleIndicator_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflated = false;
        init_();
    }

    /**
     * Calls onFinishInflate itself because no layout inflater does so for a view built in code.
     */
    public static BaseCircleIndicator create(Context context, AttributeSet attrs)
    {
        CircleIndicator_ circleindicator_ = new CircleIndicator_(context, attrs);
        circleindicator_.onFinishInflate();
        return circleindicator_;
    }

    private void init_()
    {
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The notifier swapped in above is put back straight away, and no listener is registered
        // in between.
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
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The super call runs on every invocation, including repeat ones.
        super.onFinishInflate();
    }
}
