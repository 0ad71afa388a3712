/*
 * Four int state constants in a source-retained annotation type; the values jump from 3 to 7.
 */
package com.calsalia.viet.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StateConstants {
    int STATE_1 = 1;
    int STATE_2 = 2;
    int STATE_3 = 3;
    int STATE_7 = 7;

}
