/*
 * Assigns and clears the view fields of a CommunityItemHolder. The constructor looks up each id
 * under source and casts it to the field's type. findRequiredViewAsType throws if a view is
 * missing or has the wrong type, and its message uses the quoted field name. unbind nulls the
 * fields only once; a second call throws IllegalStateException.
 */
package com.calsalia.viet.ui.community;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalia.viet.R;

public class CommunityItemHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets this to null, which marks the binding as cleared.
   */
  private CommunityItemHolder target;

  @UiThread
  public CommunityItemHolder_ViewBinding(CommunityItemHolder target, View source) {
    this.target = target;

    // Every lookup is required, so the layout must contain all four ids with matching view types,
    // or construction fails.
    target.imgBusiness = Utils.findRequiredViewAsType(source, R.id.imgBusiness, "field 'imgBusiness'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvExpertise = Utils.findRequiredViewAsType(source, R.id.tvExpertise, "field 'tvExpertise'", TextView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    CommunityItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.imgBusiness = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.tvExpertise = null;
  }
}
