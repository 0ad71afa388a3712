package com.calsalia.viet.api.response;

import com.calsalia.viet.listeners.model.BookmarkableItem;
import com.calsalia.viet.listeners.model.RatableItem;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * A post in a list response, with the bookmark and like state its row toggles.
 */
@Data
public class Item implements BookmarkableItem, RatableItem {

    @SerializedName("id")
    private int id;

    /**
     * Kept as the server's integers, not as booleans.
     */
    @SerializedName("was_bookmarked")
    private int wasBookmarked;

    /**
     * The JSON's "total_like" is read into like; renaming the field keeps that mapping.
     */
    @SerializedName("total_like")
    private int like;

    @SerializedName("can_rate")
    private int canRate;
}
