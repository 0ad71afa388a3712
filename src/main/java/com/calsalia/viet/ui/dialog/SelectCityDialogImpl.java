package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;

import org.a.b.a.d_2;
import org.a.b.e.c_2;

/**
 * Binds the recycler view and fills it once the view is created for SelectCityDialog.
 */
public final class SelectCityDialogImpl extends SelectCityDialog implements org.a.b.e.a_2, org.a.b.e.b_2 {
    private View rootView;
    private final c_2 stateHelper = new c_2();

    public static SelectCityDialogBuilder builder() {
        return new SelectCityDialogBuilder();
    }

    private void initialize(Bundle bundle) {
        c_2.a((org.a.b.e.b_2) this);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.a(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.dialog_select_city, container, false);
        }
        return this.rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        this.stateHelper.a((org.a.b.e.a_2) this);
    }

    @Override
    public void a(org.a.b.e.a_2 finder) {
        // Assigned before setupRecyclerView, which dereferences it directly.
        this.itemsView = (RecyclerView) finder.e(R.id.recyclerItems);
        setupRecyclerView();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        // Keeps the helper installed only during creation, then restores the previous one.
        c_2 previousState = c_2.a(this.stateHelper);
        initialize(savedInstanceState);
        super.b(savedInstanceState);
        c_2.a(previousState);
    }

    @Override
    public <T extends View> T e(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    /**
     * Both references are cleared so the destroyed view and its adapter are not retained.
     */
    @Override
    public void j() {
        super.j();
        this.rootView = null;
        this.itemsView = null;
    }

    /**
     * Cities cannot be set here; they are passed with setCities after build().
     */
    public static class SelectCityDialogBuilder extends d_2 {
        public SelectCityDialog build() {
            SelectCityDialogImpl fragment_ = new SelectCityDialogImpl();
            fragment_.g(this.a);
            return fragment_;
        }

        @Override
        public Object b() {
            return build();
        }
    }
}
