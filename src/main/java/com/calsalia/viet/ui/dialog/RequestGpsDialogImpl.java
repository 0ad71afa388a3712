package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;

import org.a.b.a.d_2;
import org.a.b.e.c_2;

/**
 * Wires the click handlers for RequestGpsDialog; it has no arguments to restore.
 */
public final class RequestGpsDialogImpl extends RequestGpsDialog implements org.a.b.e.a_2, org.a.b.e.b_2 {
    private View rootView;
    private final c_2 stateHelper = new c_2();

    public static RequestGpsDialogBuilder builder() {
        return new RequestGpsDialogBuilder();
    }

    private void initialize(Bundle bundle) {
        c_2.a((org.a.b.e.b_2) this);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the superclass view when it has one; otherwise it inflates the layout itself.
        this.rootView = super.a(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.dialog_request_gps, container, false);
        }
        return this.rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        this.stateHelper.a((org.a.b.e.a_2) this);
    }

    /**
     * Buttons missing from the layout are skipped, so only the buttons that are present get
     * handlers.
     */
    @Override
    public void a(org.a.b.e.a_2 finder) {
        View btnSetting = finder.e(R.id.btnSetting);
        View btnCancel = finder.e(R.id.btnCancel);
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
    public void b(Bundle savedInstanceState) {
        // The helper is installed only for the duration of creation, then the previous one is
        // restored.
        c_2 previousState = c_2.a(this.stateHelper);
        initialize(savedInstanceState);
        super.b(savedInstanceState);
        c_2.a(previousState);
    }

    /**
     * Returns null before the view is created or after it is destroyed.
     */
    @Override
    public <T extends View> T e(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public void j() {
        super.j();
        this.rootView = null;
    }

    /**
     * build() passes the builder's argument bundle to the new fragment as its arguments.
     */
    public static class RequestGpsDialogBuilder extends d_2 {
        public RequestGpsDialog build() {
            RequestGpsDialogImpl fragment_ = new RequestGpsDialogImpl();
            fragment_.g(this.a);
            return fragment_;
        }

        @Override
        public Object b() {
            return build();
        }
    }
}
