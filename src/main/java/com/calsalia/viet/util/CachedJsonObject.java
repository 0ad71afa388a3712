package com.calsalia.viet.util;

import com.google.gson.Gson;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;

/**
 * Caches the object parsed from getJsonString. It parses again only when no string is cached or
 * StringUtils.equals reports the new string differs. Otherwise every call returns the same instance, and a null
 * string clears the cache.
 */
public abstract class CachedJsonObject<T> {
    private final Gson gson;
    private final Class<T> metaClass;
    private String lastJsonString;
    private T lastObjectData = null;

    public CachedJsonObject(@NonNull Class<T> metaClass) {
        this.metaClass = metaClass;
        gson = new Gson();
    }

    protected abstract String getJsonString();

    public T getObjectData() {
        String json = getJsonString();
        if (json == null) {
            lastJsonString = null;
            lastObjectData = null;
            return null;
        }

        if (lastJsonString == null || !StringUtils.equals(json, lastJsonString)) {
            lastObjectData = gson.fromJson(json, metaClass);
            lastJsonString = json;
        }

        return lastObjectData;
    }
}
