/*
 * Holds one comment with its author details, photos and counters. Gson maps it from JSON keys, and
 * the Parceler wrapper, which reads and writes these protected fields directly from the same
 * package, makes it parcelable. Lombok's @Data supplies the accessors, equals, hashCode and
 * toString.
 */
package com.calsalia.viet.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

import org.parceler.Parcel;

@Parcel
@Data
public class Comment {

    /**
     * Numeric fields use boxed Long so an absent JSON key stays null. The parcel wrapper writes a
     * -1 marker for each such null.
     */
    @SerializedName(value = "can_rate")
    protected Long CanRate;
    @SerializedName(value = "created")
    protected Long Created;
    @SerializedName(value = "created_txt")
    protected String CreatedTxt;
    @SerializedName(value = "excerpt")
    protected String Excerpt;
    @SerializedName(value = "id")
    protected Long Id;
    @SerializedName(value = "like")
    protected Long Like;
    @SerializedName(value = "partner_id")
    protected Long PartnerId;
    /**
     * May be null or empty, and the parcel wrapper keeps these two cases apart by writing -1 or a
     * size of 0.
     */
    @SerializedName(value = "photos")
    protected List<Photo> Photos;
    @SerializedName(value = "sharing_id")
    protected Long SharingId;
    @SerializedName(value = "text")
    protected String Text;
    @SerializedName(value = "user_city")
    protected String UserCity;
    @SerializedName(value = "user_first_name")
    protected String UserFirstName;
    @SerializedName(value = "user_id")
    protected Long UserId;
    @SerializedName(value = "user_last_name")
    protected String UserLastName;
    @SerializedName(value = "user_location")
    protected String UserLocation;
    @SerializedName(value = "user_name")
    protected String UserName;
    @SerializedName(value = "user_profile_image")
    protected String UserProfileImage;
    @SerializedName(value = "user_profile_name")
    protected String UserProfileName;
    @SerializedName(value = "user_rank")
    protected Long UserRank;

}
