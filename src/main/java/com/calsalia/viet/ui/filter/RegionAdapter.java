/*
 * Shows a list of regions as rows inflated from the item_category layout, each with the region
 * name and a divider line, and reports the position of a tapped row to a ScrollPositionListener.
 * The adapter keeps the list reference it is given, so the caller can clear and refill that same
 * list and then notify the adapter.
 */
package com.calsalia.viet.ui.filter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.ScrollPositionListener;
import com.calsalia.viet.models.Region;

import java.util.List;

public class RegionAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and read at bind time; a null list gives zero rows.
     */
    private List<Region> regions;
    private ScrollPositionListener listener;

    public RegionAdapter(List<Region> regions, ScrollPositionListener listener) {
        this.regions = regions;
        this.listener = listener;
    }

    /**
     * Inflated with attachToRoot false because RecyclerView adds the row to its parent itself.
     */
    @NonNull
    public RegionViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        final View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new RegionViewHolder(rootView);
    }

    public void bindHolder(@NonNull RegionViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        if (regions != null) return regions.size();
        return 0;
    }

    /**
     * The adapter is raw, so holders arrive as the base type; the cast holds because
     * onCreateViewHolder only ever returns a RegionViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((RegionViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class RegionViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private View divider;


        RegionViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            divider = itemView.findViewById(R.id.vLine);
            // The position is read when the row is clicked, not captured at bind time, so it
            // follows the row if the list has shifted.
            itemView.setOnClickListener(view -> {
                        if (listener != null) listener.onPositionChanged(getAdapterPosition());
                    }
            );
        }

        /**
         * With 5 regions, positions 0 to 3 show the divider and position 4 hides it.
         */
        void bind(int position) {
            Region region = regions.get(position);
            if (region != null) nameView.setText(region.getRegion().trim());

            // Recycled holders must show the divider again unless they are the last row
            divider.setVisibility(position == (getItemCount() - 1) ? View.GONE : View.VISIBLE);
        }
    }
}
