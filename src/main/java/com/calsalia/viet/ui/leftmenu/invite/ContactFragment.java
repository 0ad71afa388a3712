/*
 * Binds a contact-picker screen to its layout and runs two of its base-class steps on fixed
 * threads. onCreate briefly installs this fragment's own notifier so that the listener
 * registration lands in it. onCreateView inflates dialog_contact when the parent class supplies no
 * view. onViewCreated then fires the notifier, and onViewChanged looks up the toolbar, search box,
 * list and select-all label, wires their listeners and finally calls afterViews.
 * loadDeviceContacts is moved to a background executor and refreshList to the UI thread, and
 * onDestroyView clears every looked-up view field.
 */
package com.calsalia.viet.ui.leftmenu.invite;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.viet.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactFragment extends ContactPickerFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    /**
     * Notifier owned by this instance: onCreate makes it the current notifier so that
     * registerEventBus registers into it, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private void registerEventBus(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, so this must run while onCreate has
        // viewHelper swapped in.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    public static ContactFragmentBuilder newBuilder() {
        return new ContactFragmentBuilder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflate below is only a fallback for when the parent class returns no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_contact, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        toolbar = finder.internalFindViewById(R.id.contactToolbar);
        searchBox = finder.internalFindViewById(R.id.edtSearch);
        recyclerView = finder.internalFindViewById(R.id.recyclerContact);
        selectAllText = finder.internalFindViewById(R.id.tvSelectAll);
        // A lookup returns null when the id is absent or the view is gone, so each listener is
        // attached only when its view was found.
        if (selectAllText != null) {
            selectAllText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ContactFragment.this.onSelectAllClicked();
                }
            });
        }
        // searchInput and searchBox end up pointing at the same edit field, which is looked up
        // again below for the text watcher.
        searchInput = searchBox;
        TextView edtSearch = finder.internalFindViewById(R.id.edtSearch);
        if (edtSearch != null) {
            edtSearch.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                // Fires after every change to the search text, each keystroke included, once the
                // new text is in place.
                public void afterTextChanged(Editable editable) {
                    ContactFragment.this.onSearchTextChanged();
                }
            });
        }
        // Runs last so that afterViews sees every field above already assigned.
        afterViews();
    }

    @Override
    void loadDeviceContacts() {
        // The base loading runs off the main thread, and any throwable goes to the default
        // uncaught-exception handler instead of being lost inside the executor.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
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
        // The base refresh is always posted to the UI thread with zero delay, so it may be called
        // from the background loading.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ContactFragment.super.refreshList();
            }
        }, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, and it is put back after
        // super.onCreate so that registrations made elsewhere are not captured here.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        registerEventBus(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // null-checks its lookups.
        if (rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        toolbar = null;
        searchBox = null;
        recyclerView = null;
        selectAllText = null;
        searchInput = null;
    }

    public static class ContactFragmentBuilder extends FragmentBuilder {
        public ContactPickerFragment buildFragment() {
            // Returns this subclass, typed as the base picker, with the builder's argument bundle
            // attached.
            ContactFragment ContactFragment_fragment = new ContactFragment();
            ContactFragment_fragment.setArguments(this.args);
            return ContactFragment_fragment;
        }

        @Override
        public ContactPickerFragment build() {
            return buildFragment();
        }
    }
}
