/*
 * Gson target for a paged list answer: the message and has_data of BaseResponse, plus a page
 * number, page total and items of T under "data".
 */
package com.calsalia.viet.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A page of items under "data", in the holders' shape.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BaseResponseList<T> extends BaseResponse {
    @SerializedName("data")
    private Page<T> data;

    @Data
    public static class Page<T> {
        @SerializedName("page")
        private int page;
        @SerializedName("total_page")
        private int totalPage;
        /**
         * Stays null when the page carries no "items" key, since Gson leaves unmatched fields
         * unset.
         */
        @SerializedName("items")
        private List<T> items;
    }
}
