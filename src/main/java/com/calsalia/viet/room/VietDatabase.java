/*
 * Provides one shared Room database over five entity tables, built through the RoomAsset builder,
 * with one DAO accessor per table. getInstance builds the instance on first use under a class-wide
 * lock and returns the same object afterwards. An upgrade from schema version 2 runs
 * MIGRATION_2_3, which adds the drafts table and its indexes.
 */
package com.calsalia.viet.room;

import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.support.annotation.NonNull;

import com.calsalia.viet.room.dao.CategoryDao;
import com.calsalia.viet.room.dao.DraftDao;
import com.calsalia.viet.room.dao.ParentCategoriesDao;
import com.calsalia.viet.room.dao.StatesDao;
import com.calsalia.viet.room.dao.SubCategoryDao;
import com.calsalia.viet.room.table.CategoryDB;
import com.calsalia.viet.room.table.DraftsDB;
import com.calsalia.viet.room.table.ParentCategoriesDB;
import com.calsalia.viet.room.table.StatesDB;
import com.calsalia.viet.room.table.SubCategoryDB;

/**
 * Working with Room
 */

@android.arch.persistence.room.Database(
        entities = {CategoryDB.class, ParentCategoriesDB.class,
                StatesDB.class, SubCategoryDB.class, DraftsDB.class},
        version = VietDatabase.DATABASE_VERSION,
        exportSchema = false)
public abstract class VietDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "viet.db";
    // Must equal the end version of the newest migration, because Room fails on upgrade when it
    // finds no migration path.
    static final int DATABASE_VERSION = 3;


    private static VietDatabase sVietDatabase = null;


    // Synchronized so that concurrent first calls build only one database, and the application
    // context is used so no Activity is held.
    public static synchronized VietDatabase getInstance(Context context) {
        if (null == sVietDatabase) {
            // Main-thread queries are allowed, so DAO calls need no background thread, and the
            // 2-to-3 migration is registered here.
            sVietDatabase = com.huma.room_for_asset.RoomAsset.databaseBuilder(context.getApplicationContext(), VietDatabase.class,
                    VietDatabase.DATABASE_NAME)
                    .allowMainThreadQueries()
                    .addMigrations(MIGRATION_2_3)
                    .build();
        }
        return sVietDatabase;
    }

    private static final android.arch.persistence.room.migration.Migration MIGRATION_2_3 =
            new android.arch.persistence.room.migration.Migration(2, 3) {
                @Override
                public void migrate(@NonNull android.arch.persistence.db.SupportSQLiteDatabase database) {
                    // These columns and constraints must match what Room expects for DraftsDB, or
                    // schema validation fails after migrating.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `drafts` " +
                            "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                            " `token` TEXT NOT NULL," +
                            " `draft_key` TEXT NOT NULL," +
                            " `draft_value` TEXT)");
                    // The unique index lets each token and draft_key pair appear at most once.
                    database.execSQL("CREATE UNIQUE INDEX `index_drafts_token_draft_key`" +
                            " ON `drafts` (`token`, `draft_key`)");
                    database.execSQL("CREATE  INDEX `index_drafts_draft_key` ON `drafts` (`draft_key`)");
                }
            };

    public abstract CategoryDao categoryDao();
    public abstract ParentCategoriesDao parentCategoriesDao();
    public abstract StatesDao statesDao();
    public abstract SubCategoryDao subCategoryDao();
    public abstract DraftDao draftDao();
}
