/*
 * Gson data holder for an uploaded file's path, name and extension, read from snake_case JSON
 * keys.
 */
package com.calsalia.viet.models;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ImageUpload {
    @SerializedName("file_path")
    private String filePath;
    @SerializedName("file_name")
    private String fileName;
    @SerializedName("file_ext")
    private String fileExt;
}
