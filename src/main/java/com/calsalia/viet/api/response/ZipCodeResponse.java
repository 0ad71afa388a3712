/*
 * Gson reads the answer's "data" object as ZipCodeInfo, beside the message and has_data from
 * BaseResponse.
 */
package com.calsalia.viet.api.response;

import com.calsalia.viet.models.ZipCodeInfo;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ZipCodeResponse extends BaseResponse {
    @SerializedName("data")
    private ZipCodeInfo zipCodeInfo;
}
