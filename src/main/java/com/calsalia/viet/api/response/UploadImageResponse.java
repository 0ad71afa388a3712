/*
 * Gson reads the answer's "data" object into an ImageUpload, next to the inherited message and
 * has_data.
 */
package com.calsalia.viet.api.response;

import com.calsalia.viet.models.ImageUpload;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class UploadImageResponse extends BaseResponse {
    @SerializedName("data")
    private ImageUpload data;
}
