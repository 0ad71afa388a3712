/*
 * Static checks on user input, chiefly whether a shipping form is fully filled in.
 */
package com.calsalia.viet.util;

import android.text.TextUtils;

import com.calsalia.viet.models.ShippingInformation;

public class ValidationUtils {

    private ValidationUtils() {
    }

    public static boolean isShippingComplete(ShippingInformation shippingInfo) {
        // All six fields must be non-null and non-empty; TextUtils.isEmpty counts null as empty,
        // but a field of spaces passes. shippingInfo itself must not be null.
        return !TextUtils.isEmpty(shippingInfo.getName()) && !TextUtils.isEmpty(shippingInfo.getAddress())
                && !TextUtils.isEmpty(shippingInfo.getCity()) && !TextUtils.isEmpty(shippingInfo.getState())
                && !TextUtils.isEmpty(shippingInfo.getPostCode()) && !TextUtils.isEmpty(shippingInfo.getPhone());
    }

    public static boolean isNotEmpty(String input) {
        return !TextUtils.isEmpty(input);
    }

    public static boolean acceptAny(String input) {
        return true;
    }

    public static boolean acceptAnyText(String input) {
        return true;
    }

    public static boolean isAcceptable(String input) {
        // Both helpers return true for any input, so this always returns true.
        return acceptAny(input) || acceptAnyText(input);
    }
}
