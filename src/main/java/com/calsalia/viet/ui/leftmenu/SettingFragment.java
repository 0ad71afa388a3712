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

import org.a.a.bw;
import org.a.a.l;
import org.a.a.r;

@ItemView.DrawerMenuItem(title = R.string.drawer_menu_setting, icon = R.drawable.ic_edit_white)
@r(a = R.layout.fragment_setting)
public class SettingFragment extends BaseFragment {

    @bw(a = R.id.settingToolBar)
    AppToolbar toolbar;
    @bw(a = R.id.radGroupLanguage)
    RadioGroup languageGroup;

    @org.a.a.b.h
    AppPrefs languageHolder;

    public SettingFragment() {
    }

    private void setupToolbar() {
        setupBackKeyListener();
        toolbar.setLeftIcon(R.drawable.ic_back).setTitleText(b(R.string.toolbar_text_setting))
            .setOnListener(new ToolbarListener() {
                @Override
                public void onLeftIconClick() {
                    popPage();
                }
            });
    }

    @org.a.a.e_2
    void initViews() {
        setupToolbar();
        // Any stored value other than "en" selects the Vietnamese option.
        languageGroup.check(languageHolder.getLanguage().c().equals("en")
            ? R.id.radEng : R.id.radVn);
    }

    @l(a = R.id.btnSaveSetting)
    void saveLanguage() {
        // Maps the checked button to a language code: Vietnamese gives "vi", and every other
        // choice gives "en".
        String lang = languageGroup.getCheckedRadioButtonId()
            == R.id.radVn ? "vi" : "en";
        // The choice is stored before the locale is applied, so the restarted home screen reads
        // the new value.
        languageHolder.getLanguage().b(lang);

        if(v() != null) {
            AppUtils.setLocale(v(), lang);
        }

        // Home is restarted so that the screens are rebuilt with the new locale, and then the
        // current activity is finished.
        HomeActivity_.builder(v()).a();
        if(v() != null) {
            v().finish();
        }
    }
}
