/*
 * Gson reads the answer's "data" object as a User, beside the inherited message and has_data
 * fields.
 */
package com.calsalia.viet.api.response;

import com.calsalia.viet.models.User;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class SignResponse extends BaseResponse {
    @SerializedName("data")
    private User user;
}
