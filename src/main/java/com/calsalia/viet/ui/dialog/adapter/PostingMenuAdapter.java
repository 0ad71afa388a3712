/*
 * Builds a menu list with a header row, one row per DialogMenuItem and a footer row. The mode
 * chosen at construction selects a single layout for all item rows and also the header title. Item
 * rows report their index into the item list to the ScrollPositionListener, while the footer
 * reports its raw adapter position. Adapter positions are therefore offset by one from list
 * indices throughout.
 */
package com.calsalia.viet.ui.dialog.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.ScrollPositionListener;
import com.calsalia.viet.models.DialogMenuItem;

import java.util.List;

public class PostingMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only three view types exist; the look of item rows comes from mode, not from the view type.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_FOOTER = 2;

    private List<DialogMenuItem> items;
    private ScrollPositionListener listener;

    /**
     * 0 selects the plain name and description rows, 1 the rows with an icon, and any other value
     * the business relation rows with a check mark.
     */
    private int mode;

    public PostingMenuAdapter(List<DialogMenuItem> items, int mode, ScrollPositionListener listener) {
        this.items = items;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        // The two extra rows are the header and the footer, so an empty list still shows both.
        return items.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With three items there are five rows: 0 is the header, 4 is the footer, and 1 to 3 are
        // items.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }

        if (position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }

        return VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Footer holders are never bound, and every item is bound at position minus one, so row 1
        // shows items.get(0).
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind();
        } else if (holder instanceof NormalItemViewHolder && position < getItemCount() - 1) {
            ((NormalItemViewHolder) holder).bind(position - 1);
        } else if (holder instanceof DrawableItemViewHolder && position < getItemCount() - 1) {
            ((DrawableItemViewHolder) holder).bind(position - 1);
        } else if (holder instanceof RelationItemViewHolder && position < getItemCount() - 1) {
            ((RelationItemViewHolder) holder).bind(position - 1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_posting, parent, false);
            return new HeaderViewHolder(view);
        }

        if (viewType == VIEW_TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_posting, parent, false);
            return new FooterViewHolder(view);
        }

        // Every item row in one adapter uses the same holder class, because mode is fixed when the
        // adapter is created.
        if (mode == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_posting_normal, parent, false);
            return new NormalItemViewHolder(view);
        }

        if (mode == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_posting_drawable, parent, false);
            return new DrawableItemViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_relation, parent, false);
        return new RelationItemViewHolder(view);
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvHeader);

        }

        void bind() {
            // Modes 0 and 1 share the posting title, and every other mode shows the business
            // relation title.
            if (mode == 1 || mode == 0) {
                titleView.setText(itemView.getContext().getString(R.string.dialog_text_posting));
            } else {
                titleView.setText(itemView.getContext().getString(R.string.dialog_text_relation_with_business));
            }

        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View itemView) {
            super(itemView);
            // The footer reports its raw position, items.size() + 1, which lies beyond every item
            // index; with three items it sends 4.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPositionChanged(getAdapterPosition());
                }
            });
        }
    }

    class NormalItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView subNameView;

        NormalItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            subNameView = itemView.findViewById(R.id.tvSubName);

            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // Subtracting one removes the header offset, so tapping row 1 reports item
                    // index 0.
                    listener.onPositionChanged(getAdapterPosition() - 1);
                }
            });
        }

        void bind(int position) {
            DialogMenuItem item = items.get(position);
            if (item != null) {
                nameView.setText(item.getName());
                subNameView.setText(item.getDescription());
            }
        }
    }

    class DrawableItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private TextView descriptionView;

        DrawableItemViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.imgDrawable);
            nameView = itemView.findViewById(R.id.tvName);
            descriptionView = itemView.findViewById(R.id.tvDescription);
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPositionChanged(getAdapterPosition() - 1);
                }
            });
        }

        void bind(int position) {
            DialogMenuItem item = items.get(position);
            if (item != null) {
                // A zero resource id skips setting the icon background.
                if (item.getDrawable() != 0) {
                    iconView.setBackgroundResource(item.getDrawable());
                }
                nameView.setText(item.getName());
                descriptionView.setText(item.getDescription());
            }
        }
    }

    class RelationItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        RelationItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPositionChanged(getAdapterPosition() - 1);
                }
            });
        }

        void bind(int position) {
            // The position passed here is already a list index, because onBindViewHolder
            // subtracted the header.
            DialogMenuItem item = items.get(position);
            if (item != null) {
                nameView.setText(item.getName());
                // The check mark is added for a selected item and cleared otherwise, so a recycled
                // row does not keep it for an unselected item.
                if (item.isSelected()) {
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0);
                } else {
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        }
    }
}
