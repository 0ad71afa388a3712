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

import org.a.a.bw;
import org.a.a.r;

/**
 * Lists the parent categories; a pick sends its id back to the target fragment and closes this
 * page.
 */
@r(a = R.layout.fragment_select_category)
public class CategorySelectFragment extends BaseFragment {

    @bw(a = R.id.catToolbar)
    AppToolbar toolbar;
    @bw(a = R.id.rvSelectCat)
    RecyclerView recyclerView;
    @org.a.a.f_2
    VietApplication appState;
    @org.a.a.b.h
    AppPrefs userSession;

    public static final String EXTRA_SELECTED_CATEGORY = "selectedCategory";

    public CategorySelectFragment() {
    }

    private void initToolbar() {
        toolbar.setLeftIcon(R.drawable.ic_back)
                .setTitleText(b(R.string.business_edit_category_select))
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onLeftClick() {
                        CategorySelectFragment.this.popPage();
                    }
                });
    }

    // Init things on create views
    @org.a.a.e_2
    void onViewsCreated() {
        initToolbar();
        // The same list backs the adapter and the click lookup, so the positions match.
        List<ParentCategoriesDB> categories = appState.getParentCategories();

        recyclerView.setLayoutManager(new LinearLayoutManager(v()));
        // The labels use the language stored in preferences.
        recyclerView.setAdapter(new CategoryAdapter(categories, (String) userSession.getLanguage().c(), new ScrollPositionListener() {
            @Override
            public void onPositionChanged(int position) {
                ParentCategoriesDB category = categories.get(position);
                Intent returnIntent = new Intent();
                // Caller reads the id under EXTRA_SELECTED_CATEGORY.
                returnIntent.putExtra(EXTRA_SELECTED_CATEGORY, category.getId());
                android.support.v4.app.m activity = r();
                // With no target, nothing is sent back but the page still closes.
                if (activity != null) {
                    activity.a(s(), Activity.RESULT_OK, returnIntent);
                }
                CategorySelectFragment.this.popPage();
            }
        }));

    }
}
