/*
 * Subclass of SpecialAppreciationsFragment that inflates its layout, binds toolbar by id and then
 * calls afterViews. On creation, onCreate swaps in this fragment's notifier so that init's
 * registration lands on it. onCreateView then stores the view in contentView, and onViewCreated
 * fires the notifier, which reaches onViewChanged. Lookups read contentView and return null once
 * onDestroyView has cleared it. builder() yields new instances carrying the builder's arguments.
 */
package com.calsalia.viet.ui.leftmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.ItemView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ItemView.DrawerMenuItem(title = R.string.drawer_menu_special_appreciations, icon = R.drawable.ic_special_thanks)
public final class SpecialAppreciationsFragmentBinder extends SpecialAppreciationsFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * The listener registers with whichever notifier is current, which onCreate arranges
     * to be this fragment's own.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    public static SpecialAppreciationsFragmentBinder.Builder builder() {
        return new SpecialAppreciationsFragmentBinder.Builder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass's view is kept when it is non-null; otherwise the layout is inflated
        // without attaching to container, because the fragment framework attaches the returned
        // view itself.
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView == null) {
            this.contentView = inflater.inflate(R.layout.fragment_special_appreciations, container, false);
        }

        return this.contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.notifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.toolbar = (AppToolbar) finder.internalFindViewById(R.id.toolbarSpecialAppreciations);
        // afterViews, and with it setupToolbar, runs only after toolbar is assigned on the line
        // above.
        this.afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.notifier);
        this.init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations made elsewhere off this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.contentView == null?null:this.contentView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        // Clearing contentView makes internalFindViewById return null until a new view is created.
        super.onDestroyView();
        this.contentView = null;
        this.toolbar = null;
    }

    public static class Builder extends FragmentBuilder {
        public Builder() {
        }

        /**
         * Declared to return the base type, while the instance is always this binding subclass.
         */
        public SpecialAppreciationsFragment create() {
            SpecialAppreciationsFragmentBinder fragment = new SpecialAppreciationsFragmentBinder();
            fragment.setArguments(this.args);
            return fragment;
        }

        @Override
        public Object build() {
            return this.create();
        }
    }
}
