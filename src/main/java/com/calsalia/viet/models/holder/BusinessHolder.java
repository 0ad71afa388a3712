/*
 * One page of businesses that Gson reads from the JSON "items" array, plus the inherited paging
 * fields, which equality also compares.
 */
package com.calsalia.viet.models.holder;

import com.google.gson.annotations.SerializedName;
import com.calsalia.viet.models.Business;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BusinessHolder extends BaseHolder {
    @SerializedName("items")
    List<Business> businesses;

}
