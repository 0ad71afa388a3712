/*
 * Wraps AppToolbar so that the tool_bar layout is inflated into it, its child views are bound to
 * AppToolbar's fields, and taps are routed to its click callbacks. init_ registers this view on
 * its own notifier during construction. The first onFinishInflate inflates the layout and
 * notifies, which runs onViewChanged. Eight views are looked up there, and five of them get click
 * listeners that call leftClicked, rightClicked, rightTextClicked, subClicked and centerClicked.
 */
package com.calsalia.viet.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.viet.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NormalToolBar_ extends AppToolbar
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation of tool_bar when onFinishInflate runs both from create() and
     * from the framework.
     */
    private boolean inflated;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NormalToolBar_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflated = false;
        init_();
    }

    /**
     * Entry point for building the toolbar in code. It finishes inflation immediately so the bound
     * fields and click listeners are ready.
     */
    public static AppToolbar create(Context context, AttributeSet attrs)
    {
        NormalToolBar_ normaltoolbar_ = new NormalToolBar_(context, attrs);
        normaltoolbar_.onFinishInflate();
        return normaltoolbar_;
    }

    private void init_()
    {
        // Swaps in this instance's notifier so the static register call below targets it, then
        // restores the previous notifier.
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
            // With this as the root, the tool_bar children become direct children here and are
            // reachable through internalFindViewById.
            inflate(getContext(), R.layout.tool_bar, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // rlRoot, tvTitle and tvCartItems are only bound. They get no click listener in this
        // method.
        rlRoot = (RelativeLayout)hasviews.internalFindViewById(R.id.rlRoot);
        imgLeft = (ImageView)hasviews.internalFindViewById(R.id.imgLeft);
        imgRight = (ImageView)hasviews.internalFindViewById(R.id.imgRight);
        tvRight = (TextView)hasviews.internalFindViewById(R.id.tvRight);
        tvTitle = (TextView)hasviews.internalFindViewById(R.id.tvTitle);
        imgSub = (ImageView)hasviews.internalFindViewById(R.id.imgSub);
        imgCenter = (ImageView)hasviews.internalFindViewById(R.id.imgCenter);
        tvCartItems = (TextView)hasviews.internalFindViewById(R.id.tvCartItems);
        // Each listener is attached only if its view was found. A view missing from tool_bar
        // leaves its field null and its callback never fires.
        if (imgLeft != null)
            imgLeft.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    leftClicked();
                }
            });
        if (imgRight != null)
            imgRight.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    rightClicked();
                }
            });
        if (tvRight != null)
            tvRight.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    rightTextClicked();
                }
            });
        if (imgSub != null)
            imgSub.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    subClicked();
                }
            });
        if (imgCenter != null)
            imgCenter.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    centerClicked();
                }
            });
    }
}
