/*
 * A JSON-mapped model of one post, read by Gson through the @SerializedName keys, with Lombok
 * supplying the constructors and the plain accessors. The helper methods turn the raw fields into
 * values ready for display: image URLs built on ApiClient.baseUrl(), an ownership check against
 * the application's current user, event date text, dollar prices, DealMeta parsed from the meta
 * string and a title with like icons drawn as ImageSpans. setDetailPost refreshes an existing
 * instance in place from a newer copy. It keeps this object's comment and photo lists and refills
 * them instead of replacing them.
 */
package com.calsalia.viet.models;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import com.calsalia.viet.api.client.ApiClient;
import com.google.gson.annotations.SerializedName;
import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.util.JsonParser;
import com.calsalia.viet.views.LikeCountSpan;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.lang3.StringUtils;

@AllArgsConstructor
@NoArgsConstructor
@Data()
public class DetailPost {

    @SerializedName("business_address")
    private String BusinessAddress;
    @SerializedName("business_city")
    private String BusinessCity;
    @SerializedName("business_description")
    private String BusinessDescription;
    @SerializedName("business_id")
    private Long BusinessId;
    /**
     * Boxed and nullable as it comes from JSON, but getBusinessLat reports a missing value as 0.0,
     * so callers cannot tell a missing coordinate from a real zero.
     */
    @SerializedName("business_lat")
    private Double BusinessLat;
    @SerializedName("business_lng")
    private Double BusinessLng;
    @SerializedName("business_location")
    private String BusinessLocation;
    @SerializedName("business_name")
    private String BusinessName;
    @SerializedName("business_phone")
    private String BusinessPhone;
    @SerializedName("business_profile_image")
    private String BusinessProfileImage;
    @SerializedName("business_rank")
    private Long BusinessRank;
    @SerializedName("business_sharing_activity")
    private Long BusinessSharingActivity;
    @SerializedName("business_website")
    private String BusinessWebsite;
    @SerializedName("can_claim")
    private Long CanClaim;
    @SerializedName("can_rate")
    private Long CanRate;
    @SerializedName("comments")
    private List<Comment> Comments;
    @SerializedName("community_id")
    private Long CommunityId;
    @SerializedName("created_txt")
    private String CreatedTxt;
    @SerializedName("excerpt")
    private String Excerpt;
    @SerializedName("expire_date_txt")
    private String ExpireDateTxt;
    @SerializedName("global_id")
    private Long GlobalId;
    @SerializedName("id")
    private Long Id;
    /**
     * Lat and Lng stay null when the keys are absent; isHasLatLng is the check that covers both
     * nulls and the zero pair.
     */
    @SerializedName("lat")
    private Double Lat;
    /**
     * Whole amounts, shown with a leading "$" by getListPriceFormatted; the sell price below is
     * formatted the same way.
     */
    @SerializedName("list_price")
    private Long ListPrice;
    @SerializedName("lng")
    private Double Lng;
    @SerializedName("location_name")
    private String LocationName;
    @SerializedName("locationPhotos")
    private List<Object> LocationPhotos;
    @SerializedName("message_id")
    private Long MessageId;
    /**
     * Raw JSON text, not an object; getMeta parses it into a DealMeta each time it is called.
     */
    @SerializedName("meta")
    private String Meta;
    @SerializedName("partner_id")
    private Long PartnerId;
    @SerializedName("partner_permission")
    private Long PartnerPermission;
    @SerializedName("partner_relate")
    private Long PartnerRelate;
    @SerializedName("photos")
    private List<Photo> Photos;
    @SerializedName("poster_business_address")
    private String PosterBusinessAddress;
    @SerializedName("poster_business_city")
    private String PosterBusinessCity;
    @SerializedName("poster_business_description")
    private String PosterBusinessDescription;
    @SerializedName("poster_business_lat")
    private Double PosterBusinessLat;
    @SerializedName("poster_business_lng")
    private Double PosterBusinessLng;
    @SerializedName("poster_business_location")
    private String PosterBusinessLocation;
    @SerializedName("poster_business_name")
    private String PosterBusinessName;
    @SerializedName("poster_business_phone")
    private String PosterBusinessPhone;
    @SerializedName("poster_business_profile_image")
    private String PosterBusinessProfileImage;
    @SerializedName("poster_business_rank")
    private Long PosterBusinessRank;
    @SerializedName("poster_business_sharing_activity")
    private Long PosterBusinessSharingActivity;
    @SerializedName("poster_business_website")
    private String PosterBusinessWebsite;
    @SerializedName("review_type")
    private Long ReviewType;
    @SerializedName("sell_price")
    private Long SellPrice;
    @SerializedName("sharing")
    private Long Sharing;
    @SerializedName("show_location")
    private Long ShowLocation;
    @SerializedName("show_business")
    private Long showBusiness;
    @SerializedName("slug")
    private String Slug;
    @SerializedName("sticky")
    private Long Sticky;
    @SerializedName("tags")
    private String Tags;
    @SerializedName("text")
    private String Text;
    @SerializedName("title")
    private String Title;
    @SerializedName("total_comment")
    private Long TotalComment;
    /**
     * Unboxed directly by getTitleFormatted whenever Title is set, so it must be non-null in that
     * case.
     */
    @SerializedName("total_like")
    private Long TotalLike;
    @SerializedName("user_city")
    private String UserCity;
    @SerializedName("user_first_name")
    private String UserFirstName;
    @SerializedName("user_id")
    private Long UserId;
    @SerializedName("user_last_name")
    private String UserLastName;
    @SerializedName("user_name")
    private String UserName;
    @SerializedName("user_profile_image")
    private String UserProfileImage;
    @SerializedName("user_profile_name")
    private String UserProfileName;
    @SerializedName("user_rank")
    private Long UserRank;
    @SerializedName("visible")
    private Long Visible;
    @SerializedName("was_bookmarked")
    private Long WasBookmarked;
    @SerializedName("job_location_name")
    private String jobLocationName;
    @SerializedName("job_contact")
    private String jobContact;
    /**
     * The event date helpers join this text with startTime, endTime and ExpireDateTxt into one
     * display string.
     */
    @SerializedName("start_date_txt")
    private String startDateTxt;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    /**
     * A primitive, so a response without this key leaves it at 0, which never matches
     * REVIEW_TYPE_EVENT_OFFLINE (1).
     */
    @SerializedName("eventType")
    private int eventType;
    @SerializedName("address")
    private String address;
    @SerializedName("link")
    private String link;

