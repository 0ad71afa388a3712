/*
 * Binds one follower row from a FollowingBusiness: avatar, name, location and description, plus a
 * sub-name line shown only when the row's entity is the signed-in user. init creates the image
 * loader and reads the session once per holder. accept runs for each bound item and tags the whole
 * row's click as "view_profile".
 */
package com.calsalia.viet.ui.detail.business;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApp_;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.models.FollowingBusiness;
import com.calsalia.viet.models.User;
import com.calsalia.viet.util.ImageLoader;
import com.calsalia.viet.views.recycler.DefaultRecyclerAdapter;

import org.apache.commons.lang3.StringUtils;

@DefaultRecyclerAdapter.ViewHolderLayout(layoutRes = R.layout.item_follower)
public class FollowingBusinessViewHolder extends DefaultRecyclerAdapter.BaseViewHolder<FollowingBusiness> {
    @BindView(R.id.imgAvatar) ImageView mImgAvatar;
    @BindView(R.id.tvName) TextView mTvName;
    @BindView(R.id.tvSubName) TextView mTvSubName;
    @BindView(R.id.tvAddress) TextView mTvAddress;
    @BindView(R.id.tvType) TextView mTvType;
    @BindView(R.id.tvMessage) TextView mTvMessage;

    private VietApplication session;
    private ImageLoader imageLoader;

    public FollowingBusinessViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void init() {
        // The loader falls back to the profile placeholder, and the session comes from the
        // application instance.
        imageLoader = new ImageLoader(mImgAvatar, R.drawable.ic_profile);
        session = VietApp_.getInstance();
    }

    @Override
    public void accept(DefaultRecyclerAdapter.BindData<FollowingBusiness> data) {
        bindClick(itemView, "view_profile");

        FollowingBusiness followingBusiness = data.getData();
        String logo = followingBusiness.getPathEntityProfileImage(true);
        // Only a non-blank logo path is loaded; otherwise the avatar is reset to the default
        // profile image.
        if (StringUtils.isNotEmpty(logo)) {
            imageLoader.load(logo);
        } else {
            mImgAvatar.setImageResource(R.drawable.ic_profile);
        }
        mTvName.setText(followingBusiness.getEntityName());

        final User user = session.getUser();
        // Compares the signed-in user's id with the row's entity id, and with no user the sub-name
        // stays hidden. Holders are reused, so both branches set the visibility explicitly.
        if (user != null && user.getId() == followingBusiness.getEntityId().longValue()) {
            mTvSubName.setVisibility(View.VISIBLE);
        } else {
            mTvSubName.setVisibility(View.GONE);
        }
        mTvAddress.setText(followingBusiness.getEntityLocation());
        mTvMessage.setText(followingBusiness.getEntityDescription());
    }
}
