/*
 * Drawer page that shows fragment_special_appreciations under a back-arrow toolbar titled like its
 * drawer entry. The toolbar is set up once the views are bound, and its navigation button pops
 * this page.
 */
package com.calsalia.viet.ui.leftmenu;

import com.calsalia.viet.R;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.ItemView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_special_appreciations)
@ItemView.DrawerMenuItem(title = R.string.drawer_menu_special_appreciations, icon = R.drawable.ic_special_thanks)
public class SpecialAppreciationsFragment extends BaseFragment {
    @ViewById(R.id.toolbarSpecialAppreciations)
    AppToolbar toolbar;

    private void setupToolbar() {
        setupBackKeyListener();
        toolbar.setLeftIcon(R.drawable.ic_back)
                .setTitleText(getString(R.string.drawer_menu_special_appreciations))
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onNavigationClicked() {
                        popPage();
                    }
                });
    }

    /**
     * Runs only after toolbar has been bound, so setupToolbar can use it directly.
     */
    @AfterViews
    void afterViews() {
        setupToolbar();
    }
}
