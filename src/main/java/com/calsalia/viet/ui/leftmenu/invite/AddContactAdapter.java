/*
 * Shows the invite list: one row per contact plus a trailing send row, with every click passed to
 * a TabListener as a position. A row click reports onTabSelected, its delete icon reports
 * onTabUnselected, and the send button reports onTabReset. The listener changes the shared
 * contacts list and then notifies this adapter. The list is held by reference, so the adapter
 * reads the caller's current contents on each call.
 */
package com.calsalia.viet.ui.leftmenu.invite;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.TabListener;
import com.calsalia.viet.models.Contact;

import java.util.List;
import java.util.Locale;

public class AddContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CONTACT = 0;
    private static final int TYPE_FOOTER = 2;

    private List<Contact> contacts;
    private TabListener listener;

    /**
     * Row for one contact. Clicks report getAdapterPosition at click time, so the position
     * reflects rows inserted or removed above since the row was bound.
     */
    class AddContactHolder extends RecyclerView.ViewHolder {

        private ImageView deleteButton;
        private TextView contactText;

        AddContactHolder(View itemView) {
            super(itemView);
            deleteButton = itemView.findViewById(R.id.imgDelete);
            contactText = itemView.findViewById(R.id.tvContact);
            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onTabSelected(getAdapterPosition());
                }
            });

            deleteButton.setOnClickListener(view -> {
                if (listener != null) {
                    Log.d("xxx", "AddContactHolder: " + getAdapterPosition());
                    listener.onTabUnselected(getAdapterPosition());
                }
            });
        }

        /**
         * Shows just the phone when the name is empty, otherwise the phone followed by the name in
         * parentheses; for example, phone 123 and name A give "123(A)". The row's selected state
         * mirrors the contact's select flag.
         */
        void bind(int position) {
            Contact contact = contacts.get(position);

            if (contact != null) {
                itemView.setSelected(contact.isSelect());
                contactText.setText(TextUtils.isEmpty(contact.getName()) ? contact.getPhone() : String.format(Locale.ENGLISH, "%s(%s)", contact.getPhone(), contact.getName()));
            }
        }
    }

    /**
     * Send row. It has no per-position data, so onBindViewHolder leaves it untouched.
     */
    class FooterHolder extends RecyclerView.ViewHolder {

        private Button sendButton;

        FooterHolder(View itemView) {
            super(itemView);
            sendButton = itemView.findViewById(R.id.btnSend);

            sendButton.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onTabReset();
                }
            });
        }
    }

    AddContactAdapter(List<Contact> contacts, TabListener listener) {
        this.contacts = contacts;
        this.listener = listener;
    }

    // The footer row follows the contacts and is only shown when there is at least one contact.
    @Override
    public int getItemCount() {
        // With three contacts the count is four and position 3 is the footer. An empty list gives
        // no rows at all, so the send button disappears with the last contact.
        return contacts.size() != 0 ? contacts.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index contacts.size(), one past the last contact, which matches the
        // extra row counted in getItemCount.
        return position == contacts.size() ? TYPE_FOOTER : TYPE_CONTACT;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof AddContactHolder) {
            ((AddContactHolder) viewHolder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_CONTACT builds the footer.
        if (viewType == TYPE_CONTACT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_contact, parent, false);
            return new AddContactHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_add_contact, parent, false);
            return new FooterHolder(view);
        }
    }
}
