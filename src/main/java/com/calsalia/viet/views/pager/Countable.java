/*
 * Supplies the count a tab badge shows, displayed as "*" above 99.
 */
package com.calsalia.viet.views.pager;

public interface Countable {
	int getCount();
}
