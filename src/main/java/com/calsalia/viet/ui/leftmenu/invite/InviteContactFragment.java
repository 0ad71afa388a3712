/*
 * Builds the list of phone numbers to invite and sends it to the server. Numbers are either typed
 * into contactInput or picked in ContactPickerFragment, and both are prepended to contacts.
 * AddContactAdapter displays contacts by reference, and each add or remove is followed by an
 * adapter notification. The picker's result reaches onContactPicked through onActivityResult with
 * request code 114 and waits in pickedIntent until afterViews next runs, where it is merged. The
 * footer's send button calls onTabReset, which posts the numbers through inviteFriends.
 */
package com.calsalia.viet.ui.leftmenu.invite;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calsalia.viet.R;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.constants.AppConstants;
import com.calsalia.viet.listeners.TabListener;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.models.Contact;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.util.ValidationUtils;
import com.calsalia.viet.views.AppToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

@EFragment(R.layout.fragment_invite_friend_contact)
public class InviteContactFragment extends BaseFragment implements TabListener {

    @ViewById(R.id.contactToolbar)
    AppToolbar toolbar;
    @ViewById(R.id.recyclerContactSend)
    RecyclerView recyclerView;
    @ViewById(R.id.edtContact)
    EditText contactInput;
    @ViewById(R.id.imgAdd)
    ImageView addButton;
    @ViewById(R.id.llTip)
    LinearLayout tipLayout;

    /**
     * Lives as long as the fragment rather than its view, so entries survive a trip to the picker
     * and back. Each afterViews wraps this list in a new adapter.
     */
    private List<Contact> contacts = new ArrayList<>();
    private AddContactAdapter adapter;
    /**
     * Set when the picker returns with RESULT_OK and consumed by the next afterViews.
     */
    private Intent pickedIntent;

