package com.calsalia.viet.models;

import com.google.b.a.c_2;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.b.a.a.z;
import org.e.h;

/**
 * Every field is a boxed type or a String, so any of them may be null after deserialization when
 * the JSON key is absent.
 */
@h
@NoArgsConstructor
@Data
public class BusinessDetail {
    /**
     * Each c_2 value is the JSON key for its field; renaming a Java field leaves the wire name
     * unchanged, but editing the string changes which key fills it.
     */
    @c_2(a = "accept_question_mode")
    protected Long AcceptQuestionMode;
    @c_2(a = "active")
    protected Long Active;
    @c_2(a = "address")
    protected String Address;
    @c_2(a = "auto_approve_partner")
    protected Long AutoApprovePartner;
    @c_2(a = "category_id")
    protected Long CategoryId;
    @c_2(a = "center_id")
    protected Long CenterId;
    @c_2(a = "chat_available")
    protected Long ChatAvailable;
    @c_2(a = "chat_rate_id")
    protected Long ChatRateId;
    @c_2(a = "chat_type")
    protected Long ChatType;
    @c_2(a = "city")
    protected String City;
    @c_2(a = "community_id")
    protected Long CommunityId;
    @c_2(a = "community_name")
    protected String CommunityName;
    @c_2(a = "community_rank")
    protected Long CommunityRank;
    @c_2(a = "country_id")
    protected Long CountryId;
    @c_2(a = "coupon_permission")
    protected Long CouponPermission;
    @c_2(a = "created_txt")
    protected String CreatedTxt;
    @c_2(a = "description")
    protected String Description;
    @c_2(a = "distance")
    protected Double Distance;
    @c_2(a = "expert_partners")
    protected Long ExpertPartners;
    @c_2(a = "expertise_area_txt")
    protected String ExpertiseAreaTxt;
    @c_2(a = "first_name")
    protected String FirstName;
    @c_2(a = "followers")
    protected Long Followers;
    @c_2(a = "following")
    protected Long Following;
    @c_2(a = "id")
    protected Long Id;
    @c_2(a = "last_access_txt")
    protected String LastAccessTxt;
    @c_2(a = "last_name")
    protected String LastName;
    @c_2(a = "lat")
    protected Double Lat;
    @c_2(a = "lng")
    protected Double Lng;
    @c_2(a = "location")
    protected String Location;
    @c_2(a = "login_id")
    protected String LoginId;
    @c_2(a = "name")
    protected String Name;
    @c_2(a = "online_only")
    protected Boolean OnlineOnly;
    @c_2(a = "open_for_partner")
    protected Long OpenForPartner;
    @c_2(a = "partner_id")
    protected Long PartnerId;
    @c_2(a = "partner_with_viewer_banned")
    protected Long PartnerWithViewerBanned;
    @c_2(a = "partner_with_viewer_id")
    protected Long PartnerWithViewerId;
    @c_2(a = "partner_with_viewer_permission")
    protected Long PartnerWithViewerPermission;
    @c_2(a = "partner_with_viewer_relate")
    protected Long PartnerWithViewerRelate;
    @c_2(a = "partner_with_viewer_status")
    protected Long PartnerWithViewerStatus;
    @c_2(a = "partner_with_viewer_visibility")
    protected Long PartnerWithViewerVisibility;
    @c_2(a = "phone")
    protected String Phone;
    @c_2(a = "points")
    protected Long Points;
    @c_2(a = "profile_image")
    protected String ProfileImage;
    @c_2(a = "profile_name")
    protected String ProfileName;
    @c_2(a = "qa_activity")
    protected Long QaActivity;
    @c_2(a = "qa_directed")
    protected Long QaDirected;
    @c_2(a = "questions")
    protected Long Questions;
    @c_2(a = "questions_answered")
    protected Long QuestionsAnswered;
    @c_2(a = "rank")
    protected Long Rank;
    @c_2(a = "referal_incentive")
    protected String ReferalIncentive;
    @c_2(a = "role_id")
    protected Long RoleId;
    @c_2(a = "root_category_id")
    protected Long RootCategoryId;
    @c_2(a = "sharing_activity")
    protected Long SharingActivity;
    @c_2(a = "sharing_upvotes")
    protected Long SharingUpvotes;
    @c_2(a = "sharings")
    protected Long Sharings;
    @c_2(a = "short_location")
    protected String ShortLocation;
    @c_2(a = "staff_partners")
    protected Long StaffPartners;
    @c_2(a = "state_id")
    protected Long StateId;
    @c_2(a = "unique_code")
    protected String UniqueCode;
    @c_2(a = "upvotes")
    protected Long Upvotes;
    @c_2(a = "user_id")
    protected Long UserId;
    @c_2(a = "user_profile_image")
    protected String UserProfileImage;
    @c_2(a = "user_profile_name")
    protected String UserProfileName;
    @c_2(a = "user_referral_incentive")
    protected String UserReferralIncentive;
    @c_2(a = "was_claimed")
    protected Long WasClaimed;
    @c_2(a = "website")
    protected String Website;
    @c_2(a = "your_center_id")
    protected Long YourCenterId;
    @c_2(a = "your_center_type")
    protected Long YourCenterType;
    @c_2(a = "zipcode")
    protected String Zipcode;

    /**
     * Written out by hand even though Lombok's Data would generate the same getter; Lombok skips
     * any method that already exists.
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
     * Builds the image address from the stored file name rather than returning ProfileImage
     * itself.
     */
    public String getProfileImageUrl() {
        // When z.a is true for ProfileImage, callers get an empty string, never a half-built URL
        // ending in the folder path.
        if (z.a((CharSequence)this.ProfileImage)) {
            return "";
        }

        // Example: a ProfileImage of "abc.jpg" yields the medium folder path followed by
        // "abc.jpg", with no separator added, so the stored name must not start with a slash.
        return "https://shop.example/files/business/medium/" + this.ProfileImage;
    }

    /**
     * Overwrites every field of this object with the matching field of businessDetail, including
     * nulls, so a sparse source clears values here. A null argument throws NullPointerException on
     * the first read.
     */
    public void setBusinessDetail(BusinessDetail businessDetail) {
        // Values are copied by reference; Long, Double, Boolean and String are immutable, so later
        // changes to the source object do not show up here.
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
        // These three go through getters that Lombok generates, which return the field unchanged,
        // so the result equals direct field access.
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
        // A field added to the class must be added here as well, or this method silently leaves it
        // at its old value.
        this.Zipcode = businessDetail.Zipcode;
    }
}
