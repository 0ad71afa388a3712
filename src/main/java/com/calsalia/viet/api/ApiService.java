/*
 * Declares the HTTP endpoints of the app's backend as a Retrofit interface: Retrofit builds the
 * implementation at runtime, and each method returns a Call that sends nothing until it is
 * executed or enqueued. GET methods put ids, page numbers and coordinates into path segments or
 * the query string. POST methods mostly send form-encoded fields, with one multipart image upload.
 * Each reply is converted into the declared response type. The interface holds no state of its
 * own, so calls do not need to run in any order.
 */
package com.calsalia.viet.api;

import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.api.response.BaseResponseList;
import com.calsalia.viet.api.response.BusinessDetailResponse;
import com.calsalia.viet.api.response.BusinessResponse;
import com.calsalia.viet.api.response.CreatePostResponse;
import com.calsalia.viet.api.response.DetailPostResponse;
import com.calsalia.viet.api.response.DiscussionResponse;
import com.calsalia.viet.api.response.FollowingResponse;
import com.calsalia.viet.api.response.ForgotPasswordResponse;
import com.calsalia.viet.api.response.MessageResponse;
import com.calsalia.viet.api.response.PermissionResponse;
import com.calsalia.viet.api.response.PostsResponse;
import com.calsalia.viet.api.response.ProfileResponse;
import com.calsalia.viet.api.response.RegionResponse;
import com.calsalia.viet.api.response.SignResponse;
import com.calsalia.viet.api.response.StateResponse;
import com.calsalia.viet.api.response.UploadImageResponse;
import com.calsalia.viet.api.response.ZipCodeResponse;
import com.calsalia.viet.models.Business;
import com.calsalia.viet.models.Community;
import com.calsalia.viet.models.FollowingBusiness;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Interface that will handle actual API calls.
 */
public interface ApiService {

    //region - Profile tab
    @GET(value = "/api/user/view/{userId}/{profileType}")
    Call<ProfileResponse> getUserProfile(@Path("userId") int userId, @Path("profileType") int profileType);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's own path,
     * while the paths starting with "/" replace that path and start at the host root.
     */
    @GET(value = "api/user/permission/post")
    Call<PermissionResponse> getPermission();

    /**
     * The page number becomes a path segment, so each page is a separate request; the caller
     * tracks which page comes next.
     */
    @GET(value = "/api/partner/list/{userId}/recent/all/{page}")
    Call<BaseResponseList<Community>> getRecentPartners(@Path("userId") long userId, @Path("page") int page);

    /**
     * The String userId is percent-encoded when it is put into the path, so a slash inside it
     * cannot add an extra path segment.
     */
    @GET(value = "/api/sharing/sent/{userId}/all/all/{page}")
    Call<PostsResponse> getUserPosts(@Path("userId") String userId, @Path("page") int page);

    @GET(value = "/api/question/sent/all/{userId}/{page}")
    Call<MessageResponse> getSentMessages(@Path("userId") int userId, @Path("page") int page);

    /**
     * Only the page varies; the other segments are fixed in the path string.
     */
    @GET(value = "/api/bookmark/list/sharing/0/{page}")
    Call<PostsResponse> getSavedPosts(@Path("page") int page);
    //endregion

    //region POST methods
    @FormUrlEncoded
    @POST(value = "/api/common/star")
    Call<BaseResponse> updateItem(@Field("contentId") String contentId, @Field("contentType") int contentType,
                                      @Field("value") int value);

    @FormUrlEncoded
    @POST(value = "/api/sharing/edit")
    Call<BaseResponse> updatePost(@Field("sharingType") int contentId, @Field("id") String contentType,
                                      @Field("sharing") int value, @Field("showBusiness") int value1,
                                      @Field("title") String title, @Field("text") String description,
                                      @Field("lat") Double lat, @Field("lng") Double lng,
                                      @Field("photos[]") ArrayList<String> photos, @Field("startDate") String startDate);

    /**
     * Form key names and their values must match what the bookmark endpoint expects; the command
     * string is passed through unchanged.
     */
    @FormUrlEncoded
    @POST(value = "/api/bookmark/update")
    Call<BaseResponse> updateBookmark(@Field("contentId") String contentId, @Field("contentType") int contentType,
                                         @Field("command") String command);

    @FormUrlEncoded
    @POST(value = "/api/common/vote")
    Call<BaseResponse> voteContent(@Field("contentId") String contentId, @Field("contentType") int contentType,
                                      @Field("command") String command);

