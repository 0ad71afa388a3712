package com.calsalia.viet.ui.leftmenu.drawer;

import android.support.annotation.au;
import android.support.annotation.i;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e_2;

import com.calsalia.viet.R;

/**
 * Copies the views of an inflated item_drawer row into the holder's fields. Each id must exist in
 * that layout.
 */
public class DrawerFragment$DrawerMenuHolder_ViewBinding implements Unbinder
{
    private DrawerFragment.DrawerMenuHolder target;

    @au
    public DrawerFragment$DrawerMenuHolder_ViewBinding(DrawerFragment.DrawerMenuHolder target, View source)
    {
        this.target = target;

        target.mTvTitle = e_2.b(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mImgIcon = e_2.b(source, R.id.imgIcon, "field 'mImgIcon'", ImageView.class);
        target.mViewLineTop = e_2.a(source, R.id.vLineTop, "field 'mViewLineTop'");
        target.mViewLine = e_2.a(source, R.id.vLine, "field 'mViewLine'");
    }

    @Override
    @i
    public void a()
    {
        DrawerFragment.DrawerMenuHolder target = this.target;
        // A second clear finds target already null and throws IllegalStateException.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later call is detected as a repeat.
        this.target = null;

        target.mTvTitle = null;
        target.mImgIcon = null;
        target.mViewLineTop = null;
        target.mViewLine = null;
    }
}
