/*
 * Static helpers used across screens: money formatting with DecimalFormat, Gson conversion of the
 * cart to and from JSON, switching the resource locale, and building the item lists for category
 * and menu dialogs. The category lists are read from the VietApplication singleton on every call,
 * so they reflect what that instance holds at the time. The popular-category, posting and member
 * lists are built from fixed entries and string resources. Every list method returns a new
 * ArrayList.
 */
package com.calsalia.viet.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.constants.AppConstants;
import com.calsalia.viet.models.CartItem;
import com.calsalia.viet.models.DialogMenuItem;
import com.calsalia.viet.models.MostPopular;
import com.calsalia.viet.room.table.CategoryDB;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppUtils {

    private AppUtils() {
    }

    /* Formats the price with the given pattern, prefixed by "$" */
    public static String formatPrice(double input, String format) {
        // DecimalFormat applies the caller's pattern, e.g. formatPrice(12.5, "#0.00") gives
        // "$12.50"; a new formatter is made per call, so none is shared between calls.
        return "$" + new DecimalFormat(format).format(input);
    }

    /**
     * The "#0.##" pattern drops trailing zeros and keeps at most two decimals before the number
     * goes into cart_shipping_price_formatted: 5.0 becomes "5", 5.25 stays "5.25", 5.256 rounds to
     * "5.26".
     */
    public static String formatShippingPrice(Context context, double shippingPrice) {
        DecimalFormat formatDecimal = new DecimalFormat("#0.##");
        return context.getString(R.string.cart_shipping_price_formatted, formatDecimal.format(shippingPrice));
    }

    /**
     * Uses default Gson settings; parseCartItems reads the same shape back, so both must keep a
     * plain GsonBuilder for the JSON to round-trip.
     */
    public static String toJson(List<CartItem> cart) {
        Gson GSON = new GsonBuilder().create();
        return GSON.toJson(cart);
    }

    public static List<CartItem> parseCartItems(String json) {
        Gson GSON = new GsonBuilder().create();
        // The anonymous TypeToken subclass keeps the generic List<CartItem> type at runtime, so
        // Gson builds CartItem objects instead of maps.
        Type type = new TypeToken<List<CartItem>>() {
        }.getType();
        // Gson returns null for null or empty input, so callers can get a null list as well as an
        // empty one.
        return GSON.fromJson(json, type);
    }

    /**
     * Changes the locale of the given context's Resources in place; lang is a language code such
     * as "vi", and only resources loaded after this call use it.
     */
    public static void setLocale(Context context, String lang) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        Locale myLocale = new Locale(lang);
        // Configuration.setLocale exists from API 17; older releases take the locale through the
        // public locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(myLocale);
        } else {
            conf.locale = myLocale;
        }
        res.updateConfiguration(conf, dm);
    }

    /**
     * Fixed list of six entries, each with a key, two display labels and an icon, returned in this
     * order.
     */
    public static List<MostPopular> getPopularCategories() {
        List<MostPopular> menuItems = new ArrayList<>();
        menuItems.add(new MostPopular("restaurant", "Restaurant", "Nh\u00e0 h\u00e0ng", R.drawable.ic_restaurant));
        menuItems.add(new MostPopular("food", "Food", "Food", R.drawable.ic_food));
        menuItems.add(new MostPopular("herbal&vitamin", "Herbal & Vitamin", "Herbal & Vitamin", R.drawable.ic_herbal));
        menuItems.add(new MostPopular("beauty", "Beauty", "Beauty", R.drawable.ic_beauty));
        menuItems.add(new MostPopular("health", "Health Care", "Health Care", R.drawable.ic_health_care));
        menuItems.add(new MostPopular("household", "Home", "Home", R.drawable.ic_household));
        return menuItems;
    }

    public static List<DialogMenuItem> getTopCategoryItems() {
        List<DialogMenuItem> menuItems = new ArrayList<>();
        // One DialogMenuItem per header category, in the order the application returns them.
        for (CategoryDB category : VietApplication.getInstance().getHeaderCategories()) {
            menuItems.add(new DialogMenuItem(category));
        }
        return menuItems;
    }

    public static List<DialogMenuItem> getBrandCategoryItems() {
        List<DialogMenuItem> menuItems = new ArrayList<>();
        for (CategoryDB category : VietApplication.getInstance().getFooterCategories()) {
            menuItems.add(new DialogMenuItem(category));
        }
        return menuItems;
    }

    public static List<DialogMenuItem> getFilteredCategoryItems() {
        List<DialogMenuItem> menuItems = new ArrayList<>();
        for (CategoryDB category : VietApplication.getInstance().getSideCategories()) {
            // Category "44" is only listed when hasPrimaryBusiness() is true
            if (String.valueOf(category.getId()).equals("44")) {
                if (VietApplication.getInstance().hasPrimaryBusiness()) {
                    menuItems.add(new DialogMenuItem(category));
                }
            } else {
                menuItems.add(new DialogMenuItem(category));
            }
        }
        return menuItems;
    }

    public static List<DialogMenuItem> getServiceCategoryItems() {
        List<DialogMenuItem> menuItems = new ArrayList<>();
        for (CategoryDB category : VietApplication.getInstance().getBannerCategories()) {
            menuItems.add(new DialogMenuItem(category));
        }
        return menuItems;
    }

    public static List<DialogMenuItem> getPostingMenuItems(Context context) {
        List<DialogMenuItem> menuItems = new ArrayList<>();
        // Each posting entry carries a title, a description, an id string and an icon, always in
        // this order.
        menuItems.add(new DialogMenuItem(context.getString(R.string.dialog_business_posting_question), context.getString(R.string.dialog_business_posting_question_description), "32", R.drawable.ic_ask_question));
        menuItems.add(new DialogMenuItem(context.getString(R.string.dialog_business_posting_review), context.getString(R.string.dialog_business_posting_review_description), "33", R.drawable.ic_review));
        menuItems.add(new DialogMenuItem(context.getString(R.string.dialog_business_posting_helpful), context.getString(R.string.dialog_business_posting_helpful_description), "10", R.drawable.ic_helpful_tip));
        return menuItems;
    }

    public static List<DialogMenuItem> getMemberMenuItems(Context context, long userType) {
        List<DialogMenuItem> menuItems = new ArrayList<>();
        // Each entry is marked selected when userType equals its constant, so the caller's current
        // type shows as chosen; userType 0 marks the last entry, keyed "remove".
        menuItems.add(new DialogMenuItem(context.getString(R.string.dialog_text_local_shopper), "member", AppConstants.LONG_TWO == userType));
        menuItems.add(new DialogMenuItem(context.getString(R.string.dialog_text_work_here), "worked", AppConstants.LONG_FIVE == userType));
        menuItems.add(new DialogMenuItem(context.getString(R.string.dialog_text_i_am_staff), "working", AppConstants.LONG_SIX == userType));
        menuItems.add(new DialogMenuItem(context.getString(R.string.dialog_text_un_follow), "remove", 0 == userType));
        return menuItems;
    }
}
