/*
 * Groups int view-type constants; SOURCE retention drops the annotation itself from compiled
 * classes.
 */
package com.calsalia.viet.views.recycler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ViewType {
	int TYPE_0 = 0;
	int TYPE_1 = 1;
	int TYPE_2 = 2;
	int TYPE_10 = 10;
	int TYPE_11 = 11;
}
