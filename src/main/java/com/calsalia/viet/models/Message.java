/*
 * Gson maps a message record from snake_case JSON keys onto these fields. Lombok @Data supplies
 * the getters, setters, equals and toString. The fields ending in Txt are stored exactly as the
 * server sends them, and no date parsing happens here. Any key missing from the JSON leaves its
 * field at the Java default, either null or 0.
 */
package com.calsalia.viet.models;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class Message {
    @SerializedName("business_name")
    private String businessName;
    @SerializedName("business_profile_image")
    private String businessProfileImage;
    @SerializedName("created_txt")
    private String createdTxt;
    /**
     * The customer_* keys fill the fields named sender*, so getSenderLastName returns
     * customer_last_name.
     */
    @SerializedName("customer_last_name")
    private String senderLastName;
    @SerializedName("customer_id")
    private int senderId;
    /**
     * The content type is a raw int code with no mapping in this class. It is 0 when the key is
     * absent.
     */
    @SerializedName("content_type")
    private int contentType;
    @SerializedName("call_back_phone")
    private String callBackPhone;
    @SerializedName("expire_date_txt")
    private String expireDateTxt;
    @SerializedName("text")
    private String text;
    @SerializedName("customer_city")
    private String senderCity;
    @SerializedName("date_sent_txt")
    private String dateSentTxt;
    @SerializedName("partner_permission")
    private int partnerPermission;
    @SerializedName("id")
    private int id;
    @SerializedName("business_city")
    private String businessCity;
    @SerializedName("customer_first_name")
    private String senderFirstName;
    @SerializedName("partner_relate")
    private int partnerRelate;
    @SerializedName("source_id")
    private int sourceId;
    @SerializedName("expert_profile_image")
    private String expertProfileImage;
    @SerializedName("customer_profile_image")
    private String senderProfileImage;
    @SerializedName("expert_first_name")
    private String expertFirstName;
    @SerializedName("title")
    private String title;
    @SerializedName("business_id")
    private int businessId;
    @SerializedName("content_id")
    private int contentId;
    @SerializedName("expert_id")
    private int expertId;
}
