/*
 * Holds one business record as nullable boxed fields. Gson fills them from JSON by their
 * @SerializedName keys, and Parceler marks the class so its wrapper can read and write these
 * protected fields directly. Lombok's @Data supplies accessors, equals, hashCode and toString. The
 * methods turn raw fields into display values: a distance in miles, a name with a check icon, and
 * profile image URLs built from ApiClient's base URL.
 */
package com.calsalia.viet.models;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.calsalia.viet.api.client.ApiClient;
import com.google.gson.annotations.SerializedName;
import com.calsalia.viet.R;

import java.util.Locale;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;
import org.parceler.Parcel;

@Data
@Parcel
public class Business
{
    /**
     * Boxed types let missing JSON keys stay null, and the parcel wrapper keeps that null with its
     * marker. OnlineOnly is the only Boolean here; the other flag-like values are Long.
     */
    protected @SerializedName("accept_question_mode") Long AcceptQuestionMode;
    protected @SerializedName("active") Long Active;
    protected @SerializedName("address") String Address;
    protected @SerializedName("auto_approve_partner") Long AutoApprovePartner;
    protected @SerializedName("category_id") Long CategoryId;
    protected @SerializedName("center_id") Long CenterId;
    protected @SerializedName("chat_available") Long ChatAvailable;
    protected @SerializedName("chat_rate_id") Long ChatRateId;
    protected @SerializedName("chat_type") Long ChatType;
    protected @SerializedName("city") String City;
    protected @SerializedName("community_id") Long CommunityId;
    protected @SerializedName("community_name") String CommunityName;
    protected @SerializedName("community_rank") Long CommunityRank;
    protected @SerializedName("country_id") Long CountryId;
    protected @SerializedName("coupon_permission") Long CouponPermission;
    protected @SerializedName("created_txt") String CreatedTxt;
    protected @SerializedName("description") String Description;
    protected @SerializedName("distance") Double Distance;
    protected @SerializedName("expert_partners") Long ExpertPartners;
    protected @SerializedName("expertise_area_txt") String ExpertiseAreaTxt;
    protected @SerializedName("first_name") String FirstName;
    protected @SerializedName("followers") Long Followers;
    protected @SerializedName("following") Long Following;
    protected @SerializedName("id") Long Id;
    protected @SerializedName("last_access_txt") String LastAccessTxt;
    protected @SerializedName("last_name") String LastName;
    protected @SerializedName("lat") Double Lat;
    protected @SerializedName("lng") Double Lng;
    protected @SerializedName("location") String Location;
    protected @SerializedName("name") String Name;
    protected @SerializedName("online_only") Boolean OnlineOnly;
    protected @SerializedName("open_for_partner") Long OpenForPartner;
    protected @SerializedName("partner_id") Long PartnerId;
    protected @SerializedName("partner_permission") Long PartnerPermission;
    protected @SerializedName("partner_relate") Long PartnerRelate;
    protected @SerializedName("partner_status") Long PartnerStatus;
    protected @SerializedName("phone") String Phone;
    protected @SerializedName("points") Long Points;
    protected @SerializedName("profile_image") String ProfileImage;
    protected @SerializedName("profile_name") String ProfileName;
    protected @SerializedName("qa_activity") Long QaActivity;
    protected @SerializedName("qa_directed") Long QaDirected;
    protected @SerializedName("questions") Long Questions;
    protected @SerializedName("questions_answered") Long QuestionsAnswered;
    protected @SerializedName("rank") Long Rank;
    protected @SerializedName("referal_incentive") String ReferalIncentive;
    protected @SerializedName("role_id") Long RoleId;
    protected @SerializedName("sharing_activity") Long SharingActivity;
    protected @SerializedName("sharing_upvotes") Long SharingUpvotes;
    protected @SerializedName("sharings") Long Sharings;
    protected @SerializedName("short_location") String ShortLocation;
    protected @SerializedName("staff_partners") Long StaffPartners;
    protected @SerializedName("state_id") Long StateId;
    protected @SerializedName("unique_code") String UniqueCode;
    protected @SerializedName("upvotes") Long Upvotes;
    protected @SerializedName("user_id") Long UserId;
    protected @SerializedName("website") String Website;
    protected @SerializedName("your_center_id") Long YourCenterId;
    protected @SerializedName("your_center_type") Long YourCenterType;
    protected @SerializedName("zipcode") String Zipcode;

    /**
     * For example, 3.14159 becomes "3.14 miles". Null, zero, negative and NaN all return ""
     * because of the > 0.0 test. Locale.ENGLISH keeps "." as the decimal separator whatever the
     * device locale.
     */
    public String getDistanceFormatted()
    {
        if (Distance != null && Distance > 0.0) {
            return String.format(Locale.ENGLISH, "%.2f", Distance) + " miles";
        }
        return "";
    }

    // Name followed by a check icon drawn over the first of two trailing spaces
    public SpannableString getNameFormatted(Context context)
    {
        // The argument 1 is DynamicDrawableSpan.ALIGN_BASELINE, which puts the icon's bottom on
        // the text baseline.
        ImageSpan span = new ImageSpan(context, R.drawable.ic_check_oval, 1);
        // Appends two EN SPACE characters, and the icon replaces one of them.
        SpannableString string = new SpannableString(Name + "\u2002\u2002");
        // Name must not be null, or length() throws. For example, "Ann" gives a 5-character
        // string, and the span covers index 4, which is the second space. The flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        string.setSpan(span, Name.length() + 1, Name.length() + 2, 33);
        return string;
    }

    /**
     * A null or empty ProfileImage gives "", not a URL. Otherwise the base URL,
     * "files/business/thumb/" and the file name are joined with no separator added. For example,
     * "a.jpg" becomes baseUrl() + "files/business/thumb/a.jpg".
     */
    public String getProfileImageThumbUrl()
    {
        if (StringUtils.isEmpty(ProfileImage)) {
            return "";
        }
        return ApiClient.baseUrl() + "files/business/thumb/" + ProfileImage;
    }

    /**
     * Works like the thumbnail URL, but uses the "medium" folder.
     */
    public String getProfileImageUrl()
    {
        if (StringUtils.isEmpty(ProfileImage)) {
            return "";
        }
        return ApiClient.baseUrl() + "files/business/medium/" + ProfileImage;
    }
}
