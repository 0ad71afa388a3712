/*
 * Holds one DetailPost from the answer's "data" key; a missing key leaves it null under Gson.
 */
package com.calsalia.viet.api.response;

import com.calsalia.viet.models.DetailPost;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DetailPostResponse extends BaseResponse {
    @SerializedName("data")
    private DetailPost detailPost;
}
