/*
 * Maps a state record from JSON keys such as state_code and total_region onto its fields.
 */
package com.calsalia.viet.models;

import com.google.gson.annotations.SerializedName;

@lombok.Data
public class State {
    int id;
    @SerializedName("state_code")
    String stateCode;
    @SerializedName("state_name")
    String stateName;
    @SerializedName("total_region")
    int totalRegion;
}
