/*
 * Gson reads an answer's "data" object as a BusinessDetail here, next to BaseResponse's message
 * and has_data fields.
 */
package com.calsalia.viet.api.response;

import com.calsalia.viet.models.BusinessDetail;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BusinessDetailResponse extends BaseResponse {
    @SerializedName("data")
    private BusinessDetail businessDetail;
}
