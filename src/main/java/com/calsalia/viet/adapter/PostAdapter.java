/*
 * Shows posts in one of two row layouts, chosen once by the viewType given to the constructor
 * rather than per item: 0 builds deal rows, any other value builds job-style post rows. In post
 * rows the same value also changes binding: 1 uses the formatted title, and 2 hides distance and
 * address for event posts. Each holder reads the shared posts list by position at bind time. Taps
 * go to the StepListener with the row's adapter position: the row itself calls onStepStarted, the
 * favorite icon onStepFinished, and the deal upvote icon onStepFailed.
 */
package com.calsalia.viet.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.listeners.StepListener;
import com.calsalia.viet.models.Post;
import com.calsalia.viet.util.LocationHelper;

import java.util.List;
import java.util.Locale;

public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Post> posts;
    private StepListener listener;
    /**
     * Fixed for the adapter's lifetime; it picks the layout in onCreateViewHolder and steers title
     * and distance handling in PostViewHolder.bind.
     */
    private int viewType;

    public PostAdapter(List<Post> posts, StepListener listener, int viewType) {
        this.posts = posts;
        this.listener = listener;
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class; a holder of any other type is left unbound.
        if (holder instanceof DealViewHolder) {
            ((DealViewHolder) holder).bind(position);
        } else if (holder instanceof PostViewHolder) {
            ((PostViewHolder) holder).bind(position);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Tests the field, not the viewType parameter, so every row of one adapter gets the same
        // holder type whatever the item.
        if (this.viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false);
            DealViewHolder viewHolder = new DealViewHolder(view);
            return viewHolder;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_job, parent, false);
        PostViewHolder postViewHolder = new PostViewHolder(view);
        return postViewHolder;
    }

    class PostViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView jobLocationText;
        private TextView descriptionText;
        private TextView distanceText;
        private TextView timeText;
        private ImageView favoriteImage;
        private ImageView postImage;
        private TextView addressText;


        PostViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tvName);
            jobLocationText = (TextView) itemView.findViewById(R.id.tvJobLocationName);
            descriptionText = (TextView) itemView.findViewById(R.id.tvDescription);
            distanceText = (TextView) itemView.findViewById(R.id.tvDistance);
            timeText = (TextView) itemView.findViewById(R.id.tvTime);
            favoriteImage = (ImageView) itemView.findViewById(R.id.imgFavorite);
            postImage = (ImageView) itemView.findViewById(R.id.imgPost);
            addressText = (TextView) itemView.findViewById(R.id.tvBusinessAddress);

            // Both callbacks read the adapter position at click time, so they report the row's
            // current place even after items above it change.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onStepStarted(getAdapterPosition());
                }
            });

            favoriteImage.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onStepFinished(getAdapterPosition());
                }
            });
        }

        @SuppressLint("SetTextI18n")
        void bind(int position) {
            Post post = posts.get(position);
            // A null entry skips the whole bind.
            if (post != null) {

                // The check looks at the image name, but the medium-size image is what gets
                // loaded; visibility is set in both branches so a recycled row does not keep the
                // previous post's image state.
                if (TextUtils.isEmpty(post.getPrimaryImageName())) {
                    postImage.setVisibility(View.GONE);
                } else {
                    postImage.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(itemView)
                            .load(post.getMediumPrimaryImage())
                            .into(postImage);
                }


                // Event posts (type 44) in view type 2 show no distance or address
                if (viewType == 2 && post.getType() == Integer.parseInt("44")) {
                    // Integer.parseInt here yields plain 44, so this is an ordinary numeric type
                    // check.
                    addressText.setVisibility(View.GONE);
                    distanceText.setVisibility(View.GONE);
                } else {
                    distanceText.setVisibility(View.VISIBLE);
                    // Distance is worked out on every bind from the application's current location
                    // to the post's coordinates and printed with two decimals; Locale.ENGLISH
                    // keeps a dot separator on any device, e.g. 1.2345 becomes "1.23 miles".
                    Double distance = LocationHelper.distance(VietApplication.getInstance().getLocation().latitude
                            , VietApplication.getInstance().getLocation().longitude, post.getLat(), post.getLng());
                    distanceText.setText(String.format(Locale.ENGLISH, "%.2f", distance) + " miles");
                    // The address is shown only when the post has a business name and its
                    // showBusiness flag is exactly 1; every other case hides the address view.
                    if (!TextUtils.isEmpty(post.getBusinessName()) && post.getShowBusiness() == 1) {
                        addressText.setVisibility(View.VISIBLE);
                        addressText.setText(post.getBusinessAddress());
                    } else {
                        addressText.setVisibility(View.GONE);
                    }
                }

                // View type 1 always uses the formatted title; other view types use the event
                // title for type 44 and the trimmed raw title otherwise.
                if (viewType == 1) {
                    titleText.setText(post.getTitleFormatted(itemView.getContext()));
                } else {
                    // Comparing the string form with "44" gives the same result as a numeric check
                    // on the type.
                    if ("44".equals(String.valueOf(post.getType()))) {
                        titleText.setText(post.getEventTitle(itemView.getContext()));
                    } else {
                        titleText.setText(post.getTitle().trim());
                    }
                }

                // Posts of type 73 get a red title
                titleText.setTextColor(ContextCompat.getColor(itemView.getContext(), post.getType() == 73L ? R.color.red_strong : R.color.defaultTextView));
                // The post text is parsed as HTML, so markup in it is rendered as styled text
                // rather than shown as tags.
                descriptionText.setText(Html.fromHtml(post.getText()));
                if (TextUtils.isEmpty(post.getJobLocationName())) {
                    jobLocationText.setVisibility(View.GONE);
                } else {
                    jobLocationText.setVisibility(View.VISIBLE);
                    jobLocationText.setText(post.getJobLocationName());
                }
                timeText.setText(post.getCreatedTxt());
                // Only a bookmark flag of exactly 1 selects the icon; any other value clears the
                // state a recycled holder may carry.
                favoriteImage.setSelected(post.getWasBookmarked() == 1);
            }
        }
    }

    class DealViewHolder extends RecyclerView.ViewHolder {
        private TextView dealNameText;
        private ImageView dealImage;
        private TextView dealAddressText;
        private TextView dealDescriptionText;
        private TextView priceText;
        private TextView oldPriceText;
        private TextView commentCountText;
        private ImageView favoriteImage;
        private ImageView upVoteImage;

        DealViewHolder(View itemView) {
            super(itemView);
            dealNameText = (TextView) itemView.findViewById(R.id.tvDealName);
            dealImage = (ImageView) itemView.findViewById(R.id.imgDeal);
            dealAddressText = (TextView) itemView.findViewById(R.id.tvDealAddress);
            dealDescriptionText = (TextView) itemView.findViewById(R.id.tvDealDescription);
            priceText = (TextView) itemView.findViewById(R.id.tvPrice);
            oldPriceText = (TextView) itemView.findViewById(R.id.tvOldPrice);
            commentCountText = (TextView) itemView.findViewById(R.id.tvCommentCount);
            favoriteImage = (ImageView) itemView.findViewById(R.id.imgDealFavorite);
            // Deal rows add an upvote icon on top of the row and favorite taps shared with post
            // rows.
            upVoteImage = (ImageView) itemView.findViewById(R.id.imgDealUpVote);

            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onStepStarted(getAdapterPosition());
                }
            });

            favoriteImage.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onStepFinished(getAdapterPosition());
                }
            });

            upVoteImage.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onStepFailed(getAdapterPosition());
                }
            });
        }

        void bind(int position) {
            Post post = posts.get(position);
            dealNameText.setText(post.getTitleFormatted(itemView.getContext()));
            // The image view is hidden when there is no thumbnail URL and shown otherwise, before
            // Glide is asked to load that URL.
            dealImage.setVisibility(TextUtils.isEmpty(post.getThumbPrimaryImage()) ? View.GONE : View.VISIBLE);
            com.bumptech.glide.Glide.with(itemView.getContext())
                    .load(post.getThumbPrimaryImage())
                    .into(dealImage);
            dealAddressText.setText(post.getBusinessAddress());
            dealDescriptionText.setText(Html.fromHtml(post.getText()));
            priceText.setText(post.getSellPriceFormatted());
            oldPriceText.setText(post.getListPriceFormatted());
            // OR-ing in the strike-through flag keeps the view's other paint flags, and repeating
            // it on each bind changes nothing once it is set.
            oldPriceText.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            commentCountText.setText(String.valueOf(post.getTotalComment()));
            // The count view is marked selected only when there is at least one comment, e.g. 0
            // clears it and 3 sets it.
            commentCountText.setSelected(post.getTotalComment() > 0);

            favoriteImage.setSelected(post.getWasBookmarked() == 1);

            // A disabled view does not fire its click listener, so onStepFailed is only reported
            // for deals whose canRate flag is exactly 1.
            upVoteImage.setEnabled(post.getCanRate() == 1);
        }
    }

}
