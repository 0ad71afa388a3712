/*
 * Connects the fields of FollowingBusinessViewHolder to views in its row layout. The constructor
 * looks each one up by id and fails if a view is missing or of the wrong type. unbind sets the
 * fields back to null so the holder no longer refers to the views.
 */
package com.calsalia.viet.ui.detail.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalia.viet.R;

public class FollowingBusinessViewHolder_ViewBinding implements Unbinder {

    private FollowingBusinessViewHolder target;

    @UiThread
    public FollowingBusinessViewHolder_ViewBinding(FollowingBusinessViewHolder target, View source) {
        this.target = target;

        target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'mImgAvatar'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
        target.mTvSubName = Utils.findRequiredViewAsType(source, R.id.tvSubName, "field 'mTvSubName'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'mTvType'", TextView.class);
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'mTvMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowingBusinessViewHolder target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgAvatar = null;
        target.mTvName = null;
        target.mTvSubName = null;
        target.mTvAddress = null;
        target.mTvType = null;
        target.mTvMessage = null;
    }
}
