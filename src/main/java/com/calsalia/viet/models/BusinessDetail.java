/*
 * Holds one business profile as a set of nullable fields, filled by Gson from the snake_case JSON
 * keys named in each @SerializedName and carried across Android Parcels by
 * BusinessDetail$$Parcelable. That wrapper reads and assigns the protected fields directly, using
 * the empty constructor from @NoArgsConstructor, while @Data supplies the getters and setters that
 * are not written by hand. getProfileImageUrl turns the stored image name into a full address
 * under ApiClient.baseUrl(). setBusinessDetail overwrites this instance with another instance's
 * values, so code that already holds this object sees the new data.
 */
package com.calsalia.viet.models;

import com.calsalia.viet.api.client.ApiClient;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.lang3.StringUtils;
import org.parceler.Parcel;

/**
 * The Parcelable wrapper in this package reads and assigns these fields by name and in a fixed
 * sequence, so adding, renaming or retyping a field means changing both its read and its write
 * there, at matching positions.
 */
@Parcel
@NoArgsConstructor
@Data
public class BusinessDetail {
    /**
     * Gson matches each JSON key to the name in the annotation, not to the Java field name, so the
     * annotation string must match the key exactly for the field to be filled.
     */
    @SerializedName("accept_question_mode")
    protected Long AcceptQuestionMode;
    @SerializedName("active")
    protected Long Active;
    @SerializedName("address")
    protected String Address;
    @SerializedName("auto_approve_partner")
    protected Long AutoApprovePartner;
    @SerializedName("category_id")
    protected Long CategoryId;
    @SerializedName("center_id")
    protected Long CenterId;
    @SerializedName("chat_available")
    protected Long ChatAvailable;
    @SerializedName("chat_rate_id")
    protected Long ChatRateId;
    @SerializedName("chat_type")
    protected Long ChatType;
    @SerializedName("city")
    protected String City;
    @SerializedName("community_id")
    protected Long CommunityId;
    @SerializedName("community_name")
    protected String CommunityName;
    @SerializedName("community_rank")
    protected Long CommunityRank;
    @SerializedName("country_id")
    protected Long CountryId;
    @SerializedName("coupon_permission")
    protected Long CouponPermission;
    @SerializedName("created_txt")
    protected String CreatedTxt;
    @SerializedName("description")
    protected String Description;
    /**
     * Boxed types such as Double stay null when the key is missing from the JSON, instead of
     * defaulting to 0.0, and the wrapper keeps that null through a parcel.
     */
    @SerializedName("distance")
    protected Double Distance;
    @SerializedName("expert_partners")
    protected Long ExpertPartners;
    @SerializedName("expertise_area_txt")
    protected String ExpertiseAreaTxt;
    @SerializedName("first_name")
    protected String FirstName;
    @SerializedName("followers")
    protected Long Followers;
    @SerializedName("following")
    protected Long Following;
    @SerializedName("id")
    protected Long Id;
    @SerializedName("last_access_txt")
    protected String LastAccessTxt;
    @SerializedName("last_name")
    protected String LastName;
    /**
     * Lat and Lng are both nullable, so code using them has to handle either one being absent
     * independently.
     */
    @SerializedName("lat")
    protected Double Lat;
    @SerializedName("lng")
    protected Double Lng;
    @SerializedName("location")
    protected String Location;
    @SerializedName("login_id")
    protected String LoginId;
    @SerializedName("name")
    protected String Name;
    /**
     * A three-state value, null, true or false; the wrapper writes a presence flag so that null
     * survives a round trip through a parcel.
     */
    @SerializedName("online_only")
    protected Boolean OnlineOnly;
    @SerializedName("open_for_partner")
    protected Long OpenForPartner;
    @SerializedName("partner_id")
    protected Long PartnerId;
    @SerializedName("partner_with_viewer_banned")
    protected Long PartnerWithViewerBanned;
    @SerializedName("partner_with_viewer_id")
    protected Long PartnerWithViewerId;
    @SerializedName("partner_with_viewer_permission")
    protected Long PartnerWithViewerPermission;
    @SerializedName("partner_with_viewer_relate")
    protected Long PartnerWithViewerRelate;
    @SerializedName("partner_with_viewer_status")
    protected Long PartnerWithViewerStatus;
    @SerializedName("partner_with_viewer_visibility")
    protected Long PartnerWithViewerVisibility;
    @SerializedName("phone")
    protected String Phone;
    @SerializedName("points")
    protected Long Points;
    @SerializedName("profile_image")
    protected String ProfileImage;
    @SerializedName("profile_name")
    protected String ProfileName;
    @SerializedName("qa_activity")
    protected Long QaActivity;
    @SerializedName("qa_directed")
    protected Long QaDirected;
    @SerializedName("questions")
    protected Long Questions;
    @SerializedName("questions_answered")
    protected Long QuestionsAnswered;
    @SerializedName("rank")
    protected Long Rank;
    /**
     * Gson fills this field only when the JSON key is exactly the annotation string as spelled, so
     * the string must change only if the JSON key changes too.
     */
    @SerializedName("referal_incentive")
    protected String ReferalIncentive;
    @SerializedName("role_id")
    protected Long RoleId;
    @SerializedName("root_category_id")
    protected Long RootCategoryId;
    @SerializedName("sharing_activity")
    protected Long SharingActivity;
    @SerializedName("sharing_upvotes")
    protected Long SharingUpvotes;
    @SerializedName("sharings")
    protected Long Sharings;
    @SerializedName("short_location")
    protected String ShortLocation;
    @SerializedName("staff_partners")
    protected Long StaffPartners;
    @SerializedName("state_id")
    protected Long StateId;
    @SerializedName("unique_code")
    protected String UniqueCode;
    @SerializedName("upvotes")
    protected Long Upvotes;
    @SerializedName("user_id")
    protected Long UserId;
    @SerializedName("user_profile_image")
    protected String UserProfileImage;
    @SerializedName("user_profile_name")
    protected String UserProfileName;
    @SerializedName("user_referral_incentive")
    protected String UserReferralIncentive;
    @SerializedName("was_claimed")
    protected Long WasClaimed;
    @SerializedName("website")
    protected String Website;
    @SerializedName("your_center_id")
    protected Long YourCenterId;
    @SerializedName("your_center_type")
    protected Long YourCenterType;
    @SerializedName("zipcode")
    protected String Zipcode;

