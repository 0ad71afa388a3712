/*
 * RecyclerView adapter that shows one item_message row per entry in the list it was given.
 * onCreateViewHolder and onBindViewHolder forward to createMessageViewHolder and
 * bindMessageViewHolder, and each holder reads the message at its position straight from the
 * adapter's list. The list is held by reference, so the row count and contents follow whatever the
 * owner adds or clears, once the owner calls notifyDataSetChanged.
 */
package com.calsalia.viet.ui.leftmenu.inbox;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.models.Message;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {

    /**
     * In box messages, set from constructor.
     */
    private List<Message> messages;

    /**
     * Constructor.
     *
     * @param messages List<Message>
     */
    MessageAdapter(List<Message> messages) {
        // The list is stored, not copied, and must be non-null, since getItemCount calls size on
        // it.
        this.messages = messages;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createMessageViewHolder is the only place holders are made.
        bindMessageViewHolder((MessageViewHolder) holder, position);
    }

    /**
     * Method create Messageviewholder object.
     *
     * @param parent   ViewGroup
     * @param viewType int
     * @return MessageViewHolder
     */
    @NonNull
    public MessageViewHolder createMessageViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new MessageViewHolder(view);
    }

    /**
     * Method bind message view holder.
     *
     * @param holder   MessageViewHolder
     * @param position int
     */
    public void bindMessageViewHolder(@NonNull MessageViewHolder holder, int position) {
        // The holder reads from the adapter's list, so position must be below getItemCount.
        holder.bindMessage(position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Class MessageViewHolder extends from RecyclerView.ViewHolder.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {

        /**
         * Message avatar and text view.
         */
        private ImageView avatarView;
        private TextView nameView;
        private TextView messageView;
        private TextView timeView;

        /**
         * Constructor.
         *
         * @param itemView View
         */
        MessageViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so rebinding a recycled row reuses them.
            avatarView = (ImageView) itemView.findViewById(R.id.imgAvatar);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            messageView = (TextView) itemView.findViewById(R.id.tvMessage);
            timeView = (TextView) itemView.findViewById(R.id.tvCreateAt);
        }

        /**
         * Method binds the message.
         *
         * @param position int
         */
        void bindMessage(int position) {
            // A null entry skips every setter, so the row keeps whatever its recycled holder
            // showed last.
            Message message = messages.get(position);
            if (message != null) {
                // Glide loads the profile image into avatarView and falls back to ic_profile if
                // the load fails.
                com.bumptech.glide.Glide.with(itemView.getContext()).load(message.getBusinessProfileImage())
                        .apply(new com.bumptech.glide.request.RequestOptions().error(R.drawable.ic_profile)).into(avatarView);
                nameView.setText(message.getExpertFirstName());
                messageView.setText(message.getText());
                timeView.setText(message.getCreatedTxt());
            }
        }
    }

}
