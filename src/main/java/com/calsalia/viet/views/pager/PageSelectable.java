/*
 * Fragments implementing this get lazyLoad() when their pager page is selected.
 */
package com.calsalia.viet.views.pager;

public interface PageSelectable {
	void lazyLoad();
}
