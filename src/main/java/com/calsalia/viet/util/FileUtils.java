package com.calsalia.viet.util;

import android.content.Intent;
import android.graphics.Bitmap;

import com.calsalia.viet.VietApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Saves the picture a camera result carries (the "data" bitmap of ACTION_IMAGE_CAPTURE) as a
     * JPEG in the app's cache and returns that file.
     */
    public static File getFile(Intent data) {
        // Only the small bitmap the camera puts in "data" is saved; that extra is present when no
        // EXTRA_OUTPUT was given.
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        // The timestamp gives each capture its own file in the cache.
        File file = new File(VietApplication.getInstance().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // JPEG quality 90 out of 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                // Closed even when compress fails.
                out.close();
            }
        } catch (IOException e) {
            // A write failure becomes unchecked, so callers get no IOException to handle.
            throw new IllegalStateException("Cannot save the camera picture", e);
        }
        return file;
    }
}
