/*
 * Shows the business start page: a toolbar for the drawer, business search and a category menu,
 * and a list of parent categories taken from the application and labelled in the saved language. A
 * category chosen either by tapping its row or through the category menu's result reaches
 * onPositionChanged(). That method opens business search for the category's id and name. The
 * search button opens the same search with category ids "0".
 */
package com.calsalia.viet.ui.business;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.ScrollPositionListener;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.room.table.ParentCategoriesDB;
import com.calsalia.viet.ui.home.HomeActivityBase;
import com.calsalia.viet.util.AppPrefs;
import com.calsalia.viet.views.AppToolbar;

import java.util.List;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;

@EFragment(R.layout.fragment_business_default)
public class BusinessDefaultFragment extends BaseFragment implements ScrollPositionListener {
    @ViewById(R.id.businessDefaultToolbar)
    AppToolbar toolbar;
    @ViewById(R.id.rfBusiness)
    SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.recyclerBusiness)
    RecyclerView businessList;
    @ViewById(R.id.recyclerCategory)
    RecyclerView categoryList;

    @org.androidannotations.annotations.sharedpreferences.Pref
    AppPrefs prefs;

    /**
     * Read once in setupCategories() and shared with the adapter. Both row positions and menu
     * results are resolved against it, so the two must keep the same order.
     */
    private List<ParentCategoriesDB> categories;

    /** The category menu: the category page answers the category picked. */
    static final int REQUEST_CATEGORY = 233;

    private void setupToolbar() {
        toolbar.setLeftIcon(R.drawable.ic_menu)
                .radarIcon(R.drawable.ic_radar)
                .searchIcon(R.drawable.ic_search)
                .setRightIcon(R.drawable.ic_category)
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onMenuClick() {
                        // Menu Action Called
                        if (getActivity() instanceof HomeActivityBase) {
                            ((HomeActivityBase) getActivity()).closeDrawerOrBack();
                        }
                    }

                    @Override
                    public void onSearchClick() {
                        onCancel(FindBusinessFragmentWithArgs.builder().withCategoryIds("0").build());
                    }

                    @Override
                    public void onCategoryMenuClick() {
                        // The category page opened here answers through REQUEST_CATEGORY, which
                        // onCategoryPicked() handles.
                        showFragmentInContainer(CategorySelectFragmentInjected.builder().build(), REQUEST_CATEGORY);
                    }
                });
    }

    private void setupCategories() {
        // The list must not be null, because the adapter's getItemCount() and onCategoryPicked()
        // both call size() on it.
        categories = VietApplication.getInstance().getParentCategories();
        CategoryAdapter adapter = new CategoryAdapter(categories, prefs.getLanguage().get(), this);
        categoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        categoryList.setAdapter(adapter);
    }

    @AfterViews
    void initViews() {
        setupToolbar();
        setupCategories();

        // The refresh layout only gets its colours here. This page sets no refresh listener on it.
        refreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.colorPrimary,
                R.color.colorPrimary
        );
    }

    /**
     * A category picked in the category menu opens its businesses, as its row here does. The page
     * closes itself after it answers, so the list opens once it has closed.
     */
    @OnActivityResult(REQUEST_CATEGORY)
    void onCategoryPicked(int resultCode, @OnActivityResult.Extra(CategorySelectFragment.EXTRA_SELECTED_CATEGORY) String categoryIds) {
        // The result code is checked in the loop condition, so a result other than OK runs no
        // iteration. A null categoryIds never matches, because equals() is called on the stored
        // id. For example, ids "5" matching the entry at index 2 posts onPositionChanged(2).
        for (int i = 0; resultCode == Activity.RESULT_OK && i < categories.size(); i++) {
            if (categories.get(i).getId().equals(categoryIds)) {
                // The position is copied into an effectively final local because a lambda cannot
                // capture the changing loop variable i.
                int position = i;
                new Handler().post(() -> onPositionChanged(position));
            }
        }
    }

    @Override
    public void onPositionChanged(int position) {
        // position must be a valid index into categories. The null check only covers a null
        // element.
        ParentCategoriesDB category = categories.get(position);
        if (category != null) {
            onCancel(FindBusinessFragmentWithArgs.builder().withCategoryIds(category.getId()).withTitle(category.getName()).build());
        }
    }
}
