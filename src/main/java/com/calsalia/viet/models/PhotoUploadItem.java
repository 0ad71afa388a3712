/*
 * Describes one file for upload: its Uri, its file name, and separate success and error flags, all
 * set by the constructor.
 */
package com.calsalia.viet.models;

import android.net.Uri;

@lombok.Data
public class PhotoUploadItem  {
    private Uri uri;
    private String fileName;
    private boolean isSuccess,isError;
    public PhotoUploadItem(Uri uri, String fileName, boolean isSuccess, boolean isError){
        this.uri = uri;
        this.fileName = fileName;
        this.isSuccess = isSuccess;
        this.isError = isError;

    }
}
