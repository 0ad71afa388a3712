/*
 * Holds a user record decoded by Gson, with each field bound to a snake_case JSON key through
 * @SerializedName, and Lombok's @Data generates getters, setters, equals, hashCode and toString.
 * No logic lives here: callers fill it from JSON and read fields back. A key missing from the JSON
 * leaves an int field at 0 and a String field at null.
 */
package com.calsalia.viet.models;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class User {
    @SerializedName("first_name")
    private String firstName;

    @SerializedName("city")
    private String city;

    @SerializedName("zipcode")
    private String zipcode;

    @SerializedName("business_name")
    private String businessName;

    /**
     * Separate from businessId further down; each is filled from its own key, and nothing here
     * links the two.
     */
    @SerializedName("primary_business_id")
    private int primaryBusinessId;

    @SerializedName("point")
    private int point;

    @SerializedName("session_id")
    private String sessionId;

    @SerializedName("questions_answered")
    private int questionsAnswered;

    @SerializedName("notify_become_helpful_expert")
    private int notifyBecomeHelpfulExpert;

    @SerializedName("rank")
    private int rank;

    /**
     * expert_area of user for send invite
     */
    @SerializedName("expertise_area_txt")
    private String expertiseAreaTxt;

    @SerializedName("role_id")
    private int roleId;

    /**
     * The only boolean field, so Gson reads it as a JSON true or false, while the int fields take
     * whatever number is sent.
     */
    @SerializedName("require_code_to_create_network")
    private boolean requireCodeToCreateNetwork;

    @SerializedName("profile_name")
    private String profileName;

    @SerializedName("questions")
    private int questions;

    @SerializedName("total_wait_receive_partner")
    private int totalWaitReceivePartner;

    @SerializedName("already_request_helpful")
    private int alreadyRequestHelpful;

    @SerializedName("answers")
    private int answers;

    @SerializedName("total_wait_request_partner")
    private int totalWaitRequestPartner;

    /**
     * A primitive int, so a missing or null id stays 0 rather than null.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("total_business_partner")
    private int totalBusinessPartner;

    @SerializedName("profile_image")
    private String profileImage;

    @SerializedName("use_temp_password")
    private int useTempPassword;

    @SerializedName("sharings")
    private int sharings;

    @SerializedName("country_id")
    private int countryId;

    @SerializedName("business_id")
    private int businessId;

    @SerializedName("primary_business_relate")
    private int primaryBusinessRelate;

    @SerializedName("first_signin")
    private int firstSignin;

    @SerializedName("state_id")
    private int stateId;
}
