/*
 * Lists contacts for the picker, with a checkbox, a name and a phone per row. A click on either
 * the row or its checkbox reports the row's position to a ScrollPositionListener, which toggles
 * the contact's select flag in the shared list and asks this adapter to rebind. The checkbox is
 * set from the model on every bind, so a recycled row cannot keep another contact's tick.
 */
package com.calsalia.viet.ui.leftmenu.invite;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.ScrollPositionListener;
import com.calsalia.viet.models.Contact;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactHolder> {

    private List<Contact> contacts;
    private ScrollPositionListener listener;

    class ContactHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        TextView nameText;
        TextView phoneText;

        ContactHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.chkSelect);
            nameText = itemView.findViewById(R.id.tvName);
            phoneText = itemView.findViewById(R.id.tvNumber);

            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onPositionChanged(getAdapterPosition());
                }
            });

            // The checkbox toggles itself on click, and the listener then flips the model flag.
            // The rebind that follows makes the view and the model agree.
            checkBox.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onPositionChanged(getAdapterPosition());
                }
            });
        }

        void bind(int position) {
            Contact contact = contacts.get(position);

            checkBox.setChecked(contact.isSelect());
            nameText.setText(contact.getName());
            phoneText.setText(contact.getPhone());
        }
    }

    ContactAdapter(List<Contact> contacts, ScrollPositionListener listener) {
        this.contacts = contacts;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ContactHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
        return new ContactHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // One row per contact, with no header or footer.
        return contacts.size();
    }
}
