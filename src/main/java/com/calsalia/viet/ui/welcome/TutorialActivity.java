/*
 * Tutorial screen that pages through tutorial pages with a three-dot indicator and opens the home
 * screen when the user skips or swipes past the last image page.
 */
package com.calsalia.viet.ui.welcome;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;

import com.calsalia.viet.R;
import com.calsalia.viet.base.BaseActivity;
import com.calsalia.viet.ui.home.HomeActivity_;
import com.calsalia.viet.views.BaseCircleIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@SuppressLint("Registered")
@EActivity(R.layout.activity_tutorial)
public class TutorialActivity extends BaseActivity {

    @ViewById(R.id.viewPagerTutorial)
    ViewPager tutorialPager;
    @ViewById(R.id.indicator)
    BaseCircleIndicator pageIndicator;

    @AfterViews
    void afterViews() {
        setStatusBarColor(tutorialPager, R.color.color_status_bar_tutorial);

        // The indicator always shows 3 dots although the adapter supplies 4 pages; index 3 is
        // never drawn because reaching it leaves the screen.
        pageIndicator.update(3, 0);
        TutorialPagerAdapter adapter = new TutorialPagerAdapter(getSupportFragmentManager());
        tutorialPager.setAdapter(adapter);
        tutorialPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Selecting the fourth page (index 3) opens home instead of moving the indicator;
                // for example, swiping from page 2 to page 3 finishes the tutorial.
                if (i == 3) {
                    openHome();
                    return;
                }
                pageIndicator.update(3, i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Click(R.id.tvSkip)
    void openHome() {
        HomeActivity_.builder(this).start();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        finish();
    }
}
