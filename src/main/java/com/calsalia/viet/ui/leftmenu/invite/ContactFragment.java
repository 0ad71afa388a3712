package com.calsalia.viet.ui.leftmenu.invite;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.viet.R;

import org.a.b.a.d_2;
import org.a.b.e.a_2;
import org.a.b.e.b_2;
import org.a.b.e.c_2;

public final class ContactFragment extends ContactPickerFragment implements a_2, b_2 {
    private View rootView;
    private final c_2 viewHelper = new c_2();

    private void registerEventBus(Bundle savedInstanceState) {
        c_2.a((b_2) this);
    }

    public static ContactFragmentBuilder newBuilder() {
        return new ContactFragmentBuilder();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.a(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_contact, container, false);
        }
        return this.rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        viewHelper.a((a_2) this);
    }

    @Override
    public void a(a_2 finder) {
        toolbar = finder.e(R.id.contactToolbar);
        searchBox = finder.e(R.id.edtSearch);
        recyclerView = finder.e(R.id.recyclerContact);
        selectAllText = finder.e(R.id.tvSelectAll);
        if (selectAllText != null) {
            selectAllText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ContactFragment.this.onSelectAllClicked();
                }
            });
        }
        searchInput = searchBox;
        TextView edtSearch = finder.e(R.id.edtSearch);
        if (edtSearch != null) {
            edtSearch.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                public void afterTextChanged(Editable editable) {
                    ContactFragment.this.onSearchTextChanged();
                }
            });
        }
        afterViews();
    }

    @Override
    void loadDeviceContacts() {
        org.a.b.a_2.a(new org.a.b.a_2.a_3("", 0, "") {
            @Override
            public void a() {
                try {
                    ContactFragment.super.loadDeviceContacts();
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    @Override
    void refreshList() {
        org.a.b.c_2.a("", new Runnable() {
            public void run() {
                ContactFragment.super.refreshList();
            }
        }, 0);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        c_2 previousViewHelper = c_2.a(this.viewHelper);
        registerEventBus(savedInstanceState);
        super.b(savedInstanceState);
        c_2.a(previousViewHelper);
    }

    @Override
    public <T extends View> T e(int id) {
        if (rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    @Override
    public void j() {
        super.j();
        rootView = null;
        toolbar = null;
        searchBox = null;
        recyclerView = null;
        selectAllText = null;
        searchInput = null;
    }

    public static class ContactFragmentBuilder extends d_2 {
        public ContactPickerFragment buildFragment() {
            ContactFragment ContactFragment_fragment = new ContactFragment();
            ContactFragment_fragment.g(this.a);
            return ContactFragment_fragment;
        }

        @Override
        public Object b() {
            return buildFragment();
        }
    }
}
