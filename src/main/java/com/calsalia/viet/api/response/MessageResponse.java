/*
 * Gson reads the answer's "data" object as a MessageHolder; through callSuper, equality also
 * covers message and has_data.
 */
package com.calsalia.viet.api.response;

import com.calsalia.viet.models.holder.MessageHolder;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class MessageResponse extends BaseResponse {
    @SerializedName("data")
    private MessageHolder messageHolder;
}
