/*
 * Concrete GPS prompt. onCreate registers this instance on its own OnViewChangedNotifier and
 * onCreateView supplies the layout. onViewCreated then fires onViewChanged, which attaches click
 * handlers that forward to the base class's settings and cancel methods. Instances come from the
 * nested builder, which passes on its arguments bundle, though none are read back.
 */
package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RequestGpsDialogImpl extends RequestGpsDialog implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    private View rootView;
    /**
     * Holds the view-changed listener registered during onCreate. It is notified each time
     * onViewCreated runs.
     */
    private final OnViewChangedNotifier stateHelper = new OnViewChangedNotifier();

    public static RequestGpsDialogBuilder builder() {
        return new RequestGpsDialogBuilder();
    }

    private void initialize(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated here when the superclass returns no view. DialogFragment then uses this view as
        // the dialog's content.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.dialog_request_gps, container, false);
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
        View btnSetting = finder.internalFindViewById(R.id.btnSetting);
        View btnCancel = finder.internalFindViewById(R.id.btnCancel);
        // A missing button is skipped, so a layout without one of these ids leaves that action
        // unbound instead of failing.
        if (btnSetting != null) {
            btnSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RequestGpsDialogImpl.this.onSettingsClicked();
                }
            });
        }
        if (btnCancel != null) {
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RequestGpsDialogImpl.this.onCancelClicked();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for stateHelper during creation and restored
        // afterwards, so only this fragment's registration is routed into stateHelper.
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(this.stateHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not held by the fragment.
        this.rootView = null;
    }

    public static class RequestGpsDialogBuilder extends FragmentBuilder {
        /**
         * Each call creates a new instance carrying the builder's arguments.
         */
        public RequestGpsDialog build() {
            RequestGpsDialogImpl fragment_ = new RequestGpsDialogImpl();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public Object b() {
            return build();
        }
    }
}
