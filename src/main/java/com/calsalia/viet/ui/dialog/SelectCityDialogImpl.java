/*
 * Concrete city picker. onCreate registers this instance on its own OnViewChangedNotifier and
 * onCreateView supplies the layout. onViewCreated then triggers onViewChanged, which assigns the
 * RecyclerView field and runs setupRecyclerView. The city list and listener are set through the
 * base class's setters, not the builder.
 */
package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectCityDialogImpl extends SelectCityDialog implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    private View rootView;
    /**
     * Receives the registration from initialize and is notified once per view creation.
     */
    private final OnViewChangedNotifier stateHelper = new OnViewChangedNotifier();

    public static SelectCityDialogBuilder builder() {
        return new SelectCityDialogBuilder();
    }

    private void initialize(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            // Inflated here when the superclass gives no view, and then shown as the sheet's
            // content.
            this.rootView = inflater.inflate(R.layout.dialog_select_city, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.stateHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Assigned before setupRecyclerView, which calls setLayoutManager and setAdapter on this
        // field.
        this.itemsView = (RecyclerView) finder.internalFindViewById(R.id.recyclerItems);
        setupRecyclerView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only around creation and then restored, so only this
        // fragment's registration reaches stateHelper.
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(this.stateHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before the view exists and after it is destroyed.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        // Both references are cleared so neither the root nor the list view outlives the destroyed
        // hierarchy.
        this.itemsView = null;
    }

    public static class SelectCityDialogBuilder extends FragmentBuilder {
        public SelectCityDialog build() {
            // Builds a new instance carrying the builder's arguments; cities still need setCities.
            SelectCityDialogImpl fragment_ = new SelectCityDialogImpl();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public Object b() {
            return build();
        }
    }
}
