/*
 * Gson target whose "data" object becomes a DiscussionHolder; the message and has_data come from
 * BaseResponse.
 */
package com.calsalia.viet.api.response;

import com.calsalia.viet.models.holder.DiscussionHolder;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DiscussionResponse extends BaseResponse {
    @SerializedName("data")
    private DiscussionHolder discussionHolder;
}
