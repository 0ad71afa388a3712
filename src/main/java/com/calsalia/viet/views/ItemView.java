package com.calsalia.viet.views;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.calsalia.viet.VietApplication;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import lombok.Getter;

/**
 * One entry of the drawer menu: the fragment it opens, with its title and icon. An entry with no
 * fragment (sign in, log out) is handled by the home screen itself.
 */
@Getter
public class ItemView {

    private final Fragment fragment;
    private final int iconRes;
    private final String title;

    /**
     * Title and icon come from the fragment class's DrawerMenuItem; without one the title stays
     * null and the icon 0.
     */
    public ItemView(Fragment fragment, Context context) {
        this.fragment = fragment;
        // fragment must not be null here; only the other constructor takes a null fragment.
        DrawerMenuItem item = fragment.getClass().getAnnotation(DrawerMenuItem.class);
        this.title = item != null ? context.getString(item.title()) : null;
        this.iconRes = item != null ? item.icon() : 0;
    }

    /**
     * With a null fragment getFragment returns null, which leaves the pick to the home screen.
     */
    public ItemView(Fragment fragment, @DrawableRes int iconRes, String title) {
        this.fragment = fragment;
        this.iconRes = iconRes;
        this.title = title;
    }

    /**
     * The page this entry opens: a new one on each pick, of the entry's class and with its
     * arguments. A page that was shown and closed is destroyed, and the support library keeps its
     * old view state (Fragment.initState leaves mSavedViewState), so showing that instance again
     * restores a pager's pages from a child fragment manager that is gone.
     */
    public Fragment getFragment() {
        // Uses the held instance's class name, so a generated subclass is instantiated again as
        // itself.
        return fragment == null ? null
                : Fragment.instantiate(VietApplication.getInstance(), fragment.getClass().getName(), fragment.getArguments());
    }

    /**
     * A fragment's entry is listed when it carries a DrawerMenuItem and a user is signed in, since
     * every such screen belongs to the user's account.
     */
    public boolean isAvailable(VietApplication app) {
        // A null or empty device id counts as signed out. An entry built with a title through the
        // other constructor passes the title check too.
        return title != null && !TextUtils.isEmpty(app.getDeviceId());
    }

    /**
     * Marks a fragment as a drawer menu screen. Inherited, so the generated subclass that is
     * actually built carries it too.
     */
    @Inherited
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface DrawerMenuItem {
        /**
         * Resolved to a string with the context given to the first constructor.
         */
        @StringRes
        int title();

        @DrawableRes
        int icon();
    }
}
