/*
 * Gson reads the answer's "data" object into a RegionHolder; a missing key leaves the field null.
 */
package com.calsalia.viet.api.response;

import com.calsalia.viet.models.holder.RegionHolder;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class RegionResponse extends BaseResponse {
    @SerializedName("data")
    private RegionHolder regionHolder;
}
