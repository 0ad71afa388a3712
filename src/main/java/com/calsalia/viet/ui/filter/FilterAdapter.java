/*
 * Lays out the filter panel list as one top row, then one row per category, then a header row,
 * then the popular items. getItemViewType and the index offsets in the bind and click code all
 * rely on that order. Category k sits at position k+1, and popular item k at
 * categories.size()+2+k. Clicks hand the item's id to the FilterListener. Names come from getName
 * when language is "en", and from getName_vi or getNameVi otherwise. The top row's height follows
 * the shared SearchHeader, which the owning fragment changes before refreshing row 0.
 */
package com.calsalia.viet.ui.filter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.FilterListener;
import com.calsalia.viet.models.MostPopular;
import com.calsalia.viet.models.SearchHeader;
import com.calsalia.viet.room.table.CategoryDB;
import com.calsalia.viet.util.ScreenUtils;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types. TYPE_FOOTER is the header row placed between the categories and the popular
     * items.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_CATEGORY = 1;
    private static final int TYPE_POPULAR = 2;
    private static final int TYPE_FOOTER = 3;

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            // Subtracts 1 for the top row to turn the adapter position into a category index.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onFilterSelected(
                        String.valueOf(categories.get(getAdapterPosition() - 1).getId())
                    );
                }
            });
        }

        void bind(int position) {
            if (language.equals("en")) {
                nameView.setText(categories.get(position).getName());
            } else {
                nameView.setText(categories.get(position).getName_vi());
            }
        }
    }

    class NoResultViewHolder extends RecyclerView.ViewHolder {

        /**
         * Field initializers run after super(itemView), so itemView is already set here.
         */
        int noResultHeight = itemView
            .getResources().getDimensionPixelOffset(R.dimen.filter_height_text_no_result);

        NoResultViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Type 1 gives the row its no-result height. Any other type collapses it to 0 pixels, so
         * it takes no space.
         */
        void adjustHeight() {
            itemView.getLayoutParams().height =
                searchHeader.getType() == 1 ? noResultHeight : 0;
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class PopularViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout rootLayout;
        private ImageView imageView;
        private TextView textView;

        PopularViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.llRoot);
            imageView = itemView.findViewById(R.id.imgImage);
            textView = itemView.findViewById(R.id.tvText);
            // Subtracts the category count plus 2 for the top and header rows. For example, with 4
            // categories, position 6 is popular item 0.
            rootLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onFilterRemoved(
                        popularItems.get(getAdapterPosition() - categories.size() - 2).getId()
                    );
                }
            });
        }

        void bind(int position) {
            MostPopular popularItem = popularItems.get(position);
            int drawable = popularItem.getDrawable();
            int screenWidth = ScreenUtils.getScreenWidth(itemView.getContext());
            int filterWidth = itemView.getResources().getDimensionPixelOffset(R.dimen.filter_margin);
            // Three tiles share the width left after six margins. For example, a 1080 px screen
            // and a 10 px margin give (1080 - 60) / 3 = 340 px each.
            rootLayout.getLayoutParams().width = (screenWidth - (filterWidth * 6))/3;
            imageView.setBackgroundResource(drawable);
            // A drawable id of 0 hides the image and leaves only the text.
            imageView.setVisibility(drawable == 0 ? View.GONE : View.VISIBLE);

            if (language.equals("en")) {
                textView.setText(popularItem.getName());
            } else {
                textView.setText(popularItem.getNameVi());
            }
        }
    }

    /**
     * The lists are held by reference and filled by the owning fragment, so counts follow its
     * changes once notifyDataSetChanged is called.
     */
    private List<CategoryDB> categories;
    private List<MostPopular> popularItems;
    private FilterListener listener;
    private SearchHeader searchHeader;
    private String language;

    FilterAdapter(List<CategoryDB> categories,
                  List<MostPopular> popularItems,
                  @NonNull String language,
                  SearchHeader searchHeader, FilterListener listener) {
        this.categories = categories;
        this.popularItems = popularItems;
        this.language = language;
        this.searchHeader = searchHeader;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With no popular items, the header row is dropped too. For example, 4 categories and 6
        // popular items give 12 rows, while 4 categories alone give 5.
        if (popularItems == null || popularItems.isEmpty()) {
            return categories.size() + 1;
        }
        return categories.size() + popularItems.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 categories, position 0 is the top row, 1 to 4 are categories, 5 is the header and
        // 6 onward are popular items.
        if (position == 0) {
            return TYPE_TOP;
        }
        if (position <= categories.size()) {
            return TYPE_CATEGORY;
        }
        if (position == categories.size() + 1) {
            return TYPE_FOOTER;
        }
        return TYPE_POPULAR;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Shifts each position by the rows before its section. The header row needs no binding.
        if (holder instanceof CategoryViewHolder) {
            ((CategoryViewHolder) holder).bind(position - 1);
        } else if (holder instanceof PopularViewHolder) {
            ((PopularViewHolder) holder).bind(position - categories.size() - 2);
        } else if (holder instanceof NoResultViewHolder){
            ((NoResultViewHolder) holder).adjustHeight();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_filter_no_result, parent, false);
            return new NoResultViewHolder(v);
        } else if (viewType == TYPE_CATEGORY) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);
            return new CategoryViewHolder(v);
        } else if (viewType == TYPE_POPULAR) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_most_popular, parent, false);
            return new PopularViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_header_popular, parent, false);
            return new HeaderViewHolder(v);
        }
    }
}