    /**
     * Returns the field as it is, null included, which is the same result a Lombok getter would
     * give.
     */
    public String getName() {
        return Name;
    }

    public Long getQaActivity() {
        return QaActivity;
    }

    public Long getCommunityId() {
        return CommunityId;
    }

    public Long getId() {
        return Id;
    }

    public Long getFollowers() {
        return Followers;
    }

    public Long getFollowing() {
        return Following;
    }

    public Long getSharings() {
        return Sharings;
    }

    public String getZipcode() {
        return Zipcode;
    }

    public Long getYourCenterId() {
        return YourCenterId;
    }

    public Long getCategoryId() {
        return CategoryId;
    }

    public Long getChatAvailable() {
        return ChatAvailable;
    }


    public String getProfileName() {
        return ProfileName;
    }


    public String getShortLocation() {
        return ShortLocation;
    }

    /**
     * Builds the address by plain concatenation without inserting any separator, so
     * ApiClient.baseUrl() decides whether a slash comes before "files". For example, ProfileImage
     * "logo.png" gives baseUrl() + "files/business/medium/logo.png". StringUtils.isEmpty is true
     * only for null and "", so a value of " " still produces an address.
     */
    public String getProfileImageUrl() {
        // When StringUtils.isEmpty is true for ProfileImage, callers get an empty string, never a half-built URL
        // ending in the folder path.
        if (StringUtils.isEmpty(this.ProfileImage)) {
            return "";
        }

        return ApiClient.baseUrl() + "files/business/medium/" + this.ProfileImage;
    }

