/*
 * A recycler view holder for Business items whose layout, item_user, is declared through its
 * annotation; the constructor passes the row view and the context to the base holder.
 */
package com.calsalia.viet.ui.detail.profile;

import android.content.Context;
import android.view.View;

import com.calsalia.viet.R;
import com.calsalia.viet.models.Business;
import com.calsalia.viet.views.recycler.DefaultRecyclerAdapter;

@DefaultRecyclerAdapter.ViewHolderLayout(layoutRes = R.layout.item_user)
public class BusinessViewHolder extends DefaultRecyclerAdapter.BaseViewHolder<Business> {

    public BusinessViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void accept(DefaultRecyclerAdapter.BindData<Business> data) {

    }
}
