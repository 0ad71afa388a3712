package com.calsalia.viet.ui.detail.profile;

import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.models.Profile;
import com.calsalia.viet.views.pager.TabItem;

import org.a.a.ab;
import org.a.a.bw;
import org.a.a.e_2;
import org.a.a.r;
import org.b.a.a.z;

@TabItem.TabInfo(titleRes = R.string.profile_text_about_me)
@r(a = R.layout.fragment_profile_other_about)
public class AboutFragment extends BaseFragment {

    @bw(a = R.id.tvAbout)
    TextView aboutText;

    @ab
    Profile profile;

    @e_2
    void bindDescription() {
        // Shows the personal description, or the business description when the first is empty, per
        // the helper's two-argument form.
        aboutText.setText(z.m(profile.getDescription(),
                profile.getBusinessDescription()));
    }
}
