package com.calsalia.viet.models;

import com.google.b.a.c_2;

import lombok.Data;

@Data
public class User {
    @c_2(a = "first_name")
    private String firstName;

    @c_2(a = "city")
    private String city;

    @c_2(a = "zipcode")
    private String zipcode;

    @c_2(a = "business_name")
    private String businessName;

    @c_2(a = "primary_business_id")
    private int primaryBusinessId;

    @c_2(a = "point")
    private int point;

    @c_2(a = "session_id")
    private String sessionId;

    @c_2(a = "questions_answered")
    private int questionsAnswered;

    @c_2(a = "notify_become_helpful_expert")
    private int notifyBecomeHelpfulExpert;

    @c_2(a = "rank")
    private int rank;

    /**
     * expert_area of user for send invite
     */
    @c_2(a = "expertise_area_txt")
    private String expertiseAreaTxt;

    @c_2(a = "role_id")
    private int roleId;

    @c_2(a = "require_code_to_create_network")
    private boolean requireCodeToCreateNetwork;

    @c_2(a = "profile_name")
    private String profileName;

    @c_2(a = "questions")
    private int questions;

    @c_2(a = "total_wait_receive_partner")
    private int totalWaitReceivePartner;

    @c_2(a = "already_request_helpful")
    private int alreadyRequestHelpful;

    @c_2(a = "answers")
    private int answers;

    @c_2(a = "total_wait_request_partner")
    private int totalWaitRequestPartner;

    /**
     * Being a primitive int, id starts at 0 on a new instance rather than null.
     */
    @c_2(a = "id")
    private int id;

    @c_2(a = "last_name")
    private String lastName;

    @c_2(a = "total_business_partner")
    private int totalBusinessPartner;

    @c_2(a = "profile_image")
    private String profileImage;

    /**
     * Flags such as this one and firstSignin are ints, while requireCodeToCreateNetwork is a
     * boolean, so callers must compare against numbers here.
     */
    @c_2(a = "use_temp_password")
    private int useTempPassword;

    @c_2(a = "sharings")
    private int sharings;

    @c_2(a = "country_id")
    private int countryId;

    @c_2(a = "business_id")
    private int businessId;

    @c_2(a = "primary_business_relate")
    private int primaryBusinessRelate;

    @c_2(a = "first_signin")
    private int firstSignin;

    @c_2(a = "state_id")
    private int stateId;
}
