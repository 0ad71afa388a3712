package com.calsalia.viet.listeners;

/**
 * Receives the clicks of an AppToolbar; every callback does nothing until a screen overrides it.
 * Screens call the same click by different names, so the toolbar calls one entry point per view
 * (onLeftClick, onRightIconClick, onRightTextClick, onSearchClick) and each entry point by default
 * calls the other names of its click in turn. A screen overrides the one name it likes; overriding
 * an entry point replaces the whole turn. onRightClick serves both the right icon and the right
 * text, for screens that show only one of them.
 */
public class ToolbarListener {

    /**
     * The left icon: back, menu or navigation.
     */
    public void onLeftClick() {
        // Every name runs in this order. A screen overriding two names of the same click gets both
        // called.
        onLeftClicked();
        onLeftIconClick();
        onBackClick();
        onBackClicked();
        onNavigationClicked();
        onMenuClick();
    }

    public void onLeftClicked() {
    }

    public void onLeftIconClick() {
    }

    public void onBackClick() {
    }

    public void onBackClicked() {
    }

    public void onNavigationClicked() {
    }

    public void onMenuClick() {
    }

    /**
     * The right icon: edit, cart, category menu...
     */
    public void onRightIconClick() {
        // Runs only for the right icon; onRightClick comes last here as well as for the right
        // text.
        onRightIconClicked();
        onEditClick();
        onCartClick();
        onCategoryMenuClick();
        // A screen overriding only onRightClick cannot tell the icon from the text.
        onRightClick();
    }

    public void onRightIconClicked() {
    }

    public void onEditClick() {
    }

    public void onCartClick() {
    }

    public void onCategoryMenuClick() {
    }

    /**
     * The right text: post, next, sign in or up...
     */
    public void onRightTextClick() {
        onRightTextClicked();
        onAddClick();
        onNextClick();
        onActionClicked();
        onRightClick();
    }

    public void onRightTextClicked() {
    }

    public void onAddClick() {
    }

    public void onNextClick() {
    }

    public void onActionClicked() {
    }

    public void onRightClick() {
    }

    /**
     * The search icon left of the right icon.
     */
    public void onSearchClick() {
    }
}
