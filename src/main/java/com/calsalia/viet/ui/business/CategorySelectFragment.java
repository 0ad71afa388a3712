/*
 * Lets the user pick a parent category and hands its id back to the fragment that opened this one.
 * Categories come from the application state and are labelled in the language stored in the
 * preferences. A tap looks up the category by position and calls the target fragment's
 * onActivityResult with RESULT_OK, the target request code and an Intent holding the id. It then
 * pops this page. The caller must set a target fragment for the result to arrive; the back icon
 * pops without a result.
 */
package com.calsalia.viet.ui.business;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.ScrollPositionListener;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.room.table.ParentCategoriesDB;
import com.calsalia.viet.util.AppPrefs;
import com.calsalia.viet.views.AppToolbar;

import java.util.List;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_select_category)
public class CategorySelectFragment extends BaseFragment {

    @ViewById(R.id.catToolbar)
    AppToolbar toolbar;
    @ViewById(R.id.rvSelectCat)
    RecyclerView recyclerView;
    @org.androidannotations.annotations.App
    VietApplication appState;
    @org.androidannotations.annotations.sharedpreferences.Pref
    AppPrefs userSession;

    /**
     * Key under which the chosen category id is put in the returned Intent; readers use this
     * constant.
     */
    public static final String EXTRA_SELECTED_CATEGORY = "selectedCategory";

    public CategorySelectFragment() {
    }

    private void initToolbar() {
        toolbar.setLeftIcon(R.drawable.ic_back)
                .setTitleText(getString(R.string.business_edit_category_select))
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onLeftClick() {
                        CategorySelectFragment.this.popPage();
                    }
                });
    }

    // Init things on create views
    @org.androidannotations.annotations.AfterViews
    void onViewsCreated() {
        initToolbar();
        List<ParentCategoriesDB> categories = appState.getParentCategories();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new CategoryAdapter(categories, (String) userSession.getLanguage().get(), new ScrollPositionListener() {
            @Override
            public void onPositionChanged(int position) {
                // The adapter gets this same list, so its positions index it directly.
                ParentCategoriesDB category = categories.get(position);
                Intent returnIntent = new Intent();
                returnIntent.putExtra(EXTRA_SELECTED_CATEGORY, category.getId());
                android.support.v4.app.Fragment activity = getTargetFragment();
                if (activity != null) {
                    // The result is delivered by a direct call that finishes before popPage runs.
                    activity.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, returnIntent);
                }
                CategorySelectFragment.this.popPage();
            }
        }));

    }
}
