/*
 * Concrete location-type sheet. onCreate registers this instance on its own OnViewChangedNotifier
 * and onCreateView supplies the layout. onViewCreated then fires onViewChanged, which binds the
 * show, do-not-show and cancel views to the base class's handlers. The nested builder is how
 * instances are made and passes its arguments bundle through.
 */
package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectLocationTypeDialogImpl extends SelectLocationTypeDialog implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    private View rootView;
    /**
     * Holds the listener registered in initialize and is notified from onViewCreated.
     */
    private final OnViewChangedNotifier stateHelper = new OnViewChangedNotifier();

    public static SelectLocationTypeDialogBuilder builder() {
        return new SelectLocationTypeDialogBuilder();
    }

    private void initialize(Bundle bundle) {
        // Relies on onCreate having made stateHelper the current notifier first.
        OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            // Inflated here when the superclass provides no view, and then used as the sheet
            // content.
            this.rootView = inflater.inflate(R.layout.dialog_select_location_type, container, false);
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
        View tvShowInfo = finder.internalFindViewById(R.id.tvShowInfo);
        View tvDoNotShowInfo = finder.internalFindViewById(R.id.tvDoNotShowInfo);
        View tvCancel = finder.internalFindViewById(R.id.tvCancel);
        // Each of the three views is bound only if found, so a layout missing one of them leaves
        // that choice without a handler instead of throwing.
        if (tvShowInfo != null) {
            tvShowInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Forwards to the base handler, which reports true and then dismisses.
                    SelectLocationTypeDialogImpl.this.onShowInfoClicked();
                }
            });
        }
        if (tvDoNotShowInfo != null) {
            tvDoNotShowInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Forwards to the base handler, which reports false and then dismisses.
                    SelectLocationTypeDialogImpl.this.onDoNotShowClicked();
                }
            });
        }
        if (tvCancel != null) {
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectLocationTypeDialogImpl.this.onCancelClicked();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier for the length of creation, then restores the previous
        // one so other fragments are unaffected.
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(this.stateHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when there is no current view, which makes every lookup in onViewChanged
        // fail softly.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed hierarchy is released.
        this.rootView = null;
    }

    public static class SelectLocationTypeDialogBuilder extends FragmentBuilder {
        public SelectLocationTypeDialog build() {
            // Each call returns a new instance with the builder's arguments.
            SelectLocationTypeDialogImpl fragment_ = new SelectLocationTypeDialogImpl();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public Object b() {
            return build();
        }
    }
}
