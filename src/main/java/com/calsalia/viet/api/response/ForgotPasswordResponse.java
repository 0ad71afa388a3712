package com.calsalia.viet.api.response;

/**
 * Nothing of it is read beyond the message.
 */
public class ForgotPasswordResponse extends BaseResponse {
}
