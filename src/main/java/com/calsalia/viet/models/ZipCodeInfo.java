/*
 * One page of City entries decoded by Gson, with paging numbers and Lombok accessors.
 */
package com.calsalia.viet.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class ZipCodeInfo {
    private int page;
    @SerializedName("total_page")
    private int totalPage;
    @SerializedName("items")
    private List<City> cities;
}
