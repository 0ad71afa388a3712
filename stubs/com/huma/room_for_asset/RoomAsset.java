/*
 * Stand-in for the room-asset library (com.huma.room_for_asset), which no registry here serves.
 * Only the member the app calls: on first use it copies the prepackaged database from
 * assets/databases/ into the app's database folder, then hands on to Room's own builder.
 */
package com.huma.room_for_asset;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RoomAsset {
    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> klass, String name) {
        File file = context.getDatabasePath(name);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open("databases/" + name);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot copy databases/" + name + " from the assets", e);
            }
        }
        return Room.databaseBuilder(context, klass, name);
    }
}
