/*
 * Gson reads an answer's "data" object into a BusinessHolder, and equality also weighs the
 * inherited message and has_data.
 */
package com.calsalia.viet.api.response;

import com.calsalia.viet.models.holder.BusinessHolder;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BusinessResponse extends BaseResponse {
    @SerializedName("data")
    private BusinessHolder businessHolder;
}
