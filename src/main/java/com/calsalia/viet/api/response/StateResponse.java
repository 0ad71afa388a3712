/*
 * Gson target whose "data" object becomes a StateHolder, next to BaseResponse's message and
 * has_data fields.
 */
package com.calsalia.viet.api.response;

import com.calsalia.viet.models.holder.StateHolder;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class StateResponse extends BaseResponse {
    @SerializedName("data")
    private StateHolder stateHolder;
}
