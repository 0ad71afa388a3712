/*
 * Lists city names in a RecyclerView, one row per entry in the given list. It hides the divider
 * under the last row. A tapped row reports its adapter position to the ScrollPositionListener.
 */
package com.calsalia.viet.ui.dialog.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.ScrollPositionListener;
import com.calsalia.viet.models.City;

import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityViewHolder> {
    private List<City> cities;
    private ScrollPositionListener listener;

    public CityListAdapter(List<City> cities, ScrollPositionListener listener) {
        this.cities = cities;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_city, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be built before the data exists.
        if (cities != null) {
            return cities.size();
        }
        return 0;
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        private TextView cityName;
        private View divider;

        CityViewHolder(View itemView) {
            super(itemView);
            cityName = itemView.findViewById(R.id.tvCityName);
            divider = itemView.findViewById(R.id.vLine);

            // The listener is set once per holder, and getAdapterPosition is read at tap time so a
            // recycled holder reports its current row.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPositionChanged(getAdapterPosition());
                }
            });
        }

        void bind(int position) {
            City city = cities.get(position);
            if (city != null) {
                // The name is trimmed before display, so surrounding spaces in the data are not
                // shown.
                cityName.setText(city.getCityName().trim());
            }

            // With five cities only position 4 hides its divider; both branches are needed because
            // recycled rows keep the previous visibility.
            if (position == getItemCount() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }
}
