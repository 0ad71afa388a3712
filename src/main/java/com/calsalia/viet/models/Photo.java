/*
 * Holds image metadata bound to JSON keys through Gson @SerializedName. The boxed Long fields stay
 * null when a key is absent, and @Parcel lets the object travel in a parcel.
 */
package com.calsalia.viet.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@lombok.Data
@Parcel
public class Photo {
    @SerializedName("content_id")
    protected Long ContentId;
    @SerializedName("height")
    protected Long Height;
    @SerializedName("id")
    protected Long Id;
    @SerializedName("img_path")
    protected String ImgPath;
    @SerializedName("version")
    protected Long Version;
    @SerializedName("width")
    protected Long Width;
}
