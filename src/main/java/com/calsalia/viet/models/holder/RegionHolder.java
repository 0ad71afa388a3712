/*
 * One page of regions that Gson reads from the JSON "items" array, with the inherited paging
 * fields.
 */
package com.calsalia.viet.models.holder;

import com.google.gson.annotations.SerializedName;
import com.calsalia.viet.models.Region;

import java.util.List;

import lombok.Data;

@Data
public class RegionHolder extends BaseHolder {
    @SerializedName("items")
    private List<Region> regions;
}
