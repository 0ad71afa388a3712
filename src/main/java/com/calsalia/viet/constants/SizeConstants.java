/*
 * Two int compile-time constants kept in a source-retained annotation type, inlined wherever used.
 */
package com.calsalia.viet.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SizeConstants {
    int CODE_14 = 14;
    int CODE_17 = 17;

}
