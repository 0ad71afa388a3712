/*
 * Concrete saved-posts fragment that binds views and drives setup through the view-change
 * notifier. onCreate registers this fragment with its own notifier, and onCreateView inflates
 * fragment_saved_posts when the parent gives no view. onViewChanged binds the toolbar, refresh
 * layout and recycler, then runs initViews. onDestroyView clears the root view and all three bound
 * fields.
 */
package com.calsalia.viet.ui.leftmenu;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.ItemView;
import com.calsalia.viet.views.recycler.EndlessRecyclerView;

@ItemView.DrawerMenuItem(title = R.string.drawer_menu_saved_posts, icon = R.drawable.ic_save_post)
public final class SavedPostsFragment extends SavedPostsBaseFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();


    private void inject(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);

    }

    /**
     * Builder to save arguments for {@link SavedPostsFragment} which can be
     * retrieved in the fragment.
     */
    public static SavedPostsFragmentBuilder newBuilder() {
        return new SavedPostsFragmentBuilder();
    }

    public static class SavedPostsFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder {

        /**
         * Build a {@link SavedPostsFragment} with given arguments.
         */
        public SavedPostsBaseFragment build() {
            SavedPostsFragment fragment_ = new SavedPostsFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Returns the same fragment as build(), typed as Object.
         */
        public Object b() {
            return build();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_saved_posts, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // All three views must be set before initViews. setupToolbar runs setupRecycler, which
        // uses recycler, and setupSwipeRefresh uses swipeRefresh.
        toolbar = ((AppToolbar) finder.internalFindViewById(R.id.savedPostToolbar));
        swipeRefresh = ((SwipeRefreshLayout) finder.internalFindViewById(R.id.rfSavedPosts));
        recycler = ((EndlessRecyclerView) finder.internalFindViewById(R.id.recyclerSavedPosts));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around inject and super.onCreate, so
        // registerOnViewChangedListener adds this fragment to viewInjector. The prior notifier is
        // then restored.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before inflation or after onDestroyView.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;


        // After this, loadPosts callbacks that arrive late skip the spinner and recycler state
        // updates through their null checks.
        toolbar = null;
        swipeRefresh = null;
        recycler = null;
    }

}
