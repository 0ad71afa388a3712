/*
 * Paging fields that Gson maps from the response JSON, shared by the item-list holders.
 */
package com.calsalia.viet.models.holder;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
class BaseHolder {
    @SerializedName("page")
    private int page;

    @SerializedName("total_page")
    private int totalPage;

    /**
     * Boxed, so it stays null when the key is absent.
     */
    @SerializedName("time_elapsed")
    private Long timeElapsed;


}
