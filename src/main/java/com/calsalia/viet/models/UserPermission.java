package com.calsalia.viet.models;

import com.google.b.a.c_2;

import lombok.Data;

@Data
public class UserPermission {
    /**
     * These constants are the known values of the status field below, 1 to 3.
     */
    public static final int STATUS_PHONE_IN_VALID = 1;
    public static final int STATUS_USER_UN_CONFIRM = 2;
    public static final int STATUS_RESEND_CODE = 3;

    @c_2(a = "can_post")
    private int canPost;

    @c_2(a = "has_valid_phone")
    private int hasValidPhone;

    @c_2(a = "status")
    private int status;

    @c_2(a = "phone")
    private String phone;
}
