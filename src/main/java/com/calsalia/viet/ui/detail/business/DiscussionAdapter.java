/*
 * Adapts the shared list of discussions into rows of item_discussion and reports row taps to a
 * ScrollStateListener. Each holder finds its views once in the constructor and attaches listeners
 * that pass the holder's current adapter position. bind then copies a discussion's fields into
 * those views. The list is held by reference, so the owner's edits appear after it calls a notify
 * method.
 */
package com.calsalia.viet.ui.detail.business;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.ScrollStateListener;
import com.calsalia.viet.models.Discussion;
import com.calsalia.viet.util.ImageLoader;

import java.util.List;

public class DiscussionAdapter extends RecyclerView.Adapter<DiscussionAdapter.DiscussionViewHolder> {

    /**
     * Same list instance the fragment mutates; getItemCount reads its size on each call.
     */
    private List<Discussion> items;
    private ScrollStateListener listener;

    DiscussionAdapter(List<Discussion> items, ScrollStateListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public DiscussionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discussion, parent, false);
        return new DiscussionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscussionViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class DiscussionViewHolder extends RecyclerView.ViewHolder {

        TextView dateText;
        TextView titleText;
        TextView contentText;
        TextView commentCountText;
        TextView upVotesText;
        TextView viewCountText;
        TextView posterNameText;
        ImageView posterImage;
        ImageView favoriteImage;
        ImageLoader postImageLoader;

        DiscussionViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.tvDate);
            titleText = (TextView) itemView.findViewById(R.id.tvDiscussionName);
            contentText = (TextView) itemView.findViewById(R.id.tvDiscussionContent);
            posterImage = (ImageView) itemView.findViewById(R.id.imgPoster);
            posterNameText = (TextView) itemView.findViewById(R.id.tvPosterName);
            commentCountText = (TextView) itemView.findViewById(R.id.tvCommentCount);
            upVotesText = (TextView) itemView.findViewById(R.id.tvUpVotes);
            viewCountText = (TextView) itemView.findViewById(R.id.tvView);
            favoriteImage = (ImageView) itemView.findViewById(R.id.imgFavorite);
            postImageLoader = new ImageLoader((ImageView) itemView.findViewById(R.id.imgPost));
            // Row taps and view-count taps both go to onScrollDragging, up-vote taps go to
            // onScrollIdle and favorite taps go to onScrollSettling. getAdapterPosition is read at
            // tap time, so the position reflects where the row currently is.
            itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onScrollDragging(getAdapterPosition());
            });
            viewCountText.setOnClickListener(v -> {
                if (listener != null)
                    listener.onScrollDragging(getAdapterPosition());
            });
            upVotesText.setOnClickListener(v -> {
                if (listener != null)
                    listener.onScrollIdle(getAdapterPosition());
            });
            favoriteImage.setOnClickListener(v -> {
                if (listener != null)
                    listener.onScrollSettling(getAdapterPosition());
            });
        }

        void bind(int position) {
            Discussion discussion = items.get(position);
            dateText.setText(discussion.getCreatedTxt());
            titleText.setText(discussion.getTitle());
            // The text is parsed as HTML, so markup in it is rendered rather than shown as tags.
            contentText.setText(Html.fromHtml(discussion.getText()));

            postImageLoader.load(discussion.getThumbPrimaryImage());
            posterNameText.setText(discussion.getUserName());
            long totalLike = discussion.getTotalLike();
            // The count is the size of the comments list carried by the discussion.
            commentCountText.setText(String.valueOf(discussion.getComments().size()));
            upVotesText.setText(String.valueOf(totalLike));
            final long canRate = discussion.getCanRate();
            // Up-voting is enabled only when canRate is 1. After a like sets canRate to 0 and the
            // row is rebound, the count shows one higher and can no longer be tapped.
            upVotesText.setEnabled(canRate == 1L);

            // The selected state mirrors wasBookmarked == 1, so toggling that value in the
            // fragment and rebinding flips the icon.
            favoriteImage.setSelected(discussion.getWasBookmarked().longValue() == 1L);
        }
    }

}
