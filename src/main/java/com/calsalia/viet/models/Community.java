/*
 * Holds one community entry as Gson decodes it from an API response, with Lombok's @Data supplying
 * accessors, equals, hashCode and toString. Most fields map directly to JSON keys through
 * @SerializedName. The "meta" key arrives as raw text, and getMeta turns it into a CustomMeta
 * through a CachedJsonObject that reads metaJson on demand. getProfileImageThumbUrl builds a
 * thumbnail address from the ApiClient base URL and the stored image name.
 */
package com.calsalia.viet.models;

import com.calsalia.viet.api.client.ApiClient;
import com.google.gson.annotations.SerializedName;
import com.calsalia.viet.api.response.CustomMeta;
import com.calsalia.viet.util.CachedJsonObject;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

/**
 * Lombok also generates getMetaJson and a getter for metaGson; the hand-written getMeta is the one
 * that yields the parsed object.
 */
@Data
public class Community {

    @SerializedName("banned")
    private int banned;
    @SerializedName("entity_city")
    private String entityCity;
    @SerializedName("entity_description")
    private String entityDescription;
    @SerializedName("entity_unique_code")
    private String entityUniqueCode;
    @SerializedName("permission")
    private int permission;
    @SerializedName("entity_onliny_only")
    private int entityOnlinyOnly;
    @SerializedName("entity_points")
    private int entityPoints;
    @SerializedName("block_status")
    private int blockStatus;
    @SerializedName("entity_chat_available")
    private int entityChatAvailable;
    @SerializedName("entity_rank")
    private int entityRank;
    @SerializedName("entity_last_activity_txt")
    private String entityLastActivityTxt;
    @SerializedName("entity_website")
    private String entityWebsite;
    @SerializedName("entity_community_name")
    private String entityCommunityName;
    @SerializedName("is_new")
    private int isNew;
    @SerializedName("entity_profile_name")
    private String entityProfileName;
    @SerializedName("entity_expertise")
    private String entityExpertise;
    @SerializedName("entity_location")
    private String entityLocation;
    @SerializedName("entity_last_access_txt")
    private String entityLastAccessTxt;
    @SerializedName("entity_user_id")
    private int entityUserId;
    @SerializedName("entity_community_rank")
    private int entityCommunityRank;

    @SerializedName("entity_name")
    private String entityName;
    @SerializedName("entity_chat_type")
    private int entityChatType;
    @SerializedName("id")
    private int id;

    /**
     * Kept as raw JSON text rather than a nested object; metaGson's getJsonString returns this
     * field's current value.
     */
    @SerializedName("meta")
    private String metaJson;

    @SerializedName("primary_business_relate")
    private int relate;

    @SerializedName("entity_address")
    private String entityAddress;
    @SerializedName("entity_id")
    private int entityId;
    @SerializedName("entity_sharing_upvotes")
    private int entitySharingUpvotes;
    @SerializedName("entity_first_name")
    private String entityFirstName;
    @SerializedName("entity_already_claimed")
    private int entityAlreadyClaimed;
    @SerializedName("status")
    private int status;
    @SerializedName("entity_profile_image")
    private String entityProfileImage;
    @SerializedName("entity_last_name")
    private String entityLastName;
    @SerializedName("visibility")
    private int visibility;
    @SerializedName("entity_upvotes")
    private int entityUpvotes;
    @SerializedName("distance")
    private int distance;
    @SerializedName("entity_role_id")
    private int entityRoleId;
    @SerializedName("entity_community_id")
    private int entityCommunityId;

    /**
     * Transient, so Gson skips it and Lombok leaves it out of equals and hashCode; the anonymous
     * subclass supplies metaJson as the source for the CustomMeta conversion.
     */
    private transient final CachedJsonObject<CustomMeta> metaGson = new CachedJsonObject<CustomMeta>(CustomMeta.class) {
        @Override
        protected String getJsonString() {
            return metaJson;
        }
    };

    public CustomMeta getMeta() {
        return metaGson.getObjectData();
    }

    /**
     * Returns an empty string when the image name is null or empty; otherwise, for an image named
     * "a.png", the result is ApiClient.baseUrl() followed by "files/business/thumb/a.png".
     */
    public String getProfileImageThumbUrl() {
        return StringUtils.isEmpty(entityProfileImage)
                ? ""
                : ApiClient.baseUrl() + "files/business/thumb/" + entityProfileImage;
    }
}
