/*
 * Describes one pager tab: a fragment plus a title and an icon resource. These come either from
 * constructor arguments or from the fragment class's TabInfo annotation. bindView hides a tab view
 * that has neither title nor icon; otherwise it fills a TabViewHolder, whose icon, dot and badge
 * views are set only when present. The badge shows the fragment's count when it is Countable and 0
 * otherwise.
 */
package com.calsalia.viet.views.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.apache.commons.lang3.StringUtils;

public class TabItem {

	private final String title;
    private final int iconRes;
	private final Fragment fragment;

	private Bundle arguments;

	/**
	 * Without a TabInfo annotation the title stays "" and the icon stays 0, so bindView later
	 * hides the tab.
	 */
	@SuppressLint("WrongConstant")
	public TabItem(@NonNull Fragment fragment, @NonNull Context context) {
		this.fragment = fragment;
		int iconRes = 0;
		String title = "";
		// getAnnotation sees only the fragment's runtime class and any superclass annotation
		// marked @Inherited; TabInfo is not @Inherited, so an annotation on a parent fragment
		// class is not found.
		TabInfo info = fragment.getClass().getAnnotation(TabInfo.class);
		if (info != null) {
			// A TabInfo whose titleRes is left at default 0 keeps the empty title.
			if (info.titleRes() != 0) title = context.getString(info.titleRes());
			// The icon is taken even when titleRes is 0, so an icon-only tab still shows.
			iconRes = info.iconRes();
		}
		this.title = title;
		this.iconRes = iconRes;
	}

	/**
	 * Title-only tab; icon 0 means bind sets image resource 0.
	 */
	public TabItem(Fragment fragment, String title) {
		this(fragment, title, 0);
	}

	public TabItem(Fragment fragment, String title, @DrawableRes int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
        this.fragment = fragment;
    }

	/**
	 * A tab is empty only when the title is null or "" and the icon is 0; for example new
	 * TabItem(f, "") gets View.GONE. In that case the holder is returned without bind being
	 * called.
	 */
	public TabViewHolder bindView(View view, int index) {
		TabViewHolder holder = new TabViewHolder();
		if (StringUtils.isEmpty(title) && iconRes == 0) {
			view.setVisibility(View.GONE);
		} else {
			holder.bind(this, index);
		}
		return holder;
	}

	public String getTitle() {
		return title;
	}

	public void setArguments(Bundle arguments) {
		this.arguments = arguments;
	}

	public int getIconRes() {
		return iconRes;
	}

	public Bundle getArguments() {
		return arguments;
	}

	public Fragment getFragment() {
		return fragment;
	}

	public static class TabViewHolder {
		@Nullable
        ImageView icon;
		TextView title;
		@Nullable
        View dot;
		@Nullable
        TextView badge;

		@Nullable
        public ImageView getIcon() {
			return icon;
		}

		/**
		 * Does nothing when the layout has no badge view. With a Countable fragment returning 99
		 * the badge reads "99", with 100 it reads "*", and a non-Countable fragment shows "0".
		 */
		public void bindBadge(TabItem item) {
			if (badge != null) {
                // getContext() on the fragment is called before reading the count.
                item.getFragment().getContext();
                int count = 0;
                if (item.fragment instanceof Countable) {
					count = ((Countable) item.fragment).getCount();
				}
				badge.setText(count > 99 ? "*" : String.valueOf(count));
			}
		}

		@SuppressWarnings("SameParameterValue")
		void bind(TabItem item, int index) {
			title.setText(item.title);
			if (dot != null) dot.setVisibility(index > 0 ? View.VISIBLE : View.GONE);
			if (icon != null) icon.setImageResource(item.iconRes);
			bindBadge(item);
		}

        public TextView getTitle() {
			return title;
		}

		@Nullable
        public TextView getBadge() {
			return badge;
		}

		@Nullable
        public View getDot() {
			return dot;
		}
	}

	/**
	 * Runtime retention is required because the Context constructor reads this annotation
	 * reflectively.
	 */
	@Target(ElementType.TYPE)
	@Retention(RetentionPolicy.RUNTIME)
	public @interface TabInfo {
		@StringRes
        int titleRes() default 0;
		@DrawableRes
        int iconRes() default 0;
	}

}
