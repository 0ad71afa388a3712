/*
 * Gson target whose "data" object becomes a PostHolder, beside the message and has_data inherited
 * from BaseResponse.
 */
package com.calsalia.viet.api.response;

import com.calsalia.viet.models.holder.PostHolder;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PostsResponse extends BaseResponse {
    @SerializedName("data")
    private PostHolder postHolder;
}
