/*
 * Integer codes grouped in a source-retained annotation type. Its fields are implicitly public
 * static final compile-time constants, so callers inline their values and must be recompiled when
 * one changes.
 */
package com.calsalia.viet.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RequestCodes {
    int CODE_100 = 100;
    int CODE_101 = 101;
    int CODE_1009 = 1009;

    int CODE_111 = 111;
    int CODE_1111 = 1111;
    int CODE_2992 = 2992;
    int CODE_1101 = 1101;
    int CODE_11111 = 11111;
    int CODE_1019 = 1019;
    int CODE_10191 = 10191;
    int CODE_233 = 233;
    int CODE_1002 = 1002;
    int CODE_7500 = 7500;
}