    /**
     * True only when the post carries a user id and the application has a current user whose id
     * equals it. With no current user it returns false without calling getId.
     */
    public boolean isOwner() {
        return this.UserId != null
                && VietApplication.getInstance().getUser() != null
                && VietApplication.getInstance().getUser().getId() == UserId;
    }

    public boolean isHasLatLng() {
        // Both coordinates must be present, and the exact pair (0, 0) counts as no location. For
        // example, Lat 0.0 with Lng 5.0 still returns true.
        return Lat != null && Lng != null && !(Lat == 0 && Lng == 0);
    }

    /**
     * When the current user owns the post, their own user thumbnail is returned instead of the
     * poster business image. Otherwise an image name such as "a.jpg" becomes baseUrl +
     * "files/business/thumb/a.jpg", and a null or empty name gives "".
     */
    public String getThumPosterBusinessProfileImage() {
        if (UserId != null
                && VietApplication.getInstance().getUser() != null
                && VietApplication.getInstance().getUser().getId() == UserId) {
            return getUserThumbImageUrl();
        }
        if (TextUtils.isEmpty(PosterBusinessProfileImage)) {
            return "";
        }
        return ApiClient.baseUrl() + "files/business/thumb/" + PosterBusinessProfileImage;
    }

    public Long getReviewType() {
        return ReviewType;
    }

