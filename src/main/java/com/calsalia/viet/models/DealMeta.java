/*
 * Holds deal metadata decoded by Gson: product type, referral link and shipping price, each mapped
 * from its JSON key.
 */
package com.calsalia.viet.models;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class DealMeta {
    @SerializedName("product_type")
    private int productType;
    @SerializedName("referal_link")
    private String referalLink;
    @SerializedName("shipping_price")
    private double shippingPrice;
}
