/*
 * Lists parent categories by name, one item_category row each, and reports a tapped row's adapter
 * position to a ScrollPositionListener. Each holder looks up its name view once when created.
 * Binding reads the category at the bound position, showing getName() when the language is "en"
 * and getName_vi() otherwise.
 */
package com.calsalia.viet.ui.business;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.ScrollPositionListener;
import com.calsalia.viet.room.table.ParentCategoriesDB;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {

    private List<ParentCategoriesDB> categories;
    private String language;
    private ScrollPositionListener listener;

    /**
     * categories and language must not be null: getItemCount() calls size() and binding calls
     * equals() on language.
     */
    CategoryAdapter(List<ParentCategoriesDB> categories, String language, ScrollPositionListener listener) {
        this.categories = categories;
        this.language = language;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((CategoryViewHolder) viewHolder, position);
    }

    public void bindHolder(@NonNull CategoryViewHolder holder, int position) {
        holder.bindCategory(position);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        CategoryViewHolder(View v) {
            super(v);

            nameView = v.findViewById(R.id.tvName);

            v.setOnClickListener(view -> {
                if (listener != null) {
                    // The position is read at click time rather than at bind time, so it follows
                    // rows that moved since binding. It is NO_POSITION (-1) while the holder has
                    // no current position.
                    int position = getAdapterPosition();
                    listener.onPositionChanged(position);
                }
            });
        }

        void bindCategory(int position) {
            ParentCategoriesDB category = categories.get(position);
            // Any language other than exactly "en", including a different letter case, shows
            // getName_vi().
            nameView.setText(language.equals("en") ? category.getName() : category.getName_vi());
        }
    }
}
