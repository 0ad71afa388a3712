/*
 * Lists the businesses a user worked at, one row per entry, each with a remove icon. It reads the
 * list it was given without copying it, so the owner's edits appear after a notify call. A tap on
 * a remove icon is reported to the PageSizeListener with the row's current position. In
 * ProfileFragment, that listener removes the entry and notifies the adapter.
 */
package com.calsalia.viet.ui.leftmenu.profile;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.PageSizeListener;
import com.calsalia.viet.models.Business;

import java.util.List;

public class WorkedBusinessAdapter extends RecyclerView.Adapter<WorkedBusinessAdapter.WorkedBusinessViewHolder> {

    private PageSizeListener businessListener;
    private List<Business> workedBusinesses;

    /**
     * Keeps the list reference as given. The listener may be null, in which case remove taps do
     * nothing.
     */
    WorkedBusinessAdapter(List<Business> workedBusinesses, PageSizeListener businessListener) {
        this.workedBusinesses = workedBusinesses;
        this.businessListener = businessListener;
    }

    @NonNull
    @Override
    public WorkedBusinessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_worked, parent, false);
        return new WorkedBusinessViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkedBusinessViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return workedBusinesses.size();
    }

    class WorkedBusinessViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private ImageView removeImage;

        WorkedBusinessViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvWorked);
            removeImage = itemView.findViewById(R.id.imgRemove);
            // The click listener is set once per holder. getAdapterPosition reads the position at
            // tap time, so rows that moved after an earlier removal report their new index.
            removeImage.setOnClickListener(v -> {
                if (businessListener != null) {
                    businessListener.onSizeChanged(getAdapterPosition());
                }
            });
        }

        void bind(int position) {
            Business bus = workedBusinesses.get(position);
            // Null entries are skipped. Each name is shown through the profile_format_text_worked
            // format string.
            if (bus != null) {
                nameText.setText(itemView.getContext().getString(R.string.profile_format_text_worked, bus.getName()));
            }
        }
    }

}
