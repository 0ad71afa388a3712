/*
 * Fills one row of the community list from a Community entity. The title, location and expertise
 * texts come from the entity's fields, and its thumbnail URL is loaded into imgBusiness. The views
 * and the whole-row click binding are inherited from CommunityItemHolder.
 */
package com.calsalia.viet.ui.community;

import android.content.Context;
import android.view.View;

import com.calsalia.viet.R;
import com.calsalia.viet.models.Community;
import com.calsalia.viet.util.ImageLoader;
import com.calsalia.viet.views.recycler.DefaultRecyclerAdapter;

@DefaultRecyclerAdapter.ViewHolderLayout(layoutRes = R.layout.item_community_base)
public class CommunityBusinessHolder extends CommunityItemHolder<Community> {

    public CommunityBusinessHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void accept(DefaultRecyclerAdapter.BindData<Community> bindData) {
        Community community = bindData.getData();
        tvTitle.setText(community.getEntityName());
        tvAddress.setText(community.getEntityLocation());
        tvExpertise.setText(community.getEntityExpertise());

        // A new ImageLoader is made on every bind, tied to this row's imgBusiness.
        ImageLoader imageLoader = new ImageLoader(imgBusiness);
        imageLoader.load(community.getProfileImageThumbUrl());
    }
}
