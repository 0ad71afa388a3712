/*
 * Help-center page opened from the drawer menu item. Once its views are bound, it installs
 * back-key handling and a toolbar with a back icon and title, and tapping that icon pops this
 * page.
 */
package com.calsalia.viet.ui.leftmenu;

import com.calsalia.viet.R;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.ItemView;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.EFragment;

@ItemView.DrawerMenuItem(title = R.string.drawer_menu_help, icon = R.drawable.ic_help)
@EFragment(R.layout.fragment_help_center)
public class HelpCenterBaseFragment extends BaseFragment {

    @ViewById(R.id.helpCenterToolbar)
    AppToolbar toolbar;

    public HelpCenterBaseFragment() {
    }

    /**
     * Dereferences toolbar, so it may run only after view binding, which is why it is called from
     * initViews.
     */
    private void setupToolbar() {
        setupBackKeyListener();
        toolbar.setLeftIcon(R.drawable.ic_back).setTitleText(getString(R.string.toolbar_text_help_center))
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

    }
}
