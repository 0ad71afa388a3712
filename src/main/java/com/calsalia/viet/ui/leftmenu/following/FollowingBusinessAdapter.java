/*
 * RecyclerView adapter that shows one row per FollowingBusiness with its logo, name, city and
 * expertise, and reports row taps as adapter positions to a ScrollPositionListener. It keeps the
 * caller's list by reference, so the caller changes that list and then notifies the adapter.
 * getItemCount and bind read the list directly.
 */
package com.calsalia.viet.ui.leftmenu.following;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calsalia.viet.R;
import com.calsalia.viet.listeners.ScrollPositionListener;
import com.calsalia.viet.models.FollowingBusiness;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FollowingBusinessAdapter extends RecyclerView.Adapter {
    private List<FollowingBusiness> businesses;
    private ScrollPositionListener listener;

    /**
     * The listener may be null, in which case taps are ignored.
     */
    FollowingBusinessAdapter(List<FollowingBusiness> businesses, ScrollPositionListener listener) {
        this.businesses = businesses;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_following_business, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder)holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return businesses.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView logoView;
        private TextView nameView;
        private TextView addressView;
        private TextView categoryView;

        ViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.imgBusiness);
            nameView = itemView.findViewById(R.id.tvBusinessName);
            addressView = itemView.findViewById(R.id.tvBusinessAddress);
            categoryView = itemView.findViewById(R.id.tvCategory);

            // The click handler is attached once per holder and reads the position at tap time, so
            // it stays correct after the holder is rebound to another row.
            itemView.setOnClickListener(view -> {
                if (listener != null) listener.onPositionChanged(getAdapterPosition());
            });
        }

        void bind(int position) {
            FollowingBusiness business = businesses.get(position);
            String logoUrl = business.getPathEntityProfileImage(false);
            // The logo is loaded only when this check on logoUrl passes. Otherwise the image view
            // is cleared.
            if (StringUtils.isNotEmpty(logoUrl)) {
                Glide.with(itemView.getContext())
                        .load(logoUrl)
                        .into(logoView);
            } else {
                // Clearing matters because holders are reused, and a reused row would otherwise
                // keep the previous business's logo.
                logoView.setImageDrawable(null);
            }
            nameView.setText(business.getEntityName());
            // The address view shows only the city.
            addressView.setText(business.getEntityCity());
            // isEmpty is true for null as well as for an empty string, so both cases show the #N/A
            // placeholder.
            if (StringUtils.isEmpty(business.getEntityExpertise())) {
                categoryView.setText("#N/A");
            } else {
                categoryView.setText(business.getEntityExpertise());
            }
        }
    }
}
