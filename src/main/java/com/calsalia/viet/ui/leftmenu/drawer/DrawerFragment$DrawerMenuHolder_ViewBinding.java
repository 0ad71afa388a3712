/*
 * Binds and releases the four row views of a drawer menu holder: the constructor looks each one up
 * by id in the row view and stores it on the holder, and unbind clears them so the holder no
 * longer references those views.
 */
package com.calsalia.viet.ui.leftmenu.drawer;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalia.viet.R;

public class DrawerFragment$DrawerMenuHolder_ViewBinding implements Unbinder
{
    private DrawerFragment.DrawerMenuHolder target;

    @UiThread
    public DrawerFragment$DrawerMenuHolder_ViewBinding(DrawerFragment.DrawerMenuHolder target, View source)
    {
        this.target = target;

        // The findRequired lookups fail with an error naming the quoted field when the row layout
        // lacks the id, so a layout missing any of these views fails at binding time.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImgIcon'", ImageView.class);
        target.mViewLineTop = Utils.findRequiredView(source, R.id.vLineTop, "field 'mViewLineTop'");
        target.mViewLine = Utils.findRequiredView(source, R.id.vLine, "field 'mViewLine'");
    }

    @Override
    @CallSuper
    public void unbind()
    {
        DrawerFragment.DrawerMenuHolder target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a second unbind call hits the check above
        // and throws.
        this.target = null;

        target.mTvTitle = null;
        target.mImgIcon = null;
        target.mViewLineTop = null;
        target.mViewLine = null;
    }
}
