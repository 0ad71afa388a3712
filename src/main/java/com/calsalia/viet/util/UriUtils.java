package com.calsalia.viet.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public final class UriUtils {

    private UriUtils() {
    }

    /**
     * The file path behind a picked image's Uri, or null when it has none: a file Uri gives its
     * path, a media content Uri or media document the data column of its MediaStore row; other
     * documents give null.
     */
    public static String getPath(Context context, Uri uri) {
        // A file Uri needs no query.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()))
            return uri.getPath();
        String selection = null;
        String[] selectionArgs = null;
        // DocumentsContract exists from API 19.
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            // Only media documents map to a MediaStore row; downloads and other providers give
            // null.
            if (!"com.android.providers.media.documents".equals(uri.getAuthority()))
                return null;
            // A media document id reads "image:123"; the number is the MediaStore row id.
            String[] id = DocumentsContract.getDocumentId(uri).split(":");
            // The document Uri is replaced by the images table, and the row is picked by its _ID.
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            selection = MediaStore.Images.Media._ID + "=?";
            // id[1] is the number after the colon, e.g. "123" from "image:123".
            selectionArgs = new String[] { id[1] };
        }
        Cursor cursor = context.getContentResolver().query(uri,
                new String[] { MediaStore.Images.Media.DATA }, selection, selectionArgs, null);
        if (cursor == null)
            return null;
        try {
            // The DATA column of the first row; no row gives null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // Closed on every path, including a null result.
            cursor.close();
        }
    }
}
