/*
 * Maps one city's name, country and state from JSON through Gson's SerializedName keys. Lombok
 * generates accessors, toString, and equality over all five string fields.
 */
package com.calsalia.viet.models;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@Getter @Setter @ToString
public class City {
    @SerializedName("city_name")
    private String cityName;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("country_name")
    private String countryName;

    @SerializedName("state_code")
    private String stateCode;

    @SerializedName("state_name")
    private String stateName;
}
