package com.calsalia.viet.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.IndexChangeListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * The home screen's bottom tab bar. Tab indexes follow the home pager: deals 0, jobs 1, business
 * 2, ads 3, community 4. A tap selects its tab and reports the index to the listener.
 */
@EViewGroup(R.layout.bottom_tab_layout)
public class BaseBottomNavigation extends LinearLayout {

    @ViewById(R.id.tabDeals)
    BaseBottomNavigationItem tabDeals;
    @ViewById(R.id.tabJobs)
    BaseBottomNavigationItem tabJobs;
    @ViewById(R.id.tabBusiness)
    BaseBottomNavigationItem tabBusiness;
    @ViewById(R.id.tabAds)
    BaseBottomNavigationItem tabAds;
    @ViewById(R.id.tabCommunity)
    BaseBottomNavigationItem tabCommunity;

    private BaseBottomNavigationItem[] tabs;
    private IndexChangeListener listener;

    public BaseBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Runs after the bound views are set; until then tabs is null, so setTabSelected called
     * earlier throws a NullPointerException.
     */
    @AfterViews
    void initViews() {
        tabDeals.setTab(R.drawable.ic_tab_deals, R.string.title_bottom_tab_news_and_deals);
        tabJobs.setTab(R.drawable.ic_tab_jobs, R.string.title_bottom_tab_jobs);
        tabBusiness.setTab(R.drawable.ic_tab_business, R.string.title_bottom_tab_business);
        tabAds.setTab(R.drawable.ic_tab_ads, R.string.title_bottom_tab_ads);
        tabCommunity.setTab(R.drawable.ic_tab_community, R.string.title_bottom_tab_community);
        // The order of this array is the index each tap reports, so it must match the home pager's
        // page order.
        tabs = new BaseBottomNavigationItem[] { tabDeals, tabJobs, tabBusiness, tabAds, tabCommunity };
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> {
                // The tab is selected before the listener hears, so a listener that reads the bar
                // sees the new tab.
                setTabSelected(index);
                // With no listener set, a tap only moves the selection.
                if (listener != null)
                    listener.onIndexChanged(index);
            });
        }
    }

    /**
     * Marks only the tab at index as selected; the tab views show it through their selected state.
     */
    public void setTabSelected(int index) {
        // An index outside 0 to 4 leaves every tab unselected.
        for (int i = 0; i < tabs.length; i++)
            tabs[i].setSelected(i == index);
    }

    public void setOnBottomNavigationListener(IndexChangeListener listener) {
        this.listener = listener;
    }
}
