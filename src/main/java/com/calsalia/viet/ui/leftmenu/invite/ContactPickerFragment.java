/*
 * Lets the user pick device contacts and returns them to the fragment that opened the picker.
 * Contacts come either from the list held by VietApplication or from a background query of the
 * contacts provider. They go into allContacts, and displayedContacts holds the filtered subset
 * that the ContactAdapter shows. Both lists hold the same Contact objects, so select flags survive
 * changes to the search text. Done collects the selected displayed contacts into an Intent, passes
 * it to the target fragment's onActivityResult with request code 114, and then pops the page.
 */
package com.calsalia.viet.ui.leftmenu.invite;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.ScrollPositionListener;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.models.Contact;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.views.AppToolbar;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_contact)
public class ContactPickerFragment extends BaseFragment implements ScrollPositionListener {

    public static final String EXTRA_SELECTED_CONTACTS = "key_contact_selected";

    @ViewById(R.id.contactToolbar)
    AppToolbar toolbar;
    @ViewById(R.id.recyclerContact)
    RecyclerView recyclerView;
    @ViewById(R.id.edtSearch)
    EditText searchInput;

    @ViewById(R.id.tvSelectAll)
    TextView selectAllText;
    @ViewById(R.id.edtSearch)
    EditText searchBox;

    private ContactAdapter adapter;
    /**
     * Filtering clears and refills this list in place, because the adapter holds this same list
     * object.
     */
    private List<Contact> displayedContacts;
    /**
     * Full unfiltered list; each search filters from here.
     */
    private List<Contact> allContacts;

    private void setupToolbar() {
        setupBackKeyListener();
        toolbar.setLeftIcon(R.drawable.ic_back)
                .setTitleText(getString(R.string.toolbar_text_contacts))
                .setRightText(getString(R.string.toolbar_text_done))
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onBackClicked() {
                        popPage();
                    }

                    @Override
                    public void onRightTextClicked() {
                        List<Contact> selectedContacts = new ArrayList<>();

                        // Only contacts still shown by the current search are considered, so a
                        // selected contact hidden by the filter is not returned.
                        for (Contact contact : displayedContacts) {
                            if (contact.isSelect()) {
                                selectedContacts.add(contact);
                            }
                        }

                        Intent intent = new Intent();
                        // The cast only changes the static type; the list was built as an
                        // ArrayList.
                        intent.putParcelableArrayListExtra(EXTRA_SELECTED_CONTACTS, (ArrayList<? extends Parcelable>) selectedContacts);

                        // Hand the selection back to the fragment that opened the picker.
                        if (getTargetFragment() != null) {
                            // 114 is the request code that InviteContactFragment sets with
                            // setTargetFragment and routes to onContactPicked.
                            getTargetFragment().onActivityResult(114, Activity.RESULT_OK, intent);
                        }
                        popPage();
                    }
                });
    }

    private void setupRecycler() {
        displayedContacts = new ArrayList<>();
        allContacts = new ArrayList<>();
        adapter = new ContactAdapter(displayedContacts, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The label uses invite_text_de_select_all_contact as soon as any displayed contact is
     * selected. It uses invite_text_select_all_contact only when none are, including when the list
     * is empty.
     */
    private void updateSelectAllText() {
        boolean isSelect = false;

        for (Contact contact : displayedContacts) {
            if (contact.isSelect()) {
                isSelect = true;
                break;
            }
        }

        selectAllText.setText(getString(isSelect ? R.string.invite_text_de_select_all_contact : R.string.invite_text_select_all_contact));
    }

    @AfterViews
    void afterViews() {
        setupToolbar();
        setupRecycler();

        // Reuses the contacts already held by the application when present; otherwise it shows the
        // loading indicator and queries the device.
        if (VietApplication.getInstance().getContacts() != null) {
            allContacts.addAll(VietApplication.getInstance().getContacts());
            displayedContacts.addAll(VietApplication.getInstance().getContacts());
            refreshList();
        } else {
            showLoading();
            loadDeviceContacts();
        }
    }

    @Click(R.id.tvSelectAll)
    void onSelectAllClicked() {
        // The action is chosen from the current label text. While the label reads select-all,
        // every displayed contact is selected; otherwise every displayed contact is cleared, so a
        // partly selected list is cleared in one tap.
        if (selectAllText.getText().toString().equals(getString(R.string.invite_text_select_all_contact))) {
            for (Contact contact : displayedContacts) {
                contact.setSelect(true);
            }
        } else {
            for (Contact contact : displayedContacts) {
                contact.setSelect(false);
            }
        }

        adapter.notifyDataSetChanged();
        updateSelectAllText();
    }

    @org.androidannotations.annotations.AfterTextChange(R.id.edtSearch)
    void onSearchTextChanged() {
        String keyword = searchBox.getText().toString();
        displayedContacts.clear();

        for (Contact contact : allContacts) {
            // Matching is a case-sensitive substring test on the name. An empty keyword matches
            // every name, which restores the full list.
            if (contact.getName().contains(keyword)) {
                displayedContacts.add(contact);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Background
    void loadDeviceContacts() {
        // Runs on a background thread. A detached fragment has no activity to query, so the method
        // stops at once.
        if (getActivity() == null) return;

        final List<Contact> loaded = new ArrayList<>();
        ContentResolver contentResolver = getActivity().getContentResolver();
        Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        int countCursor = cursor != null ? cursor.getCount() : 0;

        if (countCursor > 0) {
            // Each contact whose phone flag is set gets a second query for its numbers, and each
            // number becomes its own Contact. A contact with two numbers therefore appears as two
            // rows.
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                int phoneCount = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                if (phoneCount > 0) {
                    Cursor phoneCursor = contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{id},
                            null);

                    if (phoneCursor == null) return;
                    while (phoneCursor.moveToNext()) {
                        String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        Contact contact = new Contact(name, phoneNumber, true);
                        loaded.add(contact);
                    }
                    phoneCursor.close();
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // The lists are filled only from the posted task rather than on this background thread.
        handler.post(() -> {
            allContacts.addAll(loaded);
            displayedContacts.addAll(loaded);
            refreshList();
        });
    }

    /**
     * Hides the loading indicator and refreshes the label and rows. When the device gave no
     * contacts at all, it shows a message whose listener pops this page.
     */
    @UiThread
    void refreshList() {
        hideLoading();
        updateSelectAllText();
        adapter.notifyDataSetChanged();

        if (allContacts.size() == 0) {
            AlertDialogBinder.newBuilder()
                    .message(getString(R.string.message_no_contact_in_device))
                    .build()
                    .setListener(this::popPage)
                    .show(getChildFragmentManager(), "");
        }
    }

    @Override
    public void onPositionChanged(int position) {
        // Toggles the flag of the row at this position in the filtered list, which is the same
        // object stored in allContacts. It then redraws just that row and re-evaluates the
        // select-all label.
        Contact contact = displayedContacts.get(position);
        displayedContacts.get(position).setSelect(!contact.isSelect());
        adapter.notifyItemChanged(position);
        updateSelectAllText();
    }
}
