/*
 * Holds one profile's data, with fields mapped to JSON keys through Gson's @SerializedName and
 * carried across Android parcels by Profile$$Parcelable, which reads and assigns the fields
 * directly. Every value except stateId is an object type, so a value that was never supplied stays
 * null. setProfile overwrites this instance in place from another one, sharing or refilling the
 * business list instead of replacing it. equals and hashCode read the same fields in the same
 * order through the getters, so equal profiles hash alike. getThumbProfileImage builds a thumbnail
 * address from ApiClient.baseUrl() and the stored image name.
 */
package com.calsalia.viet.models;

import android.text.TextUtils;

import com.calsalia.viet.api.client.ApiClient;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Profile {


    /**
     * Gson fills each field from the JSON key named in its annotation. A key missing from the JSON
     * leaves the field at its default, which is null for every boxed field here. Renaming the Java
     * field keeps JSON working as long as the annotation keeps the key, but Profile$$Parcelable
     * and the accessors use the field name too.
     */
    @SerializedName("accept_question_mode")
    protected Long acceptQuestionMode;
    @SerializedName("active")
    protected Long active;
    @SerializedName("address")
    protected String address;
    @SerializedName("auto_approve_partner")
    protected Long autoApprovePartner;
    /**
     * categoryId is the last value written to and read from a Parcel by Profile$$Parcelable.
     */
    @SerializedName("category_id")
    protected Long categoryId;
    @SerializedName("center_id")
    protected Long centerId;
    @SerializedName("chat_available")
    protected Long chatAvailable;
    @SerializedName("chat_rate_id")
    protected Long chatRateId;
    @SerializedName("chat_type")
    protected Long chatType;
    @SerializedName("city")
    protected String city;
    @SerializedName("community_id")
    protected Long communityId;
    @SerializedName("community_name")
    protected String communityName;
    @SerializedName("community_rank")
    protected Long communityRank;
    @SerializedName("country_id")
    protected Long countryId;
    @SerializedName("coupon_permission")
    protected Long couponPermission;
    @SerializedName("created_txt")
    protected String createdTxt;
    @SerializedName("description")
    protected String description;
    /**
     * businessDescription is kept apart from description; setProfile, equals, hashCode and
     * toString each handle the two independently.
     */
    @SerializedName("business_description")
    protected String businessDescription;
    @SerializedName("distance")
    protected Long distance;
    @SerializedName("expert_partners")
    protected Long expertPartners;
    @SerializedName("expertise_area_txt")
    protected String expertiseAreaTxt;
    @SerializedName("first_name")
    protected String firstName;
    @SerializedName("followers")
    protected Long followers;
    @SerializedName("following")
    protected Long following;
    /**
     * id is boxed, so two profiles that both lack an id compare equal on this field.
     */
    @SerializedName("id")
    protected Long id;
    @SerializedName("last_access_txt")
    protected String lastAccessTxt;
    @SerializedName("last_name")
    protected String lastName;
    /**
     * lat and lng are Double and go through writeDouble and readDouble in parcels. equals uses
     * Double.equals, under which NaN equals NaN while 0.0 and -0.0 differ.
     */
    @SerializedName("lat")
    protected Double lat;
    @SerializedName("lng")
    protected Double lng;
    @SerializedName("location")
    protected String location;
    @SerializedName("login_id")
    protected String loginId;
    @SerializedName("name")
    protected String name;
    /**
     * A tri-state Boolean: null, true and false each survive a parcel round trip, written as a
     * marker and then 1 or 0.
     */
    @SerializedName("online_only")
    protected Boolean onlineOnly;
    @SerializedName("open_for_partner")
    protected Long openForPartner;
    @SerializedName("partner_id")
    protected Long partnerId;
    /**
     * partnerWithViewerId is the first value after the key in the parcel layout of
     * Profile$$Parcelable.
     */
    @SerializedName("partner_with_viewer_id")
    protected Long partnerWithViewerId;
    @SerializedName("phone")
    protected String phone;
    @SerializedName("points")
    protected Long points;
    /**
     * Holds the image name that getThumbProfileImage appends to the thumbnail path; an empty or
     * null value makes that method return an empty string.
     */
    @SerializedName("profile_image")
    protected String profileImage;
    @SerializedName("profile_name")
    protected String profileName;
    @SerializedName("qa_activity")
    protected Long qaActivity;
    @SerializedName("qa_directed")
    protected Long qaDirected;
    @SerializedName("questions")
    protected Long questions;
    @SerializedName("questions_answered")
    protected Long questionsAnswered;
    @SerializedName("rank")
    protected Long rank;
    @SerializedName("referal_incentive")
    protected String referalIncentive;
    /**
     * Same tri-state Boolean handling as onlineOnly, in both JSON and parcels.
     */
    @SerializedName("require_code_to_create_network")
    protected Boolean requireCodeToCreateNetwork;
    @SerializedName("role_id")
    protected Long roleId;
    @SerializedName("sharing_activity")
    protected Long sharingActivity;
    @SerializedName("sharing_upvotes")
    protected Long sharingUpvotes;
    @SerializedName("sharings")
    protected Long sharings;
    @SerializedName("short_location")
    protected String shortLocation;
    @SerializedName("staff_partners")
    protected Long staffPartners;
    /**
     * stateId is the only primitive field. JSON without state_id leaves it at 0, it is never null,
     * and equals and hashCode use it directly rather than through an object.
     */
    @SerializedName("state_id")
    protected int stateId;
    @SerializedName("unique_code")
    protected String uniqueCode;
    @SerializedName("upvotes")
    protected Long upvotes;
    @SerializedName("user_id")
    protected Long userId;
    @SerializedName("website")
    protected String website;
    /**
     * List of Business entries that may be null, empty or filled; each of the three states
     * survives a parcel round trip distinctly. setProfile may share or refill this very list
     * object rather than replace it.
     */
    @SerializedName("worked_businesses")
    protected List<Business> WorkedBusinesses;
    @SerializedName("your_center_id")
    protected Long yourCenterId;
    @SerializedName("your_center_type")
    protected Long yourCenterType;
    @SerializedName("zipcode")
    protected String zipcode;
    /**
     * businessId and businessActive are Integer, unlike the Long counters and ids, so parcels
     * carry them with writeInt and readInt.
     */
    @SerializedName("business_id")
    protected Integer businessId;
    @SerializedName("business_active")
    protected Integer businessActive;
    @SerializedName("business_name")
    protected String businessName;

    /**
     * Profile$$Parcelable.read creates instances through this public no-argument constructor
     * before filling their fields, so removing it or giving it parameters breaks parcel reading.
     */
    public Profile() {
    }

    /**
     * The accessors below read and assign fields directly, with no validation, copying or default
     * values. A boxed getter can return null, so callers unboxing to long, int, double or boolean
     * must check it first.
     */
    public Long getAcceptQuestionMode() {
        return acceptQuestionMode;
    }

    public void setAcceptQuestionMode(Long acceptQuestionMode) {
        this.acceptQuestionMode = acceptQuestionMode;
    }

    public Long getActive() {
        return active;
    }

    public void setActive(Long active) {
        this.active = active;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Long getAutoApprovePartner() {
        return autoApprovePartner;
    }

    public void setAutoApprovePartner(Long autoApprovePartner) {
        this.autoApprovePartner = autoApprovePartner;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getCenterId() {
        return centerId;
    }

    public void setCenterId(Long centerId) {
        this.centerId = centerId;
    }

    public Long getChatAvailable() {
        return chatAvailable;
    }

    public void setChatAvailable(Long chatAvailable) {
        this.chatAvailable = chatAvailable;
    }

    public Long getChatRateId() {
        return chatRateId;
    }

    public void setChatRateId(Long chatRateId) {
        this.chatRateId = chatRateId;
    }

    public Long getChatType() {
        return chatType;
    }

    public void setChatType(Long chatType) {
        this.chatType = chatType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Long getCommunityId() {
        return communityId;
    }

    public void setCommunityId(Long communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public Long getCommunityRank() {
        return communityRank;
    }

    public void setCommunityRank(Long communityRank) {
        this.communityRank = communityRank;
    }

    public Long getCountryId() {
        return countryId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public Long getCouponPermission() {
        return couponPermission;
    }

    public void setCouponPermission(Long couponPermission) {
        this.couponPermission = couponPermission;
    }

    public String getCreatedTxt() {
        return createdTxt;
    }

    public void setCreatedTxt(String createdTxt) {
        this.createdTxt = createdTxt;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBusinessDescription() {
        return businessDescription;
    }

    public void setBusinessDescription(String businessDescription) {
        this.businessDescription = businessDescription;
    }

    public Long getDistance() {
        return distance;
    }

    public void setDistance(Long distance) {
        this.distance = distance;
    }

    public Long getExpertPartners() {
        return expertPartners;
    }

    public void setExpertPartners(Long expertPartners) {
        this.expertPartners = expertPartners;
    }

    public String getExpertiseAreaTxt() {
        return expertiseAreaTxt;
    }

    public void setExpertiseAreaTxt(String expertiseAreaTxt) {
        this.expertiseAreaTxt = expertiseAreaTxt;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public Long getFollowers() {
        return followers;
    }

    public void setFollowers(Long followers) {
        this.followers = followers;
    }

    public Long getFollowing() {
        return following;
    }

    public void setFollowing(Long following) {
        this.following = following;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLastAccessTxt() {
        return lastAccessTxt;
    }

    public void setLastAccessTxt(String lastAccessTxt) {
        this.lastAccessTxt = lastAccessTxt;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Returns the stored Double, possibly null; arithmetic on it without a check throws
     * NullPointerException on unboxing.
     */
    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the Boolean as stored, possibly null; using it directly as an if condition throws
     * NullPointerException when no value was set.
     */
    public Boolean getOnlineOnly() {
        return onlineOnly;
    }

    public void setOnlineOnly(Boolean onlineOnly) {
        this.onlineOnly = onlineOnly;
    }

    public Long getOpenForPartner() {
        return openForPartner;
    }

    public void setOpenForPartner(Long openForPartner) {
        this.openForPartner = openForPartner;
    }

    public Long getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(Long partnerId) {
        this.partnerId = partnerId;
    }

    public Long getPartnerWithViewerId() {
        return partnerWithViewerId;
    }

    public void setPartnerWithViewerId(Long partnerWithViewerId) {
        this.partnerWithViewerId = partnerWithViewerId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Long getPoints() {
        return points;
    }

    public void setPoints(Long points) {
        this.points = points;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public Long getQaActivity() {
        return qaActivity;
    }

    public void setQaActivity(Long qaActivity) {
        this.qaActivity = qaActivity;
    }

    public Long getQaDirected() {
        return qaDirected;
    }

    public void setQaDirected(Long qaDirected) {
        this.qaDirected = qaDirected;
    }

    public Long getQuestions() {
        return questions;
    }

    public void setQuestions(Long questions) {
        this.questions = questions;
    }

    public Long getQuestionsAnswered() {
        return questionsAnswered;
    }

    public void setQuestionsAnswered(Long questionsAnswered) {
        this.questionsAnswered = questionsAnswered;
    }

    public Long getRank() {
        return rank;
    }

    public void setRank(Long rank) {
        this.rank = rank;
    }

    public String getReferalIncentive() {
        return referalIncentive;
    }

    public void setReferalIncentive(String referalIncentive) {
        this.referalIncentive = referalIncentive;
    }

    public Boolean getRequireCodeToCreateNetwork() {
        return requireCodeToCreateNetwork;
    }

    public void setRequireCodeToCreateNetwork(Boolean requireCodeToCreateNetwork) {
        this.requireCodeToCreateNetwork = requireCodeToCreateNetwork;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public Long getSharingActivity() {
        return sharingActivity;
    }

    public void setSharingActivity(Long sharingActivity) {
        this.sharingActivity = sharingActivity;
    }

    public Long getSharingUpvotes() {
        return sharingUpvotes;
    }

    public void setSharingUpvotes(Long sharingUpvotes) {
        this.sharingUpvotes = sharingUpvotes;
    }

    public Long getSharings() {
        return sharings;
    }

    public void setSharings(Long sharings) {
        this.sharings = sharings;
    }

    public String getShortLocation() {
        return shortLocation;
    }

    public void setShortLocation(String shortLocation) {
        this.shortLocation = shortLocation;
    }

    public Long getStaffPartners() {
        return staffPartners;
    }

    public void setStaffPartners(Long staffPartners) {
        this.staffPartners = staffPartners;
    }

    /**
     * Returns the primitive, so an unset state reads as 0 and cannot be told apart from a real 0.
     */
    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public Long getUpvotes() {
        return upvotes;
    }

    public void setUpvotes(Long upvotes) {
        this.upvotes = upvotes;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made through it show up in this profile,
     * and in any profile that shares the same list after setProfile.
     */
    public List<Business> getWorkedBusinesses() {
        return WorkedBusinesses;
    }

    /**
     * Stores the caller's list by reference. The field's capitalised name differs from the
     * parameter's, which is why no this. qualifier is needed.
     */
    public void setWorkedBusinesses(List<Business> workedBusinesses) {
        WorkedBusinesses = workedBusinesses;
    }

    public Long getYourCenterId() {
        return yourCenterId;
    }

    public void setYourCenterId(Long yourCenterId) {
        this.yourCenterId = yourCenterId;
    }

    public Long getYourCenterType() {
        return yourCenterType;
    }

    public void setYourCenterType(Long yourCenterType) {
        this.yourCenterType = yourCenterType;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    /**
     * Returns the Integer as stored; note it is not a Long like userId or id, so comparing it with
     * those through equals always gives false.
     */
    public Integer getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Integer businessId) {
        this.businessId = businessId;
    }

    public Integer getBusinessActive() {
        return businessActive;
    }

    public void setBusinessActive(Integer businessActive) {
        this.businessActive = businessActive;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    /**
     * Copies every field of the given profile into this one, so code holding a reference to this
     * instance sees the new values without swapping objects. Strings and boxed values are assigned
     * by reference, which is harmless since those types are immutable. The business list gets its
     * own handling below. A null argument throws NullPointerException at the first field read.
     */
    public void setProfile(Profile profile) {
        this.acceptQuestionMode = profile.acceptQuestionMode;
        this.active = profile.active;
        this.address = profile.address;
        this.autoApprovePartner = profile.autoApprovePartner;
        this.categoryId = profile.categoryId;
        this.centerId = profile.centerId;
        this.chatAvailable = profile.chatAvailable;
        this.chatRateId = profile.chatRateId;
        this.chatType = profile.chatType;
        this.city = profile.city;
        this.communityId = profile.communityId;
        this.communityName = profile.communityName;
        this.communityRank = profile.communityRank;
        this.countryId = profile.countryId;
        this.couponPermission = profile.couponPermission;
        this.createdTxt = profile.createdTxt;
        this.description = profile.description;
        this.businessDescription = profile.businessDescription;
        this.distance = profile.distance;
        this.expertPartners = profile.expertPartners;
        this.expertiseAreaTxt = profile.expertiseAreaTxt;
        this.firstName = profile.firstName;
        this.followers = profile.followers;
        this.following = profile.following;
        this.id = profile.id;
        this.lastAccessTxt = profile.lastAccessTxt;
        this.lastName = profile.lastName;
        this.lat = profile.lat;
        this.lng = profile.lng;
        this.location = profile.location;
        this.loginId = profile.loginId;
        this.name = profile.name;
        this.onlineOnly = profile.onlineOnly;
        this.openForPartner = profile.openForPartner;
        this.partnerId = profile.partnerId;
        this.partnerWithViewerId = profile.partnerWithViewerId;
        this.phone = profile.phone;
        this.points = profile.points;
        this.profileImage = profile.profileImage;
        this.profileName = profile.profileName;
        this.qaActivity = profile.qaActivity;
        this.qaDirected = profile.qaDirected;
        this.questions = profile.questions;
        this.questionsAnswered = profile.questionsAnswered;
        this.rank = profile.rank;
        this.referalIncentive = profile.referalIncentive;
        this.requireCodeToCreateNetwork = profile.requireCodeToCreateNetwork;
        this.roleId = profile.roleId;
        this.sharingActivity = profile.sharingActivity;
        this.sharingUpvotes = profile.sharingUpvotes;
        this.sharings = profile.sharings;
        this.shortLocation = profile.shortLocation;
        this.staffPartners = profile.staffPartners;
        this.stateId = profile.stateId;
        this.uniqueCode = profile.uniqueCode;
        this.upvotes = profile.upvotes;
        this.userId = profile.userId;
        this.website = profile.website;
        // With no list of its own, this profile adopts the source's list object, and from then on
        // both profiles hold one shared list that a later refill through either one changes for
        // both. When both already point to the same list, neither branch runs, which avoids
        // clearing the very list that would be copied from.
        if (this.WorkedBusinesses == null) {
            this.WorkedBusinesses = profile.getWorkedBusinesses();
        } else if (this.WorkedBusinesses != profile.WorkedBusinesses) {
            // When this profile already has a list, that same list object is emptied and refilled,
            // so anyone holding it sees the new contents. A null source list leaves it empty.
            this.WorkedBusinesses.clear();
            // A non-null source's elements are appended in their order. If this list does not
            // support clear or addAll, those calls throw, as the List contract allows.
            if (profile.WorkedBusinesses != null) {
                this.WorkedBusinesses.addAll(profile.WorkedBusinesses);
            }
        }

        // The remaining fields are copied after the list; none of these assignments depends on
        // another, so their order has no effect.
        this.yourCenterId = profile.yourCenterId;
        this.yourCenterType = profile.yourCenterType;
        this.zipcode = profile.zipcode;
        this.businessId = profile.businessId;
        this.businessName = profile.businessName;
        this.businessActive = profile.businessActive;
    }

    /**
     * Field-by-field equality over the getters, returning false at the first difference. Two nulls
     * count as equal, and a null against a value does not. Because the getters are used, a
     * subclass that overrides one changes what is compared.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Profile)) return false;
        final Profile other = (Profile) o;
        // canEqual is asked of the other object. A subclass that narrows canEqual to its own type
        // therefore makes a plain Profile and that subclass unequal from both sides, which keeps
        // equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        // Each block follows one pattern: if this side is null, the pair matches only when the
        // other is null too; otherwise the value's own equals decides. Long values compare by
        // value, not identity, so two separate Long objects holding 5 are equal.
        final Object this$acceptQuestionMode = this.getAcceptQuestionMode();
        final Object other$acceptQuestionMode = other.getAcceptQuestionMode();
        if (this$acceptQuestionMode == null ? other$acceptQuestionMode != null : !this$acceptQuestionMode.equals(other$acceptQuestionMode))
            return false;
        final Object this$active = this.getActive();
        final Object other$active = other.getActive();
        if (this$active == null ? other$active != null : !this$active.equals(other$active))
            return false;
        final Object this$address = this.getAddress();
        final Object other$address = other.getAddress();
        if (this$address == null ? other$address != null : !this$address.equals(other$address))
            return false;
        final Object this$autoApprovePartner = this.getAutoApprovePartner();
        final Object other$autoApprovePartner = other.getAutoApprovePartner();
        if (this$autoApprovePartner == null ? other$autoApprovePartner != null : !this$autoApprovePartner.equals(other$autoApprovePartner))
            return false;
        final Object this$categoryId = this.getCategoryId();
        final Object other$categoryId = other.getCategoryId();
        if (this$categoryId == null ? other$categoryId != null : !this$categoryId.equals(other$categoryId))
            return false;
        final Object this$centerId = this.getCenterId();
        final Object other$centerId = other.getCenterId();
        if (this$centerId == null ? other$centerId != null : !this$centerId.equals(other$centerId))
            return false;
        final Object this$chatAvailable = this.getChatAvailable();
        final Object other$chatAvailable = other.getChatAvailable();
        if (this$chatAvailable == null ? other$chatAvailable != null : !this$chatAvailable.equals(other$chatAvailable))
            return false;
        final Object this$chatRateId = this.getChatRateId();
        final Object other$chatRateId = other.getChatRateId();
        if (this$chatRateId == null ? other$chatRateId != null : !this$chatRateId.equals(other$chatRateId))
            return false;
        final Object this$chatType = this.getChatType();
        final Object other$chatType = other.getChatType();
        if (this$chatType == null ? other$chatType != null : !this$chatType.equals(other$chatType))
            return false;
        final Object this$city = this.getCity();
        final Object other$city = other.getCity();
        if (this$city == null ? other$city != null : !this$city.equals(other$city)) return false;
        final Object this$communityId = this.getCommunityId();
        final Object other$communityId = other.getCommunityId();
        if (this$communityId == null ? other$communityId != null : !this$communityId.equals(other$communityId))
            return false;
        final Object this$communityName = this.getCommunityName();
        final Object other$communityName = other.getCommunityName();
        if (this$communityName == null ? other$communityName != null : !this$communityName.equals(other$communityName))
            return false;
        final Object this$communityRank = this.getCommunityRank();
        final Object other$communityRank = other.getCommunityRank();
        if (this$communityRank == null ? other$communityRank != null : !this$communityRank.equals(other$communityRank))
            return false;
        final Object this$countryId = this.getCountryId();
        final Object other$countryId = other.getCountryId();
        if (this$countryId == null ? other$countryId != null : !this$countryId.equals(other$countryId))
            return false;
        final Object this$couponPermission = this.getCouponPermission();
        final Object other$couponPermission = other.getCouponPermission();
        if (this$couponPermission == null ? other$couponPermission != null : !this$couponPermission.equals(other$couponPermission))
            return false;
        final Object this$createdTxt = this.getCreatedTxt();
        final Object other$createdTxt = other.getCreatedTxt();
        if (this$createdTxt == null ? other$createdTxt != null : !this$createdTxt.equals(other$createdTxt))
            return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        final Object this$businessDescription = this.getBusinessDescription();
        final Object other$businessDescription = other.getBusinessDescription();
        if (this$businessDescription == null ? other$businessDescription != null : !this$businessDescription.equals(other$businessDescription))
            return false;
        final Object this$distance = this.getDistance();
        final Object other$distance = other.getDistance();
        if (this$distance == null ? other$distance != null : !this$distance.equals(other$distance))
            return false;
        final Object this$expertPartners = this.getExpertPartners();
        final Object other$expertPartners = other.getExpertPartners();
        if (this$expertPartners == null ? other$expertPartners != null : !this$expertPartners.equals(other$expertPartners))
            return false;
        final Object this$expertiseAreaTxt = this.getExpertiseAreaTxt();
        final Object other$expertiseAreaTxt = other.getExpertiseAreaTxt();
        if (this$expertiseAreaTxt == null ? other$expertiseAreaTxt != null : !this$expertiseAreaTxt.equals(other$expertiseAreaTxt))
            return false;
        final Object this$firstName = this.getFirstName();
        final Object other$firstName = other.getFirstName();
        if (this$firstName == null ? other$firstName != null : !this$firstName.equals(other$firstName))
            return false;
        final Object this$followers = this.getFollowers();
        final Object other$followers = other.getFollowers();
        if (this$followers == null ? other$followers != null : !this$followers.equals(other$followers))
            return false;
        final Object this$following = this.getFollowing();
        final Object other$following = other.getFollowing();
        if (this$following == null ? other$following != null : !this$following.equals(other$following))
            return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$lastAccessTxt = this.getLastAccessTxt();
        final Object other$lastAccessTxt = other.getLastAccessTxt();
        if (this$lastAccessTxt == null ? other$lastAccessTxt != null : !this$lastAccessTxt.equals(other$lastAccessTxt))
            return false;
        final Object this$lastName = this.getLastName();
        final Object other$lastName = other.getLastName();
        if (this$lastName == null ? other$lastName != null : !this$lastName.equals(other$lastName))
            return false;
        // Double.equals compares bit patterns, so 0.0 and -0.0 count as different coordinates
        // while two NaN values match.
        final Object this$lat = this.getLat();
        final Object other$lat = other.getLat();
        if (this$lat == null ? other$lat != null : !this$lat.equals(other$lat)) return false;
        final Object this$lng = this.getLng();
        final Object other$lng = other.getLng();
        if (this$lng == null ? other$lng != null : !this$lng.equals(other$lng)) return false;
        final Object this$location = this.getLocation();
        final Object other$location = other.getLocation();
        if (this$location == null ? other$location != null : !this$location.equals(other$location))
            return false;
        final Object this$loginId = this.getLoginId();
        final Object other$loginId = other.getLoginId();
        if (this$loginId == null ? other$loginId != null : !this$loginId.equals(other$loginId))
            return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        // Boolean.equals matches true with true and false with false; a null onlineOnly matches
        // only another null, never false.
        final Object this$onlineOnly = this.getOnlineOnly();
        final Object other$onlineOnly = other.getOnlineOnly();
        if (this$onlineOnly == null ? other$onlineOnly != null : !this$onlineOnly.equals(other$onlineOnly))
            return false;
        final Object this$openForPartner = this.getOpenForPartner();
        final Object other$openForPartner = other.getOpenForPartner();
        if (this$openForPartner == null ? other$openForPartner != null : !this$openForPartner.equals(other$openForPartner))
            return false;
        final Object this$partnerId = this.getPartnerId();
        final Object other$partnerId = other.getPartnerId();
        if (this$partnerId == null ? other$partnerId != null : !this$partnerId.equals(other$partnerId))
            return false;
        final Object this$partnerWithViewerId = this.getPartnerWithViewerId();
        final Object other$partnerWithViewerId = other.getPartnerWithViewerId();
        if (this$partnerWithViewerId == null ? other$partnerWithViewerId != null : !this$partnerWithViewerId.equals(other$partnerWithViewerId))
            return false;
        final Object this$phone = this.getPhone();
        final Object other$phone = other.getPhone();
        if (this$phone == null ? other$phone != null : !this$phone.equals(other$phone))
            return false;
        final Object this$points = this.getPoints();
        final Object other$points = other.getPoints();
        if (this$points == null ? other$points != null : !this$points.equals(other$points))
            return false;
        final Object this$profileImage = this.getProfileImage();
        final Object other$profileImage = other.getProfileImage();
        if (this$profileImage == null ? other$profileImage != null : !this$profileImage.equals(other$profileImage))
            return false;
        final Object this$profileName = this.getProfileName();
        final Object other$profileName = other.getProfileName();
        if (this$profileName == null ? other$profileName != null : !this$profileName.equals(other$profileName))
            return false;
        final Object this$qaActivity = this.getQaActivity();
        final Object other$qaActivity = other.getQaActivity();
        if (this$qaActivity == null ? other$qaActivity != null : !this$qaActivity.equals(other$qaActivity))
            return false;
        final Object this$qaDirected = this.getQaDirected();
        final Object other$qaDirected = other.getQaDirected();
        if (this$qaDirected == null ? other$qaDirected != null : !this$qaDirected.equals(other$qaDirected))
            return false;
        final Object this$questions = this.getQuestions();
        final Object other$questions = other.getQuestions();
        if (this$questions == null ? other$questions != null : !this$questions.equals(other$questions))
            return false;
        final Object this$questionsAnswered = this.getQuestionsAnswered();
        final Object other$questionsAnswered = other.getQuestionsAnswered();
        if (this$questionsAnswered == null ? other$questionsAnswered != null : !this$questionsAnswered.equals(other$questionsAnswered))
            return false;
        final Object this$rank = this.getRank();
        final Object other$rank = other.getRank();
        if (this$rank == null ? other$rank != null : !this$rank.equals(other$rank)) return false;
        final Object this$referalIncentive = this.getReferalIncentive();
        final Object other$referalIncentive = other.getReferalIncentive();
        if (this$referalIncentive == null ? other$referalIncentive != null : !this$referalIncentive.equals(other$referalIncentive))
            return false;
        final Object this$requireCodeToCreateNetwork = this.getRequireCodeToCreateNetwork();
        final Object other$requireCodeToCreateNetwork = other.getRequireCodeToCreateNetwork();
        if (this$requireCodeToCreateNetwork == null ? other$requireCodeToCreateNetwork != null : !this$requireCodeToCreateNetwork.equals(other$requireCodeToCreateNetwork))
            return false;
        final Object this$roleId = this.getRoleId();
        final Object other$roleId = other.getRoleId();
        if (this$roleId == null ? other$roleId != null : !this$roleId.equals(other$roleId))
            return false;
        final Object this$sharingActivity = this.getSharingActivity();
        final Object other$sharingActivity = other.getSharingActivity();
        if (this$sharingActivity == null ? other$sharingActivity != null : !this$sharingActivity.equals(other$sharingActivity))
            return false;
        final Object this$sharingUpvotes = this.getSharingUpvotes();
        final Object other$sharingUpvotes = other.getSharingUpvotes();
        if (this$sharingUpvotes == null ? other$sharingUpvotes != null : !this$sharingUpvotes.equals(other$sharingUpvotes))
            return false;
        final Object this$sharings = this.getSharings();
        final Object other$sharings = other.getSharings();
        if (this$sharings == null ? other$sharings != null : !this$sharings.equals(other$sharings))
            return false;
        final Object this$shortLocation = this.getShortLocation();
        final Object other$shortLocation = other.getShortLocation();
        if (this$shortLocation == null ? other$shortLocation != null : !this$shortLocation.equals(other$shortLocation))
            return false;
        final Object this$staffPartners = this.getStaffPartners();
        final Object other$staffPartners = other.getStaffPartners();
        if (this$staffPartners == null ? other$staffPartners != null : !this$staffPartners.equals(other$staffPartners))
            return false;
        // Primitive comparison; there is no null case for stateId.
        if (this.getStateId() != other.getStateId()) return false;
        final Object this$uniqueCode = this.getUniqueCode();
        final Object other$uniqueCode = other.getUniqueCode();
        if (this$uniqueCode == null ? other$uniqueCode != null : !this$uniqueCode.equals(other$uniqueCode))
            return false;
        final Object this$upvotes = this.getUpvotes();
        final Object other$upvotes = other.getUpvotes();
        if (this$upvotes == null ? other$upvotes != null : !this$upvotes.equals(other$upvotes))
            return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId))
            return false;
        final Object this$website = this.getWebsite();
        final Object other$website = other.getWebsite();
        if (this$website == null ? other$website != null : !this$website.equals(other$website))
            return false;
        // List.equals compares size and then elements pairwise in order, relying on
        // Business.equals. The same businesses in a different order make the profiles unequal, and
        // an empty list does not equal null.
        final Object this$WorkedBusinesses = this.getWorkedBusinesses();
        final Object other$WorkedBusinesses = other.getWorkedBusinesses();
        if (this$WorkedBusinesses == null ? other$WorkedBusinesses != null : !this$WorkedBusinesses.equals(other$WorkedBusinesses))
            return false;
        final Object this$yourCenterId = this.getYourCenterId();
        final Object other$yourCenterId = other.getYourCenterId();
        if (this$yourCenterId == null ? other$yourCenterId != null : !this$yourCenterId.equals(other$yourCenterId))
            return false;
        final Object this$yourCenterType = this.getYourCenterType();
        final Object other$yourCenterType = other.getYourCenterType();
        if (this$yourCenterType == null ? other$yourCenterType != null : !this$yourCenterType.equals(other$yourCenterType))
            return false;
        final Object this$zipcode = this.getZipcode();
        final Object other$zipcode = other.getZipcode();
        if (this$zipcode == null ? other$zipcode != null : !this$zipcode.equals(other$zipcode))
            return false;
        final Object this$businessId = this.getBusinessId();
        final Object other$businessId = other.getBusinessId();
        if (this$businessId == null ? other$businessId != null : !this$businessId.equals(other$businessId))
            return false;
        final Object this$businessActive = this.getBusinessActive();
        final Object other$businessActive = other.getBusinessActive();
        if (this$businessActive == null ? other$businessActive != null : !this$businessActive.equals(other$businessActive))
            return false;
        final Object this$businessName = this.getBusinessName();
        final Object other$businessName = other.getBusinessName();
        if (this$businessName == null ? other$businessName != null : !this$businessName.equals(other$businessName))
            return false;
        // Reached only when every compared field matched.
        return true;
    }

    /**
     * Subclasses that add state can override this to accept only their own type; equals calls it
     * on the other object.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Profile;
    }

    /**
     * Combines the same fields as equals, in the same order, so equal profiles hash alike. The
     * result changes whenever any field changes, so a Profile used as a HashMap key or HashSet
     * member must not be modified while stored.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the next field's hash, and a null
        // field adds 43. Integer overflow wraps silently, which only scrambles the value further.
        int PRIME = 59;
        int result = 1;
        final Object $acceptQuestionMode = this.getAcceptQuestionMode();
        // Example: with acceptQuestionMode null, result becomes 1 * 59 + 43 = 102. If active then
        // holds 5, Long.hashCode(5) is 5 and result becomes 102 * 59 + 5 = 6023.
        result = result * PRIME + ($acceptQuestionMode == null ? 43 : $acceptQuestionMode.hashCode());
        final Object $active = this.getActive();
        result = result * PRIME + ($active == null ? 43 : $active.hashCode());
        final Object $address = this.getAddress();
        result = result * PRIME + ($address == null ? 43 : $address.hashCode());
        final Object $autoApprovePartner = this.getAutoApprovePartner();
        result = result * PRIME + ($autoApprovePartner == null ? 43 : $autoApprovePartner.hashCode());
        final Object $categoryId = this.getCategoryId();
        result = result * PRIME + ($categoryId == null ? 43 : $categoryId.hashCode());
        final Object $centerId = this.getCenterId();
        result = result * PRIME + ($centerId == null ? 43 : $centerId.hashCode());
        final Object $chatAvailable = this.getChatAvailable();
        result = result * PRIME + ($chatAvailable == null ? 43 : $chatAvailable.hashCode());
        final Object $chatRateId = this.getChatRateId();
        result = result * PRIME + ($chatRateId == null ? 43 : $chatRateId.hashCode());
        final Object $chatType = this.getChatType();
        result = result * PRIME + ($chatType == null ? 43 : $chatType.hashCode());
        final Object $city = this.getCity();
        result = result * PRIME + ($city == null ? 43 : $city.hashCode());
        final Object $communityId = this.getCommunityId();
        result = result * PRIME + ($communityId == null ? 43 : $communityId.hashCode());
        final Object $communityName = this.getCommunityName();
        result = result * PRIME + ($communityName == null ? 43 : $communityName.hashCode());
        final Object $communityRank = this.getCommunityRank();
        result = result * PRIME + ($communityRank == null ? 43 : $communityRank.hashCode());
        final Object $countryId = this.getCountryId();
        result = result * PRIME + ($countryId == null ? 43 : $countryId.hashCode());
        final Object $couponPermission = this.getCouponPermission();
        result = result * PRIME + ($couponPermission == null ? 43 : $couponPermission.hashCode());
        final Object $createdTxt = this.getCreatedTxt();
        result = result * PRIME + ($createdTxt == null ? 43 : $createdTxt.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        final Object $businessDescription = this.getBusinessDescription();
        result = result * PRIME + ($businessDescription == null ? 43 : $businessDescription.hashCode());
        final Object $distance = this.getDistance();
        result = result * PRIME + ($distance == null ? 43 : $distance.hashCode());
        final Object $expertPartners = this.getExpertPartners();
        result = result * PRIME + ($expertPartners == null ? 43 : $expertPartners.hashCode());
        final Object $expertiseAreaTxt = this.getExpertiseAreaTxt();
        result = result * PRIME + ($expertiseAreaTxt == null ? 43 : $expertiseAreaTxt.hashCode());
        final Object $firstName = this.getFirstName();
        result = result * PRIME + ($firstName == null ? 43 : $firstName.hashCode());
        final Object $followers = this.getFollowers();
        result = result * PRIME + ($followers == null ? 43 : $followers.hashCode());
        final Object $following = this.getFollowing();
        result = result * PRIME + ($following == null ? 43 : $following.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $lastAccessTxt = this.getLastAccessTxt();
        result = result * PRIME + ($lastAccessTxt == null ? 43 : $lastAccessTxt.hashCode());
        final Object $lastName = this.getLastName();
        result = result * PRIME + ($lastName == null ? 43 : $lastName.hashCode());
        final Object $lat = this.getLat();
        // Double.hashCode is derived from the bit pattern, matching Double.equals, so 0.0 and -0.0
        // hash differently just as they compare unequal.
        result = result * PRIME + ($lat == null ? 43 : $lat.hashCode());
        final Object $lng = this.getLng();
        result = result * PRIME + ($lng == null ? 43 : $lng.hashCode());
        final Object $location = this.getLocation();
        result = result * PRIME + ($location == null ? 43 : $location.hashCode());
        final Object $loginId = this.getLoginId();
        result = result * PRIME + ($loginId == null ? 43 : $loginId.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $onlineOnly = this.getOnlineOnly();
        // Boolean.hashCode gives 1231 for true and 1237 for false, so both differ from the 43 used
        // for null.
        result = result * PRIME + ($onlineOnly == null ? 43 : $onlineOnly.hashCode());
        final Object $openForPartner = this.getOpenForPartner();
        result = result * PRIME + ($openForPartner == null ? 43 : $openForPartner.hashCode());
        final Object $partnerId = this.getPartnerId();
        result = result * PRIME + ($partnerId == null ? 43 : $partnerId.hashCode());
        final Object $partnerWithViewerId = this.getPartnerWithViewerId();
        result = result * PRIME + ($partnerWithViewerId == null ? 43 : $partnerWithViewerId.hashCode());
        final Object $phone = this.getPhone();
        result = result * PRIME + ($phone == null ? 43 : $phone.hashCode());
        final Object $points = this.getPoints();
        result = result * PRIME + ($points == null ? 43 : $points.hashCode());
        final Object $profileImage = this.getProfileImage();
        result = result * PRIME + ($profileImage == null ? 43 : $profileImage.hashCode());
        final Object $profileName = this.getProfileName();
        result = result * PRIME + ($profileName == null ? 43 : $profileName.hashCode());
        final Object $qaActivity = this.getQaActivity();
        result = result * PRIME + ($qaActivity == null ? 43 : $qaActivity.hashCode());
        final Object $qaDirected = this.getQaDirected();
        result = result * PRIME + ($qaDirected == null ? 43 : $qaDirected.hashCode());
        final Object $questions = this.getQuestions();
        result = result * PRIME + ($questions == null ? 43 : $questions.hashCode());
        final Object $questionsAnswered = this.getQuestionsAnswered();
        result = result * PRIME + ($questionsAnswered == null ? 43 : $questionsAnswered.hashCode());
        final Object $rank = this.getRank();
        result = result * PRIME + ($rank == null ? 43 : $rank.hashCode());
        final Object $referalIncentive = this.getReferalIncentive();
        result = result * PRIME + ($referalIncentive == null ? 43 : $referalIncentive.hashCode());
        final Object $requireCodeToCreateNetwork = this.getRequireCodeToCreateNetwork();
        result = result * PRIME + ($requireCodeToCreateNetwork == null ? 43 : $requireCodeToCreateNetwork.hashCode());
        final Object $roleId = this.getRoleId();
        result = result * PRIME + ($roleId == null ? 43 : $roleId.hashCode());
        final Object $sharingActivity = this.getSharingActivity();
        result = result * PRIME + ($sharingActivity == null ? 43 : $sharingActivity.hashCode());
        final Object $sharingUpvotes = this.getSharingUpvotes();
        result = result * PRIME + ($sharingUpvotes == null ? 43 : $sharingUpvotes.hashCode());
        final Object $sharings = this.getSharings();
        result = result * PRIME + ($sharings == null ? 43 : $sharings.hashCode());
        final Object $shortLocation = this.getShortLocation();
        result = result * PRIME + ($shortLocation == null ? 43 : $shortLocation.hashCode());
        final Object $staffPartners = this.getStaffPartners();
        result = result * PRIME + ($staffPartners == null ? 43 : $staffPartners.hashCode());
        // The primitive stateId is added as it is, with no null case, so a state of 0 contributes
        // 0.
        result = result * PRIME + this.getStateId();
        final Object $uniqueCode = this.getUniqueCode();
        result = result * PRIME + ($uniqueCode == null ? 43 : $uniqueCode.hashCode());
        final Object $upvotes = this.getUpvotes();
        result = result * PRIME + ($upvotes == null ? 43 : $upvotes.hashCode());
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $website = this.getWebsite();
        result = result * PRIME + ($website == null ? 43 : $website.hashCode());
        final Object $WorkedBusinesses = this.getWorkedBusinesses();
        // The list's hash depends on each element's hashCode in order, so changing a Business
        // inside the list also changes this profile's hash.
        result = result * PRIME + ($WorkedBusinesses == null ? 43 : $WorkedBusinesses.hashCode());
        final Object $yourCenterId = this.getYourCenterId();
        result = result * PRIME + ($yourCenterId == null ? 43 : $yourCenterId.hashCode());
        final Object $yourCenterType = this.getYourCenterType();
        result = result * PRIME + ($yourCenterType == null ? 43 : $yourCenterType.hashCode());
        final Object $zipcode = this.getZipcode();
        result = result * PRIME + ($zipcode == null ? 43 : $zipcode.hashCode());
        final Object $businessId = this.getBusinessId();
        // Integer.hashCode is the value itself, so a businessId of 7 adds 7 at this step.
        result = result * PRIME + ($businessId == null ? 43 : $businessId.hashCode());
        final Object $businessActive = this.getBusinessActive();
        result = result * PRIME + ($businessActive == null ? 43 : $businessActive.hashCode());
        final Object $businessName = this.getBusinessName();
        result = result * PRIME + ($businessName == null ? 43 : $businessName.hashCode());
        return result;
    }

    /**
     * Builds a single line naming each field with its getter value. Nulls print as null, and
     * WorkedBusinesses prints through the list's own toString, which calls toString on each
     * Business. Contact fields such as phone and address are included, so they appear wherever
     * this string is logged.
     */
    public String toString() {
        return "Profile(acceptQuestionMode=" + this.getAcceptQuestionMode() + ", active=" + this.getActive() + ", address=" + this.getAddress() + ", autoApprovePartner=" + this.getAutoApprovePartner() + ", categoryId=" + this.getCategoryId() + ", centerId=" + this.getCenterId() + ", chatAvailable=" + this.getChatAvailable() + ", chatRateId=" + this.getChatRateId() + ", chatType=" + this.getChatType() + ", city=" + this.getCity() + ", communityId=" + this.getCommunityId() + ", communityName=" + this.getCommunityName() + ", communityRank=" + this.getCommunityRank() + ", countryId=" + this.getCountryId() + ", couponPermission=" + this.getCouponPermission() + ", createdTxt=" + this.getCreatedTxt() + ", description=" + this.getDescription() + ", businessDescription=" + this.getBusinessDescription() + ", distance=" + this.getDistance() + ", expertPartners=" + this.getExpertPartners() + ", expertiseAreaTxt=" + this.getExpertiseAreaTxt() + ", firstName=" + this.getFirstName() + ", followers=" + this.getFollowers() + ", following=" + this.getFollowing() + ", id=" + this.getId() + ", lastAccessTxt=" + this.getLastAccessTxt() + ", lastName=" + this.getLastName() + ", lat=" + this.getLat() + ", lng=" + this.getLng() + ", location=" + this.getLocation() + ", loginId=" + this.getLoginId() + ", name=" + this.getName() + ", onlineOnly=" + this.getOnlineOnly() + ", openForPartner=" + this.getOpenForPartner() + ", partnerId=" + this.getPartnerId() + ", partnerWithViewerId=" + this.getPartnerWithViewerId() + ", phone=" + this.getPhone() + ", points=" + this.getPoints() + ", profileImage=" + this.getProfileImage() + ", profileName=" + this.getProfileName() + ", qaActivity=" + this.getQaActivity() + ", qaDirected=" + this.getQaDirected() + ", questions=" + this.getQuestions() + ", questionsAnswered=" + this.getQuestionsAnswered() + ", rank=" + this.getRank() + ", referalIncentive=" + this.getReferalIncentive() + ", requireCodeToCreateNetwork=" + this.getRequireCodeToCreateNetwork() + ", roleId=" + this.getRoleId() + ", sharingActivity=" + this.getSharingActivity() + ", sharingUpvotes=" + this.getSharingUpvotes() + ", sharings=" + this.getSharings() + ", shortLocation=" + this.getShortLocation() + ", staffPartners=" + this.getStaffPartners() + ", stateId=" + this.getStateId() + ", uniqueCode=" + this.getUniqueCode() + ", upvotes=" + this.getUpvotes() + ", userId=" + this.getUserId() + ", website=" + this.getWebsite() + ", WorkedBusinesses=" + this.getWorkedBusinesses() + ", yourCenterId=" + this.getYourCenterId() + ", yourCenterType=" + this.getYourCenterType() + ", zipcode=" + this.getZipcode() + ", businessId=" + this.getBusinessId() + ", businessActive=" + this.getBusinessActive() + ", businessName=" + this.getBusinessName() + ")";
    }

    /**
     * Returns the thumbnail address for profileImage, or an empty string when there is no image
     * name, so callers get a non-null String either way.
     */
    public String getThumbProfileImage(){
        // TextUtils.isEmpty is true for both null and a zero-length string, so neither one reaches
        // the concatenation.
        if (TextUtils.isEmpty(profileImage)){
            return "";
        }
        // The path segment is joined with no separator check, so the result depends on how
        // baseUrl() ends. For an image named a.jpg the result is baseUrl() followed by
        // files/user/thumb/a.jpg. The name is not encoded, so any characters in it appear
        // unchanged.
        return ApiClient.baseUrl() + "files/user/thumb/" + profileImage;
    }
}
