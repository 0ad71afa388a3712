/*
 * Shows the category panel for one post type and reports the user's choice to a KeyValueListener
 * set by the owner. observeFilters combines the current post type with the app's search query
 * stream. On every emission it refills the category and popular lists shared with FilterAdapter
 * and publishes the type's event name. Category taps, popular taps and the search box each call
 * the listener with two strings, whose second value is either the event name or a category id.
 * setHeaderType lets the owner show or collapse the no-result row at the top.
 */
package com.calsalia.viet.ui.filter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.FilterListener;
import com.calsalia.viet.listeners.KeyValueListener;
import com.calsalia.viet.models.MostPopular;
import com.calsalia.viet.models.SearchHeader;
import com.calsalia.viet.room.table.CategoryDB;
import com.calsalia.viet.util.AppPrefs;
import com.calsalia.viet.util.AppUtils;
import com.calsalia.viet.util.KeyboardUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.fragment_filter)
public class FilterFragment extends BaseFragment {

    @ViewById(R.id.edtSearch)
    EditText searchEdit;

    @ViewById(R.id.recyclerFilter)
    RecyclerView resultRecycler;

    @Pref
    AppPrefs session;

    @App
    VietApplication appService;

    /**
     * Null until setSearchListener is called. Category and popular taps do nothing while it is
     * null.
     */
    private KeyValueListener searchListener;
    private FilterAdapter adapter;
    private Disposable disposable;

    private List<CategoryDB> categories = new ArrayList<>();
    private List<MostPopular> popularItems = new ArrayList<>();
    private SearchHeader searchHeader = new SearchHeader();
    /**
     * Starts at type 0 and keeps the latest type, so a setPostType call made before observeFilters
     * subscribes is still seen.
     */
    private BehaviorSubject<Integer> postTypeSubject = BehaviorSubject.createDefault(0);
    /**
     * Has no value until the first filter emission, so getValue returns null before then.
     */
    private BehaviorSubject<String> specializedEventSubject = BehaviorSubject.create();

    private void observeFilters() {
        // Emits only once both streams have a value, and again whenever either changes. Each
        // emission rebuilds both lists from scratch.
        disposable = Observable.combineLatest(
            postTypeSubject,
            appService.getSearchQuery(),
            (integer, s) -> new Pair(integer, s)
        ).subscribe(filters -> {
            categories.clear();
            popularItems.clear();
            // Only type 0 gets popular items. Other types leave that list empty, which also
            // removes the header row. An unknown type leaves both lists empty and publishes no
            // event name.
            switch (filters.getPostType()) {
                case 0: {
                    specializedEventSubject.onNext("promotion");
                    categories.addAll(appService.getHeaderCategories());
                    popularItems.addAll(AppUtils.getPopularCategories());
                    break;
                }
                case 1:
                    specializedEventSubject.onNext("job");
                    categories.addAll(appService.getFooterCategories());
                    break;
                case 2:
                    specializedEventSubject.onNext("community");
                    categories.addAll(appService.getSideCategories());
                    break;
                case 3:
                    specializedEventSubject.onNext("ads");
                    categories.addAll(appService.getBannerCategories());
                    break;
            }
            adapter.notifyDataSetChanged();
        });
    }

    private void setupList() {
        // Starts with the no-result row collapsed.
        searchHeader.setType(0);
        adapter = new FilterAdapter(categories, popularItems, session.getLanguage().get(), searchHeader,
            new FilterListener() {
            @Override
            public void onFilterSelected(String category) {
                if (searchListener != null) {
                    // A category tap sends an empty keyword, with the category id in the second
                    // slot.
                    searchListener.onKeyValue("", category);
                }
            }

            @Override
            public void onFilterRemoved(String tab) {
                if (searchListener != null) {
                    // A popular tap sends the item's id as the keyword, together with the current
                    // event name.
                    searchListener.onKeyValue(tab, specializedEventSubject.getValue());
                }
            }
        });
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The top row, the categories and the header take all 3 spans. Popular items take
                // 1 span each, so they sit three to a row.
                if (position < categories.size() + 2) {
                    return 3;
                }
                return 1;
            }
        });
        resultRecycler.setHasFixedSize(true);
        resultRecycler.setLayoutManager(manager);
        resultRecycler.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        // Ends the combined subscription so it stops changing the lists and the adapter.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * @param listener is listener whenever user enter
     */
    public void setSearchListener(KeyValueListener listener) {
        this.searchListener = listener;
    }

    /**
     * @param type is header type
     *             false: the first item is show no result and have no height
     *             true: the first item will show no result view
     */
    public void setHeaderType(boolean type) {
        searchHeader.setType(type ? 1 : 0);
        if (adapter != null) {
            adapter.notifyItemChanged(0);
        }
    }

    @AfterViews
    void initViews() {
        // The adapter must exist before observeFilters, because an emission on subscribe calls
        // notifyDataSetChanged.
        setupList();
        observeFilters();
        KeyboardUtils.setupTapToHide(getActivity(), getView());
        KeyboardUtils.autoCapitalize(searchEdit);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Sends the box text untrimmed, with the current event name.
                searchListener.onKeyValue(searchEdit.getText().toString(),
                    specializedEventSubject.getValue());
                return true;
            }
            return false;
        });
    }

    /**
     * Pushes the type into postTypeSubject, which reruns the rebuild if observeFilters has
     * subscribed.
     */
    void setPostType(@FragmentArg int postType) {
        this.postTypeSubject.onNext(postType);
    }

    @Data
    @AllArgsConstructor
    private final class Pair {

        /**
         * Holds the search query stream's item. The subscriber reads only postType, so a new query
         * just triggers a rebuild.
         */
        private final int postType;
        private final String specializedEvent;
    }
}
