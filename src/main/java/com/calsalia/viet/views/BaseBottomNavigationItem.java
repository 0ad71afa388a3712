package com.calsalia.viet.views;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.viet.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * One tab of the bottom bar: an icon over a title. Selecting the tab selects both, so their
 * drawable and colour state lists mark the current tab.
 */
@EViewGroup(R.layout.item_tab)
public class BaseBottomNavigationItem extends LinearLayout {

    @ViewById(R.id.tabIcon)
    ImageView tabIcon;
    @ViewById(R.id.tabTitle)
    TextView tabTitle;

    /**
     * Vertical and centred so the icon sits over the title in the middle of the tab.
     */
    public BaseBottomNavigationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Needs the bound views; BaseBottomNavigation calls it from its AfterViews step, when they are
     * set.
     */
    void setTab(@DrawableRes int iconRes, @StringRes int titleRes) {
        tabIcon.setImageResource(iconRes);
        tabTitle.setText(titleRes);
    }
}
