/*
 * Holds one followed business or user profile as parsed by Gson from the server's JSON, with each
 * field bound to its snake_case key. Lombok generates the accessors and value methods. The one
 * handwritten helper turns the stored image file name into a full thumbnail URL by joining
 * ApiClient.baseUrl() with a folder chosen by the caller.
 */
package com.calsalia.viet.models;

import android.text.TextUtils;

import com.calsalia.viet.api.client.ApiClient;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * Lombok builds getters and setters from the capitalised field names (for example getBanned), and
 * equals, hashCode and toString over every field below.
 */
@Data
public class FollowingBusiness {

    /**
     * Numeric flags and ids are boxed Longs, so a key missing from the JSON leaves the field null
     * and callers must check before unboxing.
     */
    @SerializedName(value = "banned")
    private Long Banned;

    /**
     * Distance stays null when the server omits it, not 0.0.
     */
    @SerializedName(value = "distance")
    private Double Distance;

    @SerializedName(value = "entity_address")
    private String EntityAddress;

    @SerializedName(value = "entity_already_claimed")
    private Long EntityAlreadyClaimed;

    @SerializedName(value = "entity_chat_available")
    private Long EntityChatAvailable;

    @SerializedName(value = "entity_chat_type")
    private Long EntityChatType;

    @SerializedName(value = "entity_city")
    private String EntityCity;

    @SerializedName(value = "entity_community_id")
    private Long EntityCommunityId;

    @SerializedName(value = "entity_community_name")
    private String EntityCommunityName;

    @SerializedName(value = "entity_community_rank")
    private Long EntityCommunityRank;

    @SerializedName(value = "entity_description")
    private String EntityDescription;

    @SerializedName(value = "entity_expertise")
    private String EntityExpertise;

    @SerializedName(value = "entity_first_name")
    private String EntityFirstName;

    @SerializedName(value = "entity_id")
    private Long EntityId;

    @SerializedName(value = "entity_last_access_txt")
    private String EntityLastAccessTxt;

    @SerializedName(value = "entity_last_activity_txt")
    private String EntityLastActivityTxt;

    @SerializedName(value = "entity_last_name")
    private String EntityLastName;

    @SerializedName(value = "entity_location")
    private String EntityLocation;

    @SerializedName(value = "entity_name")
    private String EntityName;

    /**
     * The key string must match the JSON exactly as sent, or Gson leaves the field null.
     */
    @SerializedName(value = "entity_onliny_only")
    private Long EntityOnlinyOnly;

    @SerializedName(value = "entity_points")
    private Long EntityPoints;

    @SerializedName(value = "entity_profile_image")
    private String EntityProfileImage;

    @SerializedName(value = "entity_profile_name")
    private String EntityProfileName;

    @SerializedName(value = "entity_rank")
    private Long EntityRank;

    @SerializedName(value = "entity_role_id")
    private Long EntityRoleId;

    @SerializedName(value = "entity_sharing_upvotes")
    private Long EntitySharingUpvotes;

    @SerializedName(value = "entity_upvotes")
    private Long EntityUpvotes;

    @SerializedName(value = "entity_user_id")
    private Long EntityUserId;

    @SerializedName(value = "entity_website")
    private String EntityWebsite;

    @SerializedName(value = "id")
    private Long Id;

    @SerializedName(value = "is_new")
    private Long IsNew;

    @SerializedName(value = "permission")
    private Long Permission;

    @SerializedName(value = "relate")
    private Long Relate;

    @SerializedName(value = "status")
    private Long Status;

    @SerializedName(value = "visibility")
    private Long Visibility;

    // Thumbnail URL of the profile image, or "" when no image is set.
    public String getPathEntityProfileImage(boolean isUser) {
        // TextUtils.isEmpty covers both null and "", so a missing image gives "" instead of a URL
        // ending in "null".
        if (TextUtils.isEmpty(EntityProfileImage)) return "";
        // The file name is appended as is; with isUser true and "a.jpg" the result is baseUrl() +
        // "files/user/thumb/a.jpg", otherwise the business thumb folder.
        return isUser ? ApiClient.baseUrl() + "files/user/thumb/" + EntityProfileImage : ApiClient.baseUrl() + "files/business/thumb/" + EntityProfileImage;
    }

}
