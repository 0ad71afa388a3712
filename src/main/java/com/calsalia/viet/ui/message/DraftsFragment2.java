/*
 * Extends DraftsFragment with view binding and a builder, and tags it with a drawer menu title and
 * icon. onCreate attaches this fragment to its own view-change notifier, and onCreateView reuses
 * the parent's view or inflates fragment_drafts. onViewCreated then fires the notifier, which
 * calls onViewChanged to look up the toolbar and the list and hand control to onViewReady.
 * onDestroyView drops those references.
 */
package com.calsalia.viet.ui.message;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.ItemView.DrawerMenuItem;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@DrawerMenuItem(title = R.string.drawer_menu_draft, icon = R.drawable.ic_draft)
public final class DraftsFragment2 extends DraftsFragment implements HasViews, OnViewChangedListener {
    /**
     * Holds this fragment's listener registration; it is the current notifier only while onCreate
     * runs, and it is fired once per view in onViewCreated.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    private View rootView;

    public static DraftsFragment2.Builder builder() {
        return new DraftsFragment2.Builder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps any view the parent class built; fragment_drafts is inflated only when the parent
        // returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_drafts, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the parent's own view setup is done before the toolbar and list
        // fields are bound.
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews view) {
        toolbar = (AppToolbar) view.internalFindViewById(R.id.draftToolbar);
        draftsList = (RecyclerView) view.internalFindViewById(R.id.recyclerDrafts);
        // Called only after both fields are assigned, so onViewReady can use them; an id missing
        // from the layout leaves its field null.
        onViewReady();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in injectViews add this fragment to
        // viewBinder rather than to whatever notifier was current; the previous one is put back
        // once super.onCreate returns.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
        injectViews(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups before onCreateView or after onDestroyView() return null instead of throwing.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so the parent's own teardown runs first; lookups then return null
        // until the next onCreateView.
        rootView = null;
        toolbar = null;
        draftsList = null;
    }

    private void injectViews(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static class Builder extends FragmentBuilder {
        @Override
        public DraftsFragment build() {
            // Returns the subclass typed as DraftsFragment, carrying whatever arguments were put
            // into the builder's bundle.
            DraftsFragment2 fragment = new DraftsFragment2();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