    /**
     * Copies each declared field from businessDetail into this instance, in declaration order and
     * including nulls, so a null in the source clears the matching value here. The values are
     * shared references, not clones. Because Long, Double, Boolean and String are immutable, a
     * later reassignment of the source's fields does not reach this object. A null argument throws
     * NullPointerException on the first field access.
     */
    public void setBusinessDetail(BusinessDetail businessDetail) {
        this.AcceptQuestionMode = businessDetail.AcceptQuestionMode;
        this.Active = businessDetail.Active;
        this.Address = businessDetail.Address;
        this.AutoApprovePartner = businessDetail.AutoApprovePartner;
        this.CategoryId = businessDetail.CategoryId;
        this.CenterId = businessDetail.CenterId;
        this.ChatAvailable = businessDetail.ChatAvailable;
        this.ChatRateId = businessDetail.ChatRateId;
        this.ChatType = businessDetail.ChatType;
        this.City = businessDetail.City;
        this.CommunityId = businessDetail.CommunityId;
        this.CommunityName = businessDetail.CommunityName;
        this.CommunityRank = businessDetail.CommunityRank;
        this.CountryId = businessDetail.CountryId;
        this.CouponPermission = businessDetail.CouponPermission;
        this.CreatedTxt = businessDetail.CreatedTxt;
        this.Description = businessDetail.Description;
        this.Distance = businessDetail.Distance;
        this.ExpertPartners = businessDetail.ExpertPartners;
        this.ExpertiseAreaTxt = businessDetail.ExpertiseAreaTxt;
        this.FirstName = businessDetail.FirstName;
        this.Followers = businessDetail.Followers;
        this.Following = businessDetail.Following;
        this.Id = businessDetail.Id;
        this.LastAccessTxt = businessDetail.LastAccessTxt;
        this.LastName = businessDetail.LastName;
        this.Lat = businessDetail.Lat;
        this.Lng = businessDetail.Lng;
        this.Location = businessDetail.Location;
        this.LoginId = businessDetail.LoginId;
        this.Name = businessDetail.Name;
        this.OnlineOnly = businessDetail.OnlineOnly;
        this.OpenForPartner = businessDetail.OpenForPartner;
        this.PartnerId = businessDetail.PartnerId;
        // These three values go through the getters that @Data generates. Those getters return the
        // field unchanged, so the result is the same as a direct field read like the other lines.
        this.PartnerWithViewerBanned = businessDetail.getPartnerWithViewerBanned();
        this.PartnerWithViewerId = businessDetail.PartnerWithViewerId;
        this.PartnerWithViewerPermission = businessDetail.getPartnerWithViewerPermission();
        this.PartnerWithViewerRelate = businessDetail.PartnerWithViewerRelate;
        this.PartnerWithViewerStatus = businessDetail.getPartnerWithViewerStatus();
        this.PartnerWithViewerVisibility = businessDetail.PartnerWithViewerVisibility;
        this.Phone = businessDetail.Phone;
        this.Points = businessDetail.Points;
        this.ProfileImage = businessDetail.ProfileImage;
        this.ProfileName = businessDetail.ProfileName;
        this.QaActivity = businessDetail.QaActivity;
        this.QaDirected = businessDetail.QaDirected;
        this.Questions = businessDetail.Questions;
        this.QuestionsAnswered = businessDetail.QuestionsAnswered;
        this.Rank = businessDetail.Rank;
        this.ReferalIncentive = businessDetail.ReferalIncentive;
        this.RoleId = businessDetail.RoleId;
        this.RootCategoryId = businessDetail.RootCategoryId;
        this.SharingActivity = businessDetail.SharingActivity;
        this.SharingUpvotes = businessDetail.SharingUpvotes;
        this.Sharings = businessDetail.Sharings;
        this.ShortLocation = businessDetail.ShortLocation;
        this.StaffPartners = businessDetail.StaffPartners;
        this.StateId = businessDetail.StateId;
        this.UniqueCode = businessDetail.UniqueCode;
        this.Upvotes = businessDetail.Upvotes;
        this.UserId = businessDetail.UserId;
        this.UserProfileImage = businessDetail.UserProfileImage;
        this.UserProfileName = businessDetail.UserProfileName;
        this.UserReferralIncentive = businessDetail.UserReferralIncentive;
        this.WasClaimed = businessDetail.WasClaimed;
        this.Website = businessDetail.Website;
        this.YourCenterId = businessDetail.YourCenterId;
        this.YourCenterType = businessDetail.YourCenterType;
        this.Zipcode = businessDetail.Zipcode;
    }
}
