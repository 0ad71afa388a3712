/*
 * Holds a Profile read from the answer's "data" key, alongside BaseResponse's message and
 * has_data.
 */
package com.calsalia.viet.api.response;

import com.calsalia.viet.models.Profile;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ProfileResponse extends BaseResponse {
    @SerializedName("data")
    private Profile profile;
}