    private void setupToolbar() {
        setupBackKeyListener();
        toolbar.setLeftIcon(R.drawable.ic_back)
                .setRightIcon(R.drawable.ic_info_vector)
                .setTitleText(getString(R.string.toolbar_text_setting))
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onBackClicked() {
                        popPage();
                    }

                    @Override
                    public void onRightIconClicked() {
                        // The tip stays visible until the tip layout itself is tapped.
                        tipLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void setupRecycler() {
        adapter = new AddContactAdapter(contacts, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Keys are indexed form fields that map each contact's phone; for two contacts they are
     * contactIds[0] and contactIds[1].
     */
    private Map<String, String> buildContactIds() {
        Map<String, String> map = new HashMap<>();

        for (int i = 0; i < contacts.size(); i++) {
            Contact contact = contacts.get(i);
            map.put(String.format(Locale.ENGLISH, "contactIds[%s]", i), contact.getPhone());
        }

        return map;
    }

    @Override
    public void onTabReset() {
        // Sends every number in the list, not just the selected row.
        showLoading();
        ApiClient.getService().inviteFriends(buildContactIds())
                .enqueue(new ApiCallback<BaseResponse>() {
                    @Override
                    public void onError(BaseResponse response) {
                        // The error dialog is shown only while a fragment manager is available.
                        hideLoading();

                        if (getFragmentManager() != null) {
                            AlertDialogBinder.newBuilder()
                                    .message(response.getMessage())
                                    .build()
                                    .show(getFragmentManager(), "");
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        hideLoading();

                        if (getActivity() != null && getFragmentManager() != null) {
                            AlertDialogBinder.newBuilder()
                                    .message(getString(R.string.message_invite_success))
                                    .build()
                                    .setListener(() -> {
                                        getActivity().onBackPressed();
                                    })
                                    .show(getFragmentManager(), "");
                        }
                    }
                });
    }

    @OnActivityResult(114)
    void onContactPicked(Intent intent, int resultCode) {
        // A result that is not RESULT_OK leaves pickedIntent as it was.
        if (resultCode != Activity.RESULT_OK) return;

        pickedIntent = intent;
    }

    @AfterViews
    void afterViews() {
        setupToolbar();
        setupRecycler();

        if (pickedIntent != null) {
            List<Contact> pickedContacts = pickedIntent.getParcelableArrayListExtra(ContactPickerFragment.EXTRA_SELECTED_CONTACTS);

            // Contacts already present are skipped. Each new contact has its select flag cleared
            // and is inserted at the top, so the last picked contact ends up first. The presence
            // test goes through Contact.equals.
            for (Contact contact : pickedContacts) {
                if (!contacts.contains(contact)) {
                    contact.setSelect(false);
                    contacts.add(0, contact);
                    adapter.notifyItemInserted(0);
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(0);
                    }
                }
            }
            // Merged once: a later return from the picker without Done must not bring back a
            // contact removed since.
            pickedIntent = null;
        }
    }

    @Click(R.id.imgAdd)
    void onAddContactClicked() {
        String contact = contactInput.getText().toString().trim();

        // Blank or whitespace-only input is ignored without a message.
        if (TextUtils.isEmpty(contact)) return;

        if (!ValidationUtils.isAcceptable(contact) && getFragmentManager() != null) {
            AlertDialogBinder.newBuilder()
                    .message(getString(R.string.message_input_contact_in_valid))
                    .build()
                    .show(getFragmentManager(), "");
            return;
        }

        // This Contact with an empty name is built only for the duplicate check. Because the check
        // uses contains, whether a typed number matches a picked contact depends on
        // Contact.equals.
        Contact inputContact = new Contact("", contact, false);

        if (contacts.contains(inputContact) && getFragmentManager() != null) {
            AlertDialogBinder.newBuilder()
                    .message(getString(R.string.message_input_contact_is_exist))
                    .build()
                    .show(getFragmentManager(), "");
            return;
        }

        contacts.add(0, new Contact("", contact, false));
        contactInput.setText("");
        adapter.notifyItemInserted(0);
        // New entries go to index 0, so the list scrolls to the top to show them.
        recyclerView.smoothScrollToPosition(0);
    }

    @Click(R.id.btnSelectContact)
    void onSelectContactClicked() {
        displayDialogGetContact();
    }

    @Click(R.id.llTip)
    void onTipCloseClicked() {
        tipLayout.setVisibility(View.GONE);
    }

    /**
     * Runs again once the permission request with code 102 is granted, so the user reaches the
     * picker without a second tap.
     */
    @AfterPermissionGranted(102)
    public void displayDialogGetContact() {
        if (getActivity() == null) return;

        if (EasyPermissions.hasPermissions(getActivity(), AppConstants.PERMISSION_CONTACTS)) {
            ContactPickerFragment fragment = ContactFragment.newBuilder().build();
            // Makes this fragment the picker's target, so the picker's Done result comes back here
            // with request code 114.
            fragment.setTargetFragment(this, 114);
            onConfirmWithValue(fragment, R.id.flPageContainer, true, 1);
        } else {
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 102, AppConstants.PERMISSION_CONTACTS)
                    .setRationale(R.string.permission_contact_rational)
                    .setPositiveButtonText(R.string.permission_rational_ask_ok)
                    .setNegativeButtonText(R.string.permission_rational_ask_cancel)
                    .build());
        }
    }

    @Override
    public void onTabSelected(int position) {
        // Only one row is selected at a time: every flag is cleared before the tapped row is
        // marked, and a full refresh redraws all rows.
        for (Contact contact : contacts) {
            contact.setSelect(false);
        }

        contacts.get(position).setSelect(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTabUnselected(int position) {
        contacts.remove(position);
        // Removing the last contact also removes the footer, so the item count drops from two to
        // zero and a single removal notice would not match it. That case and the one-contact case
        // refresh everything.
        if (contacts.size() > 1) {
            adapter.notifyItemRemoved(position);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