    /**
     * The first parameter is sent under the key command, and a null partnerId leaves that field
     * out of the form body.
     */
    @FormUrlEncoded
    @POST(value = "/api/partner/update")
    Call<BaseResponse> updateBusinessRelation(@Field("command") String contentId, @Field("asBusiness") int asBusiness,
                                        @Field("partnerId") Long partnerId);

    @FormUrlEncoded
    @POST(value = "/api/bookmark/create")
    Call<BaseResponse> createBookmark(@Field("contentId") String contentId, @Field("contentType") int contentType);


    /**
     * The value posted as sharingId identifies the post, and the command field tells the sharing
     * update endpoint what to do with it.
     */
    @FormUrlEncoded
    @POST(value = "/api/sharing/update")
    Call<BaseResponse> deleteRecord(@Field("sharingId") String contentId, @Field("command") String contentType);


    /**
     * The String parameter is posted as receiverType, and the Long is posted as receiver.
     */
    @FormUrlEncoded
    @POST(value = "/api/partner/request")
    Call<BaseResponse> followBusiness(@Field("receiverType") String contentId, @Field("receiver") Long receiver);

    /**
     * Login form: Retrofit drops null fields, so a missing device token is simply absent from the
     * request rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST(value = "/api/user/login")
    Call<SignResponse> login(@Field("loginId") String loginId, @Field("password") String pass,
                                @Field("deviceToken") String deviceToken, @Field("clientId") String clientId);

    /**
     * lat and lng are boxed Doubles, so a sign-up without a location omits both fields instead of
     * sending zero.
     */
    @FormUrlEncoded
    @POST(value = "/api/user/register")
    Call<BaseResponse> signUp(@Field("firstName") String firstName, @Field("loginId") String loginId,
                                   @Field("password") String password,
                                   @Field("city") String city, @Field("zipCode") String zipCode,
                                   @Field("lat") Double lat, @Field("lng") Double lng);

    /**
     * socialId goes into the URL query string while the other values go into the form body; a null
     * socialId is dropped from the URL.
     */
    @FormUrlEncoded
    @POST(value = "/api/user/update")
    Call<BaseResponse> updateProfile(@Field("firstName") String firstName, @Field("lastName") String lastName,
                                     @Field("loginId") String loginId,
                                     @Field("city") String city, @Field("zipcode") String zipCode,
                                     @Query("socialId") String socialId);

    /**
     * stateId, countryId and onlineOnly are primitive ints, so they are always sent, as 0 if the
     * caller sets nothing; the String fields are dropped when null.
     */
    @FormUrlEncoded
    @POST(value = "/api/business/update")
    Call<BusinessDetailResponse> updateBusiness(@Field("name") String name, @Field("logo") String logo,
                                                   @Field("phone") String phone,
                                                   @Field("categoryId") String categoryId, @Field("address") String address,
                                                   @Field("city") String city, @Field("stateId") int stateId,
                                                   @Field("countryId") int countryId, @Field("zipcode") String zipCode,
                                                   @Field("onlineOnly") int onlineOnly, @Field("website") String website,
                                                   @Field("description") String description);


    /**
     * Same form fields as updateBusiness, plus invitationCode, posted to the create endpoint.
     */
    @FormUrlEncoded
    @POST(value = "/api/business/create")
    Call<BusinessDetailResponse> createBusiness(@Field("name") String name, @Field("logo") String logo,
                                                   @Field("phone") String phone,
                                                   @Field("categoryId") String categoryId, @Field("address") String address,
                                                   @Field("city") String city, @Field("stateId") int stateId,
                                                   @Field("countryId") int countryId, @Field("zipcode") String zipCode,
                                                   @Field("onlineOnly") int onlineOnly, @Field("website") String website,
                                                   @Field("description") String description,
                                                   @Field("invitationCode") String invitationCode);

    /**
     * The key for locality is spelled locatity and is sent exactly as written. businessId is a
     * boxed Long, so null leaves it out. Each entry of images becomes its own photos[] field, so a
     * list of three names sends photos[] three times.
     */
    @FormUrlEncoded
    @POST(value = "/api/sharing/create")
    Call<CreatePostResponse> createPost(@Field("sharingType") int contentType, @Field("locatity") String
            locality, @Field("sharing") int sharing,
                                              @Field("zipcode") String zipcode,
                                              @Field("showBusiness") int showBusiness,
                                              @Field("title") String title, @Field("text") String text,
                                              @Field("lat") Double lat, @Field("lng") Double lng,
                                              @Field("regionId") String regionId, @Field("expireDate") String expireDate,
                                              @Field("photos[]") List<String> images, @Field("businessId") Long businessId,
                                              @Field("jobLocationZipcode") String jobLocationZipcode,
                                              @Field("jobContact") String jobContact,
                                              @Field("startDate") String startDate);

