/*
 * Holds can_post, has_valid_phone, status and phone as Gson decodes them, with Lombok @Data
 * generating the accessors.
 */
package com.calsalia.viet.models;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class UserPermission {
    /**
     * Three named codes, 1 to 3; the class never reads them, so callers compare them against
     * status.
     */
    public static final int STATUS_PHONE_IN_VALID = 1;
    public static final int STATUS_USER_UN_CONFIRM = 2;
    public static final int STATUS_RESEND_CODE = 3;

    @SerializedName("can_post")
    private int canPost;

    @SerializedName("has_valid_phone")
    private int hasValidPhone;

    @SerializedName("status")
    private int status;

    @SerializedName("phone")
    private String phone;
}
