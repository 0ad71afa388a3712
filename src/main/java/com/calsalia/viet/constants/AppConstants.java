/*
 * Shared constants for the app: post type and action strings, a fixed coordinate pair, numeric
 * codes, permission lists, drawable ids and relation values. Every member is static, and the
 * private constructor blocks instances. Primitive and literal string constants are compile-time
 * constants inlined into callers, while the arrays and boxed Long values are shared objects read
 * at run time.
 */
package com.calsalia.viet.constants;

import android.Manifest;

import com.calsalia.viet.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AppConstants {
    /**
     * Prevents instantiation, since the class only groups static fields.
     */
    private AppConstants(){}

    /**
     * These three member-less marker annotations have source retention, so the compiler drops them
     * and reflection cannot see them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StringMarker {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceMarker {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface ValueMarker {}

    /**
     * Type name strings compared as exact text; the later BUSINESS_KEY holds the same text as
     * BUSINESS_TYPE.
     */
    public static final String PROMOTION_TYPE = "promotion";
    public static final String JOB_TYPE = "job";
    public static final String COMMUNITY_TYPE = "community";
    public static final String ADS_TYPE = "ads";
    public static final String BUSINESS_TYPE = "business";
    public static final String ZERO_CODE= "0";

    /**
     * Latitude and longitude in decimal degrees; a negative longitude lies west of the prime
     * meridian.
     */
    public static final double LATITUDE = 33.7406521;
    public static final double LONGITUDE = -118.0100244;

    public static final int REQUEST_101 = 101;
    public static final int REQUEST_102 = 102;

    public static final int TWELVE = 12;

    public static final int ONE = 1;

    public static final String MEMBER_TYPE = "member";
    public static final String WORKED_STATUS = "worked";
    public static final String WORKING_STATUS = "working";
    public static final String REMOVE_ACTION = "remove";
    public static final String CODE_32 = "32";
    public static final String CODE_33 = "33";
    public static final String CODE_10 = "10";
    public static final int CODE_223 = 223;
    public static final String DELETE_ACTION = "delete";
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final double RATIO_TENTH = 0.1;
    public static final int INDEX_ONE = 1;
    public static final int INDEX_TWO = 2;
    public static final int INDEX_THREE = 3;
    public static final String ID_KEY = "id";
    public static final String DELETE_KEY = "delete";
    public static final int CODE_14 = 14;
    public static final int COUNT_TWO = 2;
    public static final String UP_DIRECTION = "up";
    public static final int ORDER_ZERO = 0;
    public static final int ORDER_ONE = 1;
    public static final int ORDER_TWO = 2;
    public static final int ORDER_THREE = 3;
    public static final String USER_TYPE = "user";
    public static final String SHARING_TYPE = "sharing";
    public static final String TMP_TYPE = "tmp";
    public static final String BUSINESS_KEY = "business";
    public static final int LEVEL_ZERO = 0;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    /**
     * Primitive long constants, unlike the boxed Long fields LONG_TWO, LONG_FIVE and LONG_SIX
     * further down.
     */
    public static final long LONG_THREE = 3;
    public static final long LONG_ONE = 1;
    public static final long LONG_FIVE_B = 5;
    public static final long LONG_SIX_B = 6;
    public static final int STATE_ZERO = 0;
    public static final int STATE_ONE = 1;
    public static final int CODE_100_B = 100;
    public static final int CODE_101_B = 101;
    public static final int CODE_102_B = 102;


    public static final int CODE_103 = 103;
    public static final int CODE_104 = 104;

    public static final int CODE_99 = 99;
    public static final int CODE_111 = 111;
    public static final int CODE_112 = 112;
    /**
     * Same value as CODE_112, so a switch cannot list both as case labels.
     */
    public static final int CODE_112_ALT = 112;
    public static final int CODE_113 = 113;
    public static final int CODE_114 = 114;
    public static final int CODE_115 = 115;
    public static final int CODE_116 = 116;
    public static final int CODE_117 = 117;
    public static final int CODE_118 = 118;
    public static final String ENCODED_VALUE = "NTI4ZTM5MzdhOWJlMWU0_a";
    public static final String CODE_44 = "44";
    public static final int CODE_73 = 73;

    public static final String LANG_EN = "en";
    public static final String LANG_VI = "vi";
    /**
     * For these arrays, final fixes only the reference; elements stay writable, and every caller
     * shares the same array.
     */
    public static final String[] PERMISSION_STORAGE = new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] PERMISSION_CONTACTS = new String[]{ Manifest.permission.READ_CONTACTS};
    public static final String[] PERMISSIONS_CAMERA_STORAGE = new String[]{ Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] PERMISSIONS_LOCATION = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    public static final String[] PERMISSION_PHONE = new String[]{Manifest.permission.CALL_PHONE};
    public static final int[] IDS_SEVEN_EIGHT = new int[]{7, 8};
    public static final int[] IDS_ELEVEN_TO_SIXTEEN = new int[]{11, 12, 13, 14, 15, 16};
    public static final int[] IDS_BATCH_B = new int[]{32,44,48,61,73};
    public static final int[] IDS_ONE_TO_SIX = new int[]{1, 2, 3, 4, 5,6};
    /**
     * Drawable ids come from the generated R class and may change between builds, so store them
     * nowhere persistent.
     */
    public final static int[] ICON_RESOURCES = new int[]{
            R.drawable.bg_new_carousel_0, R.drawable.bg_new_carousel_1,R.drawable.bg_new_carousel_2,
    };

    /**
     * Boxed Long values; autoboxing caches 2, 5 and 6 as shared instances, yet comparisons should
     * use equals or unboxing.
     */
    public static final Long LONG_TWO = 2L;
    public static final Long LONG_FIVE = 5L;
    public static final Long LONG_SIX = 6L;

    /**
     * The viewer's relation to a business (partner_with_viewer_relate): a partner (member), or a
     * follow request not yet accepted.
     */
    public static final Long RELATION_PARTNER = LONG_TWO;
    /**
     * Autoboxed from the primitive LONG_ONE, so it is a Long like RELATION_PARTNER; unboxing a
     * null Long to compare with it throws NullPointerException.
     */
    public static final Long RELATION_PENDING = LONG_ONE;

    /**
     * Post types that need a location: jobs (the jobs feed's types) and items (the ads feed's).
     */
    public static final int[] JOB_SHARING_TYPES = IDS_ELEVEN_TO_SIXTEEN;
    /**
     * Like JOB_SHARING_TYPES, this aliases an existing array rather than copying it, so a change
     * to an element of IDS_ONE_TO_SIX shows here too.
     */
    public static final int[] ITEM_SHARING_TYPES = IDS_ONE_TO_SIX;

}
