package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;

import org.a.b.a.d_2;
import org.a.b.e.c_2;

/**
 * Wires the three options of SelectLocationTypeDialog; it has no arguments to restore.
 */
public final class SelectLocationTypeDialogImpl extends SelectLocationTypeDialog implements org.a.b.e.a_2, org.a.b.e.b_2 {
    private View rootView;
    private final c_2 stateHelper = new c_2();

    public static SelectLocationTypeDialogBuilder builder() {
        return new SelectLocationTypeDialogBuilder();
    }

    private void initialize(Bundle bundle) {
        c_2.a((org.a.b.e.b_2) this);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout only if the superclass supplied no view.
        this.rootView = super.a(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.dialog_select_location_type, container, false);
        }
        return this.rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        this.stateHelper.a((org.a.b.e.a_2) this);
    }

    /**
     * Each option is optional in the layout; a missing one simply gets no handler.
     */
    @Override
    public void a(org.a.b.e.a_2 finder) {
        View tvShowInfo = finder.e(R.id.tvShowInfo);
        View tvDoNotShowInfo = finder.e(R.id.tvDoNotShowInfo);
        View tvCancel = finder.e(R.id.tvCancel);
        if (tvShowInfo != null) {
            tvShowInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectLocationTypeDialogImpl.this.onShowInfoClicked();
                }
            });
        }
        if (tvDoNotShowInfo != null) {
            tvDoNotShowInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
    public void b(Bundle savedInstanceState) {
        // The helper is active only while initialization and super.b run, then the previous one is
        // restored.
        c_2 previousState = c_2.a(this.stateHelper);
        initialize(savedInstanceState);
        super.b(savedInstanceState);
        c_2.a(previousState);
    }

    @Override
    public <T extends View> T e(int id) {
        // Lookups return null outside the view's lifetime instead of throwing.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    /**
     * Drops the root view after teardown; no other views are held here.
     */
    @Override
    public void j() {
        super.j();
        this.rootView = null;
    }

    /**
     * Produces a fragment whose arguments are the builder's bundle, which this dialog does not
     * read.
     */
    public static class SelectLocationTypeDialogBuilder extends d_2 {
        public SelectLocationTypeDialog build() {
            SelectLocationTypeDialogImpl fragment_ = new SelectLocationTypeDialogImpl();
            fragment_.g(this.a);
            return fragment_;
        }

        @Override
        public Object b() {
            return build();
        }
    }
}
