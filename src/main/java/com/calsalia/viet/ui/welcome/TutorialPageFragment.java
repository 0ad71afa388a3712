/*
 * One tutorial page that shows the image for its position argument as the background of a single
 * image view.
 */
package com.calsalia.viet.ui.welcome;

import android.widget.ImageView;

import com.calsalia.viet.R;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.constants.AppConstants;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_page_tutorial)
public class TutorialPageFragment extends BaseFragment {

    @ViewById(R.id.imgTutorial)
    ImageView tutorialImage;
    @FragmentArg
    int position;

    @AfterViews
    void showPageImage() {
        // Positions 3 and above show no image, which covers the fourth pager page that only serves
        // as the exit trigger.
        if (position < 3) {
            tutorialImage.setBackgroundResource(AppConstants.ICON_RESOURCES[position]);
        }
    }
}
