/*
 * Fills the about text of a profile tab from the Profile argument: it shows the description, and
 * uses the business description when the description is null or empty.
 */
package com.calsalia.viet.ui.detail.profile;

import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.models.Profile;
import com.calsalia.viet.views.pager.TabItem;

import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.apache.commons.lang3.StringUtils;

@TabItem.TabInfo(titleRes = R.string.profile_text_about_me)
@EFragment(R.layout.fragment_profile_other_about)
public class AboutFragment extends BaseFragment {

    @ViewById(R.id.tvAbout)
    TextView aboutText;

    @FragmentArg
    Profile profile;

    @AfterViews
    void bindDescription() {
        // The Profile argument must be set before the views are bound, because it is dereferenced
        // here. For example, with description "" and business description "Bakery", "Bakery" is
        // shown; when both are empty, the business description value is shown.
        aboutText.setText(StringUtils.defaultIfEmpty(profile.getDescription(),
                profile.getBusinessDescription()));
    }
}
