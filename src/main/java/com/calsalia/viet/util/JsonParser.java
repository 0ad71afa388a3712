/*
 * Turns a JSON string into an object of the given class with a default Gson, returning null
 * without parsing when the source is null, empty or the literal text "empty".
 */
package com.calsalia.viet.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonParser {

    private JsonParser() {
    }

    public static <E> E fromJson(Class<E> clazz, String source) {
        if (TextUtils.isEmpty(source) || source.equals("empty")) {
            return null;
        }
        Gson GSON = new GsonBuilder().create();
        return GSON.fromJson(source, clazz);
    }
}
