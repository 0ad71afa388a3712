package com.calsalia.viet.models;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.google.b.a.c_2;
import com.calsalia.viet.R;

import java.util.Locale;

import lombok.Data;

import org.b.a.a.z;
import org.e.h;

@Data
@h
public class Business
{
    protected @c_2(a = "accept_question_mode") Long AcceptQuestionMode;
    protected @c_2(a = "active") Long Active;
    protected @c_2(a = "address") String Address;
    protected @c_2(a = "auto_approve_partner") Long AutoApprovePartner;
    protected @c_2(a = "category_id") Long CategoryId;
    protected @c_2(a = "center_id") Long CenterId;
    protected @c_2(a = "chat_available") Long ChatAvailable;
    protected @c_2(a = "chat_rate_id") Long ChatRateId;
    protected @c_2(a = "chat_type") Long ChatType;
    protected @c_2(a = "city") String City;
    protected @c_2(a = "community_id") Long CommunityId;
    protected @c_2(a = "community_name") String CommunityName;
    protected @c_2(a = "community_rank") Long CommunityRank;
    protected @c_2(a = "country_id") Long CountryId;
    protected @c_2(a = "coupon_permission") Long CouponPermission;
    protected @c_2(a = "created_txt") String CreatedTxt;
    protected @c_2(a = "description") String Description;
    protected @c_2(a = "distance") Double Distance;
    protected @c_2(a = "expert_partners") Long ExpertPartners;
    protected @c_2(a = "expertise_area_txt") String ExpertiseAreaTxt;
    protected @c_2(a = "first_name") String FirstName;
    protected @c_2(a = "followers") Long Followers;
    protected @c_2(a = "following") Long Following;
    protected @c_2(a = "id") Long Id;
    protected @c_2(a = "last_access_txt") String LastAccessTxt;
    protected @c_2(a = "last_name") String LastName;
    protected @c_2(a = "lat") Double Lat;
    protected @c_2(a = "lng") Double Lng;
    protected @c_2(a = "location") String Location;
    protected @c_2(a = "name") String Name;
    protected @c_2(a = "online_only") Boolean OnlineOnly;
    protected @c_2(a = "open_for_partner") Long OpenForPartner;
    protected @c_2(a = "partner_id") Long PartnerId;
    protected @c_2(a = "partner_permission") Long PartnerPermission;
    protected @c_2(a = "partner_relate") Long PartnerRelate;
    protected @c_2(a = "partner_status") Long PartnerStatus;
    protected @c_2(a = "phone") String Phone;
    protected @c_2(a = "points") Long Points;
    protected @c_2(a = "profile_image") String ProfileImage;
    protected @c_2(a = "profile_name") String ProfileName;
    protected @c_2(a = "qa_activity") Long QaActivity;
    protected @c_2(a = "qa_directed") Long QaDirected;
    protected @c_2(a = "questions") Long Questions;
    protected @c_2(a = "questions_answered") Long QuestionsAnswered;
    protected @c_2(a = "rank") Long Rank;
    protected @c_2(a = "referal_incentive") String ReferalIncentive;
    protected @c_2(a = "role_id") Long RoleId;
    protected @c_2(a = "sharing_activity") Long SharingActivity;
    protected @c_2(a = "sharing_upvotes") Long SharingUpvotes;
    protected @c_2(a = "sharings") Long Sharings;
    protected @c_2(a = "short_location") String ShortLocation;
    protected @c_2(a = "staff_partners") Long StaffPartners;
    protected @c_2(a = "state_id") Long StateId;
    protected @c_2(a = "unique_code") String UniqueCode;
    protected @c_2(a = "upvotes") Long Upvotes;
    protected @c_2(a = "user_id") Long UserId;
    protected @c_2(a = "website") String Website;
    protected @c_2(a = "your_center_id") Long YourCenterId;
    protected @c_2(a = "your_center_type") Long YourCenterType;
    protected @c_2(a = "zipcode") String Zipcode;

    public String getDistanceFormatted()
    {
        if (Distance != null && Distance > 0.0) {
            // Only a strictly positive distance is shown; null, zero and negative values all yield
            // an empty string so the caller can hide the label. Locale.ENGLISH keeps the decimal
            // point a dot whatever the device locale, e.g. 3.14159 becomes "3.14 miles".
            return String.format(Locale.ENGLISH, "%.2f", Distance) + " miles";
        }
        return "";
    }

    // Name followed by a check icon drawn over the first of two trailing spaces
    public SpannableString getNameFormatted(Context context)
    {
        // The third argument 1 is ImageSpan.ALIGN_BASELINE, so the icon sits on the text baseline.
        ImageSpan span = new ImageSpan(context, R.drawable.ic_check_oval, 1);
        SpannableString string = new SpannableString(Name + "\u2002\u2002");
        // The span covers only the character at index Name.length() + 1, the second of the two en
        // spaces, so one plain space stays between the name and the icon. Flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE. With Name "Ann" the string is five chars long and the span
        // runs from 4 to 5. A null Name throws here, because Name.length() is called on it.
        string.setSpan(span, Name.length() + 1, Name.length() + 2, 33);
        return string;
    }

    public String getProfileImageThumbUrl()
    {
        // A null or empty image name gives an empty string, never a bare folder path, so callers
        // can test for "" before loading.
        if (z.a((CharSequence) ProfileImage)) {
            return "";
        }
        // The thumb and medium getters differ only in the folder, and both append the stored file
        // name as it is.
        return "https://salonportal.example/files/business/thumb/" + ProfileImage;
    }

    public String getProfileImageUrl()
    {
        if (z.a((CharSequence) ProfileImage)) {
            return "";
        }
        return "https://salonportal.example/files/business/medium/" + ProfileImage;
    }
}