    /**
     * Posts to the same URL as updateProfile, but sends only the description field plus the
     * socialId query parameter.
     */
    @FormUrlEncoded
    @POST(value = "/api/user/update")
    Call<BaseResponse> updateAboutMe(@Field("description") String contentId,
                                            @Query("socialId") String socialId);

    /**
     * Sends only loginId; the reply is parsed as ForgotPasswordResponse rather than BaseResponse.
     */
    @FormUrlEncoded
    @POST(value = "/api/user/password/forgot")
    Call<ForgotPasswordResponse> forgotPassword(@Field("loginId") String contentId);

    @FormUrlEncoded
    @POST(value = "/api/user/password")
    Call<BaseResponse> changePassword(@Field("oldPassword") String oldPassword,
                                         @Field("newPassword") String newPassword);

    /**
     * Exchanges an access token and social id for the same SignResponse type that the password
     * login returns.
     */
    @FormUrlEncoded
    @POST(value = "/api/user/facebook/login")
    Call<SignResponse> signInWithFacebook(@Field("clientId") String clientId,
                                            @Field("deviceToken") String deviceToken,
                                            @Field("accessToken") String accessToken,
                                            @Field("socialId") String socialId);

    /**
     * Posts only the active flag to the business edit endpoint and returns the full business
     * detail.
     */
    @FormUrlEncoded
    @POST(value = "/api/business/edit")
    Call<BusinessDetailResponse> activateBusiness(@Field("active") int active);

    /**
     * Posts the phone number to the permission sendCode endpoint.
     */
    @FormUrlEncoded
    @POST(value = "/api/user/permission/sendCode")
    Call<BaseResponse> submit(@Field("phone") String phone);

    /**
     * The method name differs from the endpoint: this call posts the code field to the permission
     * verifyCode endpoint.
     */
    @FormUrlEncoded
    @POST(value = "/api/user/permission/verifyCode")
    Call<BaseResponse> deleteItem(@Field("code") String code);
    //endregion

    //region GET methods
    @GET(value = "/api/sharing/view/{postId}")
    Call<DetailPostResponse> getDetailPost(@Path("postId") String postId);

    /**
     * countryId is a primitive int, so it is always appended as ?countryId=N.
     */
    @GET(value = "/api/common/states/list")
    Call<StateResponse> getStates(@Query("countryId") int countryId);

    /**
     * businessId fills the path segment; the reply uses the same type that createBusiness and
     * updateBusiness return.
     */
    @GET(value = "/api/business/view/{businessId}")
    Call<BusinessDetailResponse> getBusinessDetail(@Path("businessId") long businessId);

    /**
     * The specials segment selects offers, and exclude_specials in the next method selects the
     * rest of the business's sharing items; both are paged by the final segment.
     */
    @GET(value = "/api/sharing/business/{businessId}/all/specials/{page}")
    Call<BaseResponse> getBusinessOffers(@Path("businessId") long businessId, @Path("page") int page);

    @GET(value = "/api/sharing/business/{businessId}/all/exclude_specials/{page}")
    Call<DiscussionResponse> getBusinessDiscussions(@Path("businessId") long businessId, @Path("page") int page);

    /**
     * Regions are looked up by a state id, such as one picked from the getStates reply.
     */
    @GET(value = "/api/common/states/regions/list")
    Call<RegionResponse> getRegions(@Query("stateId") int stateId);