    public void setReviewType(Long reviewType) {
        ReviewType = reviewType;
    }

    /**
     * Returns 0.0 for a missing value instead of failing on unboxing a null Double.
     */
    public double getBusinessLat() {
        if (BusinessLat != null) {
            return BusinessLat;
        }
        return 0.0;
    }

    public double getBusinessLng() {
        if (BusinessLng != null) {
            return BusinessLng;
        }
        return 0.0;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns "" for a null or empty image name; otherwise it appends the name to baseUrl +
     * "files/user/thumb/".
     */
    public String getUserThumbImageUrl() {
        if (StringUtils.isEmpty(UserProfileImage)) {
            return "";
        }
        return ApiClient.baseUrl() + "files/user/thumb/" + UserProfileImage;
    }

    public String getLink() {
        return link;
    }

    public boolean isEventOffline() {
        // String.valueOf turns a null ReviewType into "null", so a missing type gives false rather
        // than an exception. Both the review type text "44" and eventType 1 must match.
        return String.valueOf(ReviewType).equals("44") && eventType == REVIEW_TYPE_EVENT_OFFLINE;
    }

    /**
     * Three layouts: with no expire date, it gives the start date and start time. On a single day,
     * for example start "D1", start time "9:00" and end time "11:00", it gives "D1 9:00 - 11:00",
     * leaving out whichever time is empty. Across days, it gives start date and time " - " end
     * date and time.
     */
    public String getEventDate() {
        if (TextUtils.isEmpty(ExpireDateTxt)) {
            return startDateTxt + " " + startTime;
        }
        // Expects startDateTxt to be set whenever ExpireDateTxt is, since equals is called on it.
        if (startDateTxt.equals(ExpireDateTxt)) {
            String s = TextUtils.isEmpty(startTime) ? "" : startTime;
            String end = TextUtils.isEmpty(endTime) ? "" : " - " + endTime;
            return startDateTxt + " " + s + end;
        }
        return startDateTxt + " " + startTime + " - " + ExpireDateTxt + " " + endTime;
    }

    public DealMeta getMeta() {
        // A null or empty meta string gives null, so callers must check for null before using the
        // result.
        if (TextUtils.isEmpty(Meta)) {
            return null;
        }
        return JsonParser.fromJson(DealMeta.class, Meta);
    }

    /**
     * Builds the text as an icon slot, the title, a plain separator, one slot per icon and the
     * like count, each slot being one en space covered by an ImageSpan. Trace for Title "Deal" and
     * 7 likes: 3 full icons and a half icon make the text 11 chars long. The store icon sits at
     * 0–1, the space at 5 stays visible, the full likes sit at 6–7, 7–8 and 8–9, the half like at
     * 9–10, and the count span at 10–11.
     */
    public SpannableString getTitleFormatted(Context context) {
        if (Title == null) {
            return new SpannableString("");
        }
        // Unboxes TotalLike, so a null count with a non-null title is not accepted; zero likes
        // show the bare title with no icons.
        if (TotalLike == 0) {
            return new SpannableString(Title);
        }

        // One full like icon per two likes (at most five), plus a half icon for an odd remainder
        int highlightTotal;
        // Caps full icons at five: 12 likes gives 6, capped to 5, and 11 likes gives exactly 5.
        if (TotalLike / 2 > 5) {
            highlightTotal = 5;
        } else {
            highlightTotal = (int) (TotalLike / 2);
        }
        // With five full icons already shown, the odd remainder is dropped. So 11 likes shows five
        // full icons and no half, and the half icon appears only for odd counts below 10.
        int half = (int) (TotalLike % 2);
        // The first en space is the visible gap between the title and the icons; it gets no span.
        StringBuilder stringBuilder = new StringBuilder("\u2002");
        for (int i = 0; i < highlightTotal; i++) {
            stringBuilder.append("\u2002");
        }
        // This must match the condition for the half-icon span below. Otherwise that span would
        // cover the first digit of the count, or there would be a slot with no icon.
        if (highlightTotal < 5 && half == 1) {
            stringBuilder.append("\u2002");
        }
        // The leading en space is the slot for the store icon placed at index 0.
        SpannableString spannable = new SpannableString("\u2002" + Title + stringBuilder + TotalLike);
        ImageSpan titleIcon = new ImageSpan(context, R.drawable.ic_store_deal, DynamicDrawableSpan.ALIGN_BASELINE);
        spannable.setSpan(titleIcon, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (int i = 1; i <= highlightTotal; i++) {
            ImageSpan like = new ImageSpan(context, R.drawable.ic_like_4, DynamicDrawableSpan.ALIGN_BASELINE);
            // Offsets skip the leading slot (1) and the separator (1), so icon i covers index
            // Title.length() + i + 1.
            spannable.setSpan(like, Title.length() + i + 1, Title.length() + i + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (highlightTotal < 5 && half == 1) {
            ImageSpan like = new ImageSpan(context, R.drawable.ic_like_3, DynamicDrawableSpan.ALIGN_BASELINE);
            // Placed right after the last full icon, at Title.length() + highlightTotal + 2.
            spannable.setSpan(like, Title.length() + highlightTotal + 2, Title.length() + highlightTotal + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        LikeCountSpan tvSpan = new LikeCountSpan(context);
        // Covers exactly the digits of the like count at the end of the text, for example two
        // characters for 15 likes.
        spannable.setSpan(tvSpan, spannable.length() - String.valueOf(TotalLike).length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
    public boolean isAllowShowBusinessLocation() {
        // Both flags must be present and equal to 1; any other value, or a null, hides the
        // business location.
        return ShowLocation != null
                && ShowLocation == 1
                && showBusiness != null
                && showBusiness == 1;
    }

    public String getListPriceFormatted() {
        // Unboxes ListPrice, so it must be non-null; zero or negative prices give "" and 25 gives
        // "$25".
        if (ListPrice > 0) {
            return "$" + ListPrice;
        }
        return "";
    }

    public String getSellPriceFormatted() {
        // Same rule as the list price: a non-null value is required, and only positive prices are
        // shown.
        if (SellPrice > 0) {
            return "$" + SellPrice;
        }
        return "";
    }

    /**
     * Copies every mapped field from the given post into this one, field by field, so references
     * other code holds to this object see the new data.
     */
    public void setDetailPost(DetailPost detailPost) {
        BusinessAddress = detailPost.BusinessAddress;
        BusinessCity = detailPost.BusinessCity;
        BusinessDescription = detailPost.BusinessDescription;
        BusinessId = detailPost.BusinessId;
        BusinessLat = detailPost.BusinessLat;
        BusinessLng = detailPost.BusinessLng;
        BusinessLocation = detailPost.BusinessLocation;
        BusinessName = detailPost.BusinessName;
        BusinessPhone = detailPost.BusinessPhone;
        BusinessProfileImage = detailPost.BusinessProfileImage;
        BusinessRank = detailPost.BusinessRank;
        BusinessSharingActivity = detailPost.BusinessSharingActivity;
        BusinessWebsite = detailPost.BusinessWebsite;
        CanClaim = detailPost.CanClaim;
        CanRate = detailPost.CanRate;
        // Comments replace the contents of this object's existing list, keeping the same list
        // instance; a missing incoming list leaves it empty.
        if (Comments != null) {
            // When both objects already share one list, clearing it would also empty the source
            // before addAll, so the copy is skipped.
            if (Comments != detailPost.Comments) {
                Comments.clear();
                if (detailPost.Comments != null) {
                    Comments.addAll(detailPost.Comments);
                }
            }
        } else {
            // This object had no list, so it now shares the incoming list instance, which may be
            // null; later changes through either post affect both.
            Comments = detailPost.Comments;
        }
        CommunityId = detailPost.CommunityId;
        CreatedTxt = detailPost.CreatedTxt;
        Excerpt = detailPost.Excerpt;
        ExpireDateTxt = detailPost.ExpireDateTxt;
        GlobalId = detailPost.GlobalId;
        Id = detailPost.Id;
        Lat = detailPost.Lat;
        ListPrice = detailPost.ListPrice;
        Lng = detailPost.Lng;
        LocationName = detailPost.LocationName;
        // Location photos follow the same replace-or-share rule as comments.
        if (LocationPhotos != null) {
            if (LocationPhotos != detailPost.LocationPhotos) {
                LocationPhotos.clear();
                if (detailPost.LocationPhotos != null) {
                    LocationPhotos.addAll(detailPost.LocationPhotos);
                }
            }
        } else {
            LocationPhotos = detailPost.LocationPhotos;
        }
        MessageId = detailPost.MessageId;
        Meta = detailPost.Meta;
        PartnerId = detailPost.PartnerId;
        PartnerPermission = detailPost.PartnerPermission;
        PartnerRelate = detailPost.PartnerRelate;
        // Photos follow the same replace-or-share rule as comments.
        if (Photos != null) {
            if (Photos != detailPost.Photos) {
                Photos.clear();
                if (detailPost.Photos != null) {
                    Photos.addAll(detailPost.Photos);
                }
            }
        } else {
            Photos = detailPost.Photos;
        }
        PosterBusinessAddress = detailPost.PosterBusinessAddress;
        PosterBusinessCity = detailPost.PosterBusinessCity;
        PosterBusinessDescription = detailPost.PosterBusinessDescription;
        PosterBusinessLat = detailPost.PosterBusinessLat;
        PosterBusinessLng = detailPost.PosterBusinessLng;
        PosterBusinessLocation = detailPost.PosterBusinessLocation;
        PosterBusinessName = detailPost.PosterBusinessName;
        PosterBusinessPhone = detailPost.PosterBusinessPhone;
        PosterBusinessProfileImage = detailPost.PosterBusinessProfileImage;
        PosterBusinessRank = detailPost.PosterBusinessRank;
        PosterBusinessSharingActivity = detailPost.PosterBusinessSharingActivity;
        PosterBusinessWebsite = detailPost.PosterBusinessWebsite;
        ReviewType = detailPost.ReviewType;
        SellPrice = detailPost.SellPrice;
        Sharing = detailPost.Sharing;
        ShowLocation = detailPost.ShowLocation;
        showBusiness = detailPost.showBusiness;
        Slug = detailPost.Slug;
        Sticky = detailPost.Sticky;
        this.Tags = detailPost.Tags;
        Text = detailPost.Text;
        Title = detailPost.Title;
        TotalComment = detailPost.TotalComment;
        TotalLike = detailPost.TotalLike;
        UserCity = detailPost.UserCity;
        UserFirstName = detailPost.UserFirstName;
        UserId = detailPost.UserId;
        UserLastName = detailPost.UserLastName;
        UserName = detailPost.UserName;
        UserProfileImage = detailPost.UserProfileImage;
        UserProfileName = detailPost.UserProfileName;
        UserRank = detailPost.UserRank;
        Visible = detailPost.Visible;
        WasBookmarked = detailPost.WasBookmarked;
        this.jobLocationName = detailPost.jobLocationName;
        this.jobContact = detailPost.jobContact;
        this.startDateTxt = detailPost.startDateTxt;
        this.startTime = detailPost.startTime;
        this.endTime = detailPost.endTime;
        // eventType is copied like the boxed fields, so a source whose JSON lacked the key sets it
        // back to 0.
        this.eventType = detailPost.eventType;
        this.address = detailPost.address;
        this.link = detailPost.link;
    }

    // Review type Event offline
    private static final int REVIEW_TYPE_EVENT_OFFLINE = 1;


}
