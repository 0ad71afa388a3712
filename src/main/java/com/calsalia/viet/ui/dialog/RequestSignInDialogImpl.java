package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;

import org.a.b.a.d_2;
import org.a.b.e.c_2;

/**
 * Wires the OK and Later buttons for RequestSignInDialog; it has no arguments.
 */
public final class RequestSignInDialogImpl extends RequestSignInDialog implements org.a.b.e.a_2, org.a.b.e.b_2 {
    private View rootView;
    private final c_2 stateHelper = new c_2();

    public static RequestSignInDialogBuilder builder() {
        return new RequestSignInDialogBuilder();
    }

    private void initialize(Bundle bundle) {
        c_2.a((org.a.b.e.b_2) this);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the sign-in layout when the superclass returns no view.
        this.rootView = super.a(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.dialog_request_sign_in, container, false);
        }
        return this.rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        this.stateHelper.a((org.a.b.e.a_2) this);
    }

    /**
     * Buttons absent from the layout are skipped rather than dereferenced.
     */
    @Override
    public void a(org.a.b.e.a_2 finder) {
        View btnOk = finder.e(R.id.btnOk);
        View btnLater = finder.e(R.id.btnLater);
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
    public void b(Bundle savedInstanceState) {
        // Swaps the helper in during creation and restores the previous one afterwards.
        c_2 previousState = c_2.a(this.stateHelper);
        initialize(savedInstanceState);
        super.b(savedInstanceState);
        c_2.a(previousState);
    }

    @Override
    public <T extends View> T e(int id) {
        // Null whenever no view exists yet or it has been destroyed.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    /**
     * Clears the root reference after teardown so the view hierarchy is not held.
     */
    @Override
    public void j() {
        super.j();
        this.rootView = null;
    }

    public static class RequestSignInDialogBuilder extends d_2 {
        public RequestSignInDialog build() {
            RequestSignInDialogImpl fragment_ = new RequestSignInDialogImpl();
            fragment_.g(this.a);
            return fragment_;
        }

        @Override
        public Object b() {
            return build();
        }
    }
}
