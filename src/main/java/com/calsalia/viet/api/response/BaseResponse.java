package com.calsalia.viet.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * What every server answer carries; an error answer is only this.
 */
@Data
@NoArgsConstructor
public class BaseResponse {
    /**
     * Error answers that lack this field get a status text from ApiCallback.errorOf.
     */
    @SerializedName("message")
    private String message;
    @SerializedName("has_data")
    private boolean hasData;

    public BaseResponse(String message) {
        this.message = message;
    }
}
