/*
 * Carries a type code that defaults to 0, which equals TYPE_NONE.
 */
package com.calsalia.viet.models;

@lombok.Data

public class SearchHeader {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_NO_RESULT = 1;
    private int type;
    public SearchHeader(){

    }
}
