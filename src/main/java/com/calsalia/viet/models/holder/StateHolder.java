/*
 * One page of states that Gson reads from the JSON "items" array, with the inherited paging
 * fields.
 */
package com.calsalia.viet.models.holder;

import com.google.gson.annotations.SerializedName;
import com.calsalia.viet.models.State;

import java.util.List;

import lombok.Data;

@Data
public class StateHolder extends BaseHolder {
    @SerializedName("items")
    private List<State> states;
}
