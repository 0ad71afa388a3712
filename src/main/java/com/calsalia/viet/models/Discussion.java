/*
 * Holds one discussion as mapped from JSON by Gson, whose keys come from the SerializedName
 * annotations, and made parcelable through Parceler, whose wrapper in this package reads and
 * writes the protected fields directly. Lombok's Data supplies accessors, equals, hashCode and
 * toString for the fields. The two methods at the end build image URLs from the stored file names.
 */
package com.calsalia.viet.models;

import android.text.TextUtils;

import com.calsalia.viet.api.client.ApiClient;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;
import org.parceler.Parcel;

/**
 * Discussion$$Parcelable creates instances with the no-argument constructor, so one must remain
 * available.
 */
@Parcel
@Data
public class Discussion {
    /**
     * The numeric fields are boxed, so a key missing from the JSON leaves the field null, and the
     * parcel wrapper keeps null distinct from zero.
     */
    @SerializedName("can_claim")
    protected Long CanClaim;

    @SerializedName("can_rate")
    protected Long CanRate;

    @SerializedName("comments")
    protected List<Comment> Comments;

    @SerializedName("created_txt")
    protected String CreatedTxt;

    @SerializedName("expire_date_txt")
    protected String ExpireDateTxt;

    @SerializedName("global_id")
    protected Long GlobalId;

    @SerializedName("id")
    protected Long Id;

    @SerializedName("list_price")
    protected Double ListPrice;

    @SerializedName("location_name")
    protected String LocationName;

    @SerializedName("message_id")
    protected Long MessageId;

    @SerializedName("meta")
    protected String Meta;

    @SerializedName("partner_id")
    protected Long PartnerId;

    @SerializedName("partner_permission")
    protected Long PartnerPermission;

    @SerializedName("partner_relate")
    protected Long PartnerRelate;

    @SerializedName("primary_image_id")
    protected Long PrimaryImageId;

    @SerializedName("sell_price")
    protected Double SellPrice;

    @SerializedName("show_location")
    protected Long ShowLocation;

    @SerializedName("sticky")
    protected Long Sticky;

    @SerializedName("tags")
    protected String Tags;

    @SerializedName("text")
    protected String Text;

    @SerializedName("title")
    protected String Title;

    @SerializedName("total_comment")
    protected Long TotalComment;

    @SerializedName("total_like")
    protected Long TotalLike;

    @SerializedName("type")
    protected Long Type;

    @SerializedName("user_city")
    protected String UserCity;

    @SerializedName("user_first_name")
    protected String UserFirstName;

    @SerializedName("user_id")
    protected Long UserId;

    @SerializedName("user_last_name")
    protected String UserLastName;

    @SerializedName("user_location")
    protected String UserLocation;

    @SerializedName("user_name")
    protected String UserName;

    @SerializedName("user_profile_image")
    protected String UserProfileImage;

    @SerializedName("user_profile_name")
    protected String UserProfileName;

    @SerializedName("user_rank")
    protected Long UserRank;

    @SerializedName("was_bookmarked")
    protected Long WasBookmarked;

    @SerializedName("primary_image_name")
    protected String PrimaryImageName;

    /**
     * Returns "" when PrimaryImageName is null or empty; otherwise it joins the base URL, the
     * fixed medium sharing path and the name. For example, the name "a.jpg" gives baseUrl()
     * followed by "files/sharing/medium/a.jpg".
     */
    public String getThumbPrimaryImage() {
        if (StringUtils.isEmpty(PrimaryImageName)) return "";
        return ApiClient.baseUrl() + "files/sharing/medium/" + PrimaryImageName;
    }

    /**
     * Uses the same pattern with the user thumb path. TextUtils.isEmpty also counts only null and
     * "" as empty, so a whitespace-only name still produces a URL.
     */
    public String getThumbUserProfileImg() {
        if (TextUtils.isEmpty(UserProfileImage)) return "";
        return ApiClient.baseUrl() + "files/user/thumb/" + UserProfileImage;
    }
}
