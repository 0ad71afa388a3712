/*
 * Combines a badge count with a way to post a Runnable task.
 */
package com.calsalia.viet.views.pager;

public interface CountPoster extends Countable {
	void post(Runnable task);
}
