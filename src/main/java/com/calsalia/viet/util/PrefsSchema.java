/*
 * Declares for AndroidAnnotations an app-wide preferences schema whose getters map to stored keys,
 * with "vi" as the language default and 0 as the login type default.
 */
package com.calsalia.viet.util;

import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(value = SharedPref.Scope.UNIQUE)
public interface PrefsSchema {

    @DefaultString(value = "vi")
    String getLanguage();

    @DefaultInt(value = 0)
    int getLoginType();

    /**
     * Getters without a default annotation fall back to the library's defaults.
     */
    String getSessionId();

    String getUserId();

    String getUserPassword();

    String getCartInfo();

    String getShippingInfo();

    String getDeviceToken();

    boolean isFirstDealShown();

    boolean isFirstAdsShown();

    boolean isFirstJobShown();
}
