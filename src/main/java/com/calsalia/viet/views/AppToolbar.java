package com.calsalia.viet.views;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.ToolbarListener;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * The screens' toolbar: a left icon, a title or a center icon, a right icon with the cart count
 * over it, a right text and a search icon. A setter shows the view it fills, and hides it when given
 * no icon (0) or no text (null); views never set keep the visibility the layout gives them. A
 * screen may show both the right icon and the right text. Clicks go to the ToolbarListener.
 */
@EViewGroup(R.layout.tool_bar)
public class AppToolbar extends RelativeLayout {

    @ViewById(R.id.rlRoot)
    RelativeLayout rlRoot;
    @ViewById(R.id.imgLeft)
    ImageView imgLeft;
    @ViewById(R.id.imgRight)
    ImageView imgRight;
    @ViewById(R.id.tvRight)
    TextView tvRight;
    @ViewById(R.id.tvTitle)
    TextView tvTitle;
    @ViewById(R.id.imgSub)
    ImageView imgSub;
    @ViewById(R.id.imgCenter)
    ImageView imgCenter;
    @ViewById(R.id.tvCartItems)
    TextView tvCartItems;

    private ToolbarListener listener;

    public AppToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Resource 0 clears the image and hides the view; any other id shows it.
     */
    private AppToolbar showIcon(ImageView icon, @DrawableRes int iconRes) {
        icon.setImageResource(iconRes);
        icon.setVisibility(iconRes == 0 ? GONE : VISIBLE);
        return this;
    }

    public AppToolbar setLeftIcon(@DrawableRes int iconRes) {
        return showIcon(imgLeft, iconRes);
    }

    public AppToolbar setRightIcon(@DrawableRes int iconRes) {
        return showIcon(imgRight, iconRes);
    }

    /**
     * imgSub is the search icon; its click goes to onSearchClick.
     */
    public AppToolbar searchIcon(@DrawableRes int iconRes) {
        return showIcon(imgSub, iconRes);
    }

    /**
     * imgCenter is only shown; its click does nothing.
     */
    public AppToolbar radarIcon(@DrawableRes int iconRes) {
        return showIcon(imgCenter, iconRes);
    }

    public AppToolbar setTitleText(String title) {
        tvTitle.setText(title);
        // Unlike setRightText, a null title does not hide the view; the view shows empty instead.
        tvTitle.setVisibility(VISIBLE);
        return this;
    }

    public AppToolbar setRightText(String text) {
        tvRight.setText(text);
        // Only null hides the view; "" shows an empty right text.
        tvRight.setVisibility(text == null ? GONE : VISIBLE);
        return this;
    }

    /**
     * Leaves the right text's visibility unchanged.
     */
    public AppToolbar rightBackground(@DrawableRes int backgroundRes) {
        tvRight.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * Colours the title and the right text.
     */
    public AppToolbar setTextColorRes(@ColorRes int colorRes) {
        // Expects a colour resource id; a raw colour value would be looked up as an id.
        int color = ContextCompat.getColor(getContext(), colorRes);
        tvTitle.setTextColor(color);
        tvRight.setTextColor(color);
        return this;
    }

    public AppToolbar setBackgroundColorRes(@ColorRes int colorRes) {
        // A colour resource works here because Android turns it into a drawable.
        rlRoot.setBackgroundResource(colorRes);
        return this;
    }

    /**
     * The count shows over the right (cart) icon, and is hidden while the cart is empty.
     */
    public AppToolbar setCartNumber(int count) {
        // The text is set even for 0, but any count of 0 or less hides it.
        tvCartItems.setText(String.valueOf(count));
        tvCartItems.setVisibility(count > 0 ? VISIBLE : GONE);
        return this;
    }

    /**
     * With a null listener, every click is ignored.
     */
    public AppToolbar setOnListener(ToolbarListener listener) {
        this.listener = listener;
        return this;
    }

    @Click(R.id.imgLeft)
    void leftClicked() {
        // Without a listener the click is dropped.
        if (listener != null)
            listener.onLeftClick();
    }

    @Click(R.id.imgRight)
    void rightClicked() {
        if (listener != null)
            listener.onRightIconClick();
    }

    @Click(R.id.tvRight)
    void rightTextClicked() {
        if (listener != null)
            listener.onRightTextClick();
    }

    @Click(R.id.imgSub)
    void subClicked() {
        if (listener != null)
            listener.onSearchClick();
    }

    /**
     * No screen acts on the center icon; it is only shown.
     */
    @Click(R.id.imgCenter)
    void centerClicked() {
    }
}
