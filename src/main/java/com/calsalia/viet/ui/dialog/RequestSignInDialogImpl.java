/*
 * Concrete sign-in prompt. onCreate registers this instance on its own OnViewChangedNotifier and
 * onCreateView supplies the layout. onViewCreated fires onViewChanged, which binds the OK and
 * Later buttons to the base class's handlers. The nested builder creates instances and passes its
 * arguments bundle through unchanged.
 */
package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RequestSignInDialogImpl extends RequestSignInDialog implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    private View rootView;
    /**
     * Receives the listener registration made in initialize and is notified from onViewCreated.
     */
    private final OnViewChangedNotifier stateHelper = new OnViewChangedNotifier();

    public static RequestSignInDialogBuilder builder() {
        return new RequestSignInDialogBuilder();
    }

    /**
     * Must run while stateHelper is the current notifier, which onCreate arranges, or the
     * registration goes elsewhere.
     */
    private void initialize(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            // Inflated here when the superclass returns no view. DialogFragment then places this
            // view in the dialog.
            this.rootView = inflater.inflate(R.layout.dialog_request_sign_in, container, false);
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
        View btnOk = finder.internalFindViewById(R.id.btnOk);
        View btnLater = finder.internalFindViewById(R.id.btnLater);
        // Each button is bound only if it was found, so a missing id leaves that action inactive
        // instead of throwing.
        if (btnOk != null) {
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RequestSignInDialogImpl.this.onOkClicked();
                }
            });
        }
        if (btnLater != null) {
            btnLater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RequestSignInDialogImpl.this.onLaterClicked();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so other fragments created later
        // do not register into this one.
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
        // Cleared so the old hierarchy is not retained after the view is destroyed.
        this.rootView = null;
    }

    public static class RequestSignInDialogBuilder extends FragmentBuilder {
        /**
         * Each call creates a new instance with the builder's current arguments.
         */
        public RequestSignInDialog build() {
            RequestSignInDialogImpl fragment_ = new RequestSignInDialogImpl();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public Object b() {
            return build();
        }
    }
}