    @GET(value = "/api/posts/list?filter=local")
    @Headers(value = {"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    Call<PostsResponse> getPosts(@Query("keywords") String keywords, @Query("types") String types,
                                         @Query("lat") Double lat, @Query("lng") Double lng,
                                         @Query("regionId") String regionId, @Query("date") String date, @Query
                                                 ("page") int page);

    /**
     * Every value here is a path segment, so none may be null; Retrofit throws
     * IllegalArgumentException for a null path value. The doubles are written in Java's default
     * decimal text, so 37.0 becomes "37.0".
     */
    @GET(value = "/api/entity/list/local/{categoryId}/{entityFilter}/{page}/{lat}/{lng}/{mile}")
    Call<BusinessResponse> getLocalEntities(@Path("categoryId") String categoryId, @Path("entityFilter") String
            entityFilter, @Path("page") int page, @Path("lat") double lat, @Path("lng") double lng,
                                               @Path("mile") int mile);

    /**
     * Same as getLocalEntities with the keyword placed before categoryId. A space in the keyword
     * is percent-encoded as %20, and a slash is encoded too, so the path keeps eight segments.
     */
    @GET(value = "/api/entity/list/local/{keyword}/{categoryId}/{entityFilter}/{page}/{lat}/{lng}/{mile}")
    Call<BusinessResponse> searchLocalEntities(@Path("keyword") String keyword, @Path("categoryId") String
            categoryId, @Path("entityFilter") String entityFilter, @Path("page") int page, @Path("lat") double lat,
                                                  @Path("lng") double lng, @Path("mile") int mile);

    /**
     * The zip code is sent as a path segment and the reply is parsed into ZipCodeResponse.
     */
    @GET(value = "/api/common/city/list/{zipcode}")
    Call<ZipCodeResponse> lookupZipCode(@Path("zipcode") String zipcode);

    /**
     * The method name differs from the endpoint: this sends a GET to the invitation check URL with
     * the code as a query parameter.
     */
    @GET(value = "/api/common/invitation/check")
    Call<BaseResponse> addBusiness(@Query("code") String code);

    /**
     * Lists the partners of a business, parsed into a BaseResponseList of FollowingBusiness items,
     * one page per call.
     */
    @GET(value = "/api/partner/list/{businessId}/helpful/expert/{page}")
    Call<BaseResponseList<FollowingBusiness>> getBusinessFollowers(@Path("businessId") long businessId,
                                                                   @Path("page") int page);

    /**
     * The inbox has no user id in its path, unlike getSentMessages.
     */
    @GET(value = "/api/user/inbox/list/newest/{page}")
    Call<MessageResponse> getInboxMessages(@Path("page") int page);

    /**
     * userId here is a long, while getFollowingPartners takes an int.
     */
    @GET(value = "/api/user/following/list/{userId}/{page}")
    Call<FollowingResponse> getFollowingBusinesses(@Path("userId") long userId, @Path("page") int page);

    /**
     * Same URL template as getRecentPartners, but the reply is parsed as FollowingResponse instead
     * of a list of Community items.
     */
    @GET(value = "/api/partner/list/{userId}/recent/all/{page}")
    Call<FollowingResponse> getFollowingPartners(@Path("userId") int userId, @Path("page") int page);

    /**
     * The event, scope and types filters are fixed in the URL; only the coordinates are appended,
     * and as primitives they are always sent.
     */
    @GET(value = "/api/entities/list?event=festival&scope=local&types=business")
    Call<BusinessResponse> getBusinesses(@Query("lat") double lat, @Query("lng") double lng);
    //endregion

    @Multipart
    @POST(value = "/api/common/image/{type}")
    Call<UploadImageResponse> uploadImage(@Path("type") String type, @Part MultipartBody.Part to);

    //region Other POST methods
    @FormUrlEncoded
    @POST(value = "/api/question/create")
    Call<BaseResponse> postMessage(@Field("businessId") int businessId, @Field("expertId") int expertId,
                                         @Field("text") String text, @Field("callbackPhone") int callbackPhone,
                                         @Field("businessAreas") int businessAreas, @Field("sharing") int sharing,
                                         @Field("photos[]") ArrayList<String> photoNames);

    /**
     * questionId selects the question being answered, and each photo name is posted as its own
     * photos[] entry.
     */
    @FormUrlEncoded
    @POST(value = "/api/question/answer/create")
    Call<BaseResponse> replyQuestion(@Field("questionId") int questionId, @Field("text") String text,
                                       @Field("photos[]") ArrayList<String> photoNames);

    /**
     * Posts the shipping details with a token, and sends post ids and quantities as single strings
     * whose format is decided by the caller.
     */
    @FormUrlEncoded
    @POST(value = "/api/orders/create")
    Call<BaseResponse> placeOrder(@Field("shippingName") String shippingName,
                                      @Field("shippingAddress") String shippingAddress,
                                      @Field("shippingCity") String shippingCity,
                                      @Field("shippingStateCode") String shippingStateCode,
                                      @Field("shippingPostalCode") String shippingPostalCode,
                                      @Field("shippingPhone") String shippingPhone,
                                      @Field("token") String token,
                                      @Field("postIds") String postId,
                                      @Field("quantities") String quantity);

    /**
     * Every map entry becomes one form field, so the caller picks both keys and values.
     */
    @FormUrlEncoded
    @POST(value = "/api/partner/invite/all")
    Call<BaseResponse> inviteFriends(@FieldMap Map<String, String> fields);
    //endregion
}
