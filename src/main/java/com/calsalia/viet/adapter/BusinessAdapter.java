/*
 * Binds a list of businesses to RecyclerView rows, inflating one item_business layout per holder
 * and filling it from the business at the bound position. The framework's create and bind
 * callbacks pass through to typed helpers, which build BusinessViewHolder instances and call their
 * bind method. Holders read from the adapter's shared list by position. A tap on a row or on its
 * see-more label reports that row's current adapter position to the ScrollPositionListener, if one
 * was given.
 */
package com.calsalia.viet.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.listeners.ScrollPositionListener;
import com.calsalia.viet.models.Business;

import java.util.List;

/**
 * Extends the raw adapter type, so the framework callbacks work with plain ViewHolder; the cast in
 * onBindViewHolder holds because onCreateViewHolder only ever returns BusinessViewHolder.
 */
public class BusinessAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference and read by position in bind, so changes to this list must be reported to
     * the adapter with notify calls to keep the row count and contents in step.
     */
    private List<Business> businesses;
    private ScrollPositionListener listener;

    public BusinessAdapter(List<Business> businesses, ScrollPositionListener listener) {
        this.businesses = businesses;
        this.listener = listener;
    }

    @NonNull
    public BusinessViewHolder createBusinessHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business, parent, false);
        BusinessViewHolder viewHolder = new BusinessViewHolder(view);
        return viewHolder;
    }

    public void bindViewHolder(@NonNull BusinessViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return businesses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BusinessViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBusinessHolder(parent, viewType);
    }

    class BusinessViewHolder extends RecyclerView.ViewHolder {
        private ImageView businessImage;
        private TextView nameText;
        private ImageView radarImage;
        private TextView addressText;
        private TextView categoryText;
        private TextView distanceText;
        private TextView memberText;
        private RatingBar ratingBar;
        private TextView seeMoreText;

        BusinessViewHolder(View itemView) {
            super(itemView);
            businessImage = (ImageView) itemView.findViewById(R.id.imgBusiness);
            nameText = (TextView) itemView.findViewById(R.id.tvBusinessName);
            radarImage = (ImageView) itemView.findViewById(R.id.imgRadar);
            addressText = (TextView) itemView.findViewById(R.id.tvBusinessAddress);
            categoryText = (TextView) itemView.findViewById(R.id.tvCategory);
            distanceText = (TextView) itemView.findViewById(R.id.tvDistance);
            memberText = (TextView) itemView.findViewById(R.id.tvMember);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rating);
            seeMoreText = (TextView) itemView.findViewById(R.id.tvSeeMore);

            // The position is read when the click happens, not when the holder is bound, so it
            // still points at the right item after rows shift.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPositionChanged(getAdapterPosition());
                }
            });

            seeMoreText.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPositionChanged(getAdapterPosition());
                }
            });
        }

        void bind(int position) {
            Business business = businesses.get(position);
            // The default business icon is set as the background and Glide loads the thumbnail
            // into the foreground, so the icon shows behind the image while the load is pending.
            businessImage.setBackgroundResource(R.drawable.ic_business);
            com.bumptech.glide.Glide.with(itemView.getContext())
                    .load(business.getProfileImageThumbUrl())
                    .into(businessImage);

            // Very close businesses get an animated radar marker
            if (business.getDistance() < 0.1) {
                // Visibility is set in both branches because holders are recycled: a holder that
                // showed the radar for one business must hide it when rebound to a farther one,
                // e.g. 0.05 shows and starts the animation, while 0.1 or more hides it.
                radarImage.setVisibility(View.VISIBLE);
                radarImage.setBackgroundResource(R.drawable.bg_animation_radar);
                // The cast needs the radar background to be an AnimationDrawable, and start is
                // needed because its frames do not run by themselves.
                AnimationDrawable animationDrawable = (AnimationDrawable) radarImage.getBackground();
                animationDrawable.start();
            } else {
                radarImage.setVisibility(View.GONE);
            }

            // Partner-linked businesses get the formatted name, the visit label and a green
            // button; the rest get the plain name, the see-more label and a blue button; both
            // branches set all three so a recycled row keeps nothing from its last item.
            if (business.getPartnerRelate() != null) {
                nameText.setText(business.getNameFormatted(itemView.getContext()));
                seeMoreText.setText(itemView.getContext().getString(R.string.job_detail_text_visit));
                seeMoreText.setBackgroundResource(R.drawable.bg_btn_green_radius);
            } else {
                nameText.setText(business.getName());
                seeMoreText.setText(itemView.getContext().getString(R.string.job_detail_text_see_more));
                seeMoreText.setBackgroundResource(R.drawable.bg_btn_blue_radius);
            }

            addressText.setText(business.getShortLocation());
            // The category id is turned into a string to serve as the lookup key for the
            // subcategory name held by the application singleton.
            categoryText.setText(VietApplication.getInstance().getSubCategoryName(String.valueOf(business.getCategoryId())));
            distanceText.setText(business.getDistanceFormatted());
            // The count is passed as a String because a number given to setText would be read as a
            // string resource id.
            memberText.setText(String.valueOf(business.getExpertPartners()));

            ratingBar.setRating(business.getSharingUpvotes());
        }
    }
}
