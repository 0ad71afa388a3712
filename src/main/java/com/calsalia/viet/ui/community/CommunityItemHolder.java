/*
 * Base row holder for community lists. It declares the four views of item_community_base, which
 * ButterKnife binds by id, and makes the whole row the click target. Subclasses fill the views in
 * accept.
 */
package com.calsalia.viet.ui.community;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calsalia.viet.R;
import com.calsalia.viet.views.recycler.DefaultRecyclerAdapter;

@DefaultRecyclerAdapter.ViewHolderLayout(layoutRes = R.layout.item_community_base)
public abstract class CommunityItemHolder<T> extends DefaultRecyclerAdapter.BaseViewHolder<T> {

    @BindView(R.id.imgBusiness)
    ImageView imgBusiness;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.tvExpertise)
    TextView tvExpertise;

    public CommunityItemHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void init() {
        // The whole row, not a child view, is bound for clicks, under the "view_detail" tag.
        bindClick(itemView, "view_detail");
    }

}
