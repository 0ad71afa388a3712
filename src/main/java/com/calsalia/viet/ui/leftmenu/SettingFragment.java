/*
 * Language settings page. initViews checks the radio button that matches the stored language.
 * Apply writes the chosen code to AppPrefs and applies it as the locale, then starts a new home
 * activity and finishes the current one.
 */
package com.calsalia.viet.ui.leftmenu;

import android.widget.RadioGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.ui.home.HomeActivity_;
import com.calsalia.viet.util.AppPrefs;
import com.calsalia.viet.util.AppUtils;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.ItemView;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@ItemView.DrawerMenuItem(title = R.string.drawer_menu_setting, icon = R.drawable.ic_edit_white)
@EFragment(R.layout.fragment_setting)
public class SettingFragment extends BaseFragment {

    @ViewById(R.id.settingToolBar)
    AppToolbar toolbar;
    @ViewById(R.id.radGroupLanguage)
    RadioGroup languageGroup;

    @org.androidannotations.annotations.sharedpreferences.Pref
    AppPrefs languageHolder;

    public SettingFragment() {
    }

    private void setupToolbar() {
        setupBackKeyListener();
        toolbar.setLeftIcon(R.drawable.ic_back).setTitleText(getString(R.string.toolbar_text_setting))
            .setOnListener(new ToolbarListener() {
                @Override
                public void onLeftIconClick() {
                    popPage();
                }
            });
    }

    @org.androidannotations.annotations.AfterViews
    void initViews() {
        setupToolbar();
        // Any stored value other than "en" selects the Vietnamese button.
        languageGroup.check(languageHolder.getLanguage().get().equals("en")
            ? R.id.radEng : R.id.radVn);
    }

    @Click(R.id.btnApply)
    void saveLanguage() {
        // Any checked id other than radVn, including -1 when nothing is checked, saves "en".
        String lang = languageGroup.getCheckedRadioButtonId()
            == R.id.radVn ? "vi" : "en";
        languageHolder.getLanguage().put(lang);

        if(getActivity() != null) {
            AppUtils.setLocale(getActivity(), lang);
        }

        // Starting a new home activity and finishing this one rebuilds the screens after setLocale
        // has run.
        HomeActivity_.builder(getActivity()).start();
        if(getActivity() != null) {
            getActivity().finish();
        }
    }
}
