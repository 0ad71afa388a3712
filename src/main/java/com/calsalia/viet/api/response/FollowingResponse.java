/*
 * Carries a FollowingBusinessHolder read from the answer's "data" object, plus the inherited
 * message and has_data fields.
 */
package com.calsalia.viet.api.response;

import com.calsalia.viet.models.holder.FollowingBusinessHolder;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class FollowingResponse extends BaseResponse {
    @SerializedName("data")
    private FollowingBusinessHolder followingBusinessHolder;
}
