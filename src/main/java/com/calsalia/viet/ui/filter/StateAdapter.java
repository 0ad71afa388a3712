/*
 * Shows a list of states as rows inflated from the item_category layout, each with the state name
 * and a divider line, and reports the position of a tapped row to a ScrollPositionListener. The
 * list reference passed in is kept, so the owner refills that same list and then notifies the
 * adapter.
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
import com.calsalia.viet.models.State;

import java.util.List;

public class StateAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and read at bind time; a null list gives zero rows.
     */
    private List<State> states;
    private ScrollPositionListener listener;

    public StateAdapter(List<State> states, ScrollPositionListener listener) {
        this.states = states;
        this.listener = listener;
    }

    /**
     * Inflated with attachToRoot false because RecyclerView attaches the row itself.
     */
    @NonNull
    public StateViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        final View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new StateViewHolder(rootView);
    }

    public void bindHolder(@NonNull StateViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        if (states != null) return states.size();
        return 0;
    }

    /**
     * The adapter is raw, so holders arrive as the base type; the cast holds because
     * onCreateViewHolder only ever returns a StateViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((StateViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class StateViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private View divider;


        StateViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            divider = itemView.findViewById(R.id.vLine);
            // The position is read at click time rather than at bind time, so it stays correct if
            // the row has shifted.
            itemView.setOnClickListener(view -> {
                        if (listener != null) listener.onPositionChanged(getAdapterPosition());
                    }
            );
        }

        /**
         * With 3 states, positions 0 and 1 show the divider and position 2 hides it.
         */
        void bind(int position) {
            State state = states.get(position);
            if (state != null) nameView.setText(state.getStateName().trim());

            // Recycled holders must show the divider again unless they are the last row
            divider.setVisibility(position == (getItemCount() - 1) ? View.GONE : View.VISIBLE);
        }
    }
}
