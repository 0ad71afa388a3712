/*
 * Defines the schema of a five-table SQLite database and opens it through Room, then hands out one
 * lazily built DAO per table. Opening goes through a RoomOpenHelper whose delegate creates the
 * tables and indexes on a fresh file, drops them, runs registered callbacks, and checks after a
 * migration that every table still matches the expected layout. The open callback stores the live
 * database and starts the invalidation tracker, which watches the same five tables the DAOs work
 * on. The clear method deletes all rows in one transaction, then checkpoints and compacts the
 * file. Each DAO getter shares the instance's monitor for its first build.
 */
package com.calsalia.viet.room;

import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

import com.calsalia.viet.room.dao.CategoryDao;
import com.calsalia.viet.room.dao.CategoryDao_Impl;
import com.calsalia.viet.room.dao.DraftDao;
import com.calsalia.viet.room.dao.DraftDao_Impl;
import com.calsalia.viet.room.dao.ParentCategoriesDao;
import com.calsalia.viet.room.dao.ParentCategoriesDao_Impl;
import com.calsalia.viet.room.dao.StatesDao;
import com.calsalia.viet.room.dao.StatesDao_Impl;
import com.calsalia.viet.room.dao.SubCategoryDao;
import com.calsalia.viet.room.dao.SubCategoryDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Room subclass bound to the abstract VietDatabase; every table name, column and index here has to
 * stay in step with the entity classes named in the migration error messages.
 */
public class VietDatabase_Impl extends VietDatabase {
  /**
   * Cached DAO instances, built on first request and reused afterwards; volatile lets the unlocked
   * read in each getter see a fully constructed object.
   */
  private volatile CategoryDao _categoryDao;

  private volatile ParentCategoriesDao _parentCategoriesDao;

  private volatile StatesDao _statesDao;

  private volatile SubCategoryDao _subCategoryDao;

  private volatile DraftDao _draftDao;

  @Override
  protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
    // The 3 is the schema version handed to Room; the first string must equal the hash written
    // into room_master_table below, and Room compares the stored value against it when the
    // database is opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Only runs on a new database file; IF NOT EXISTS leaves existing tables untouched, and an
        // INTEGER primary key makes `id` the rowid, so callers supply the value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `name_vi` TEXT, `image` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `parent_categories` (`p_id` INTEGER NOT NULL, `id` TEXT, `name` TEXT, `vi` TEXT, PRIMARY KEY(`p_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `states` (`id` INTEGER NOT NULL, `country_id` INTEGER NOT NULL, `state_code` TEXT, `state_name` TEXT, PRIMARY KEY(`id`))");
        // Here `id` is TEXT and not the key; rows are keyed by the integer `auto_id`, so the same
        // `id` text can occur in more than one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subcategory` (`auto_id` INTEGER NOT NULL, `id` TEXT NOT NULL, `name` TEXT, `parent_id` TEXT, `vi` TEXT, PRIMARY KEY(`auto_id`))");
        // The only table with AUTOINCREMENT, so SQLite assigns `id` and does not reuse values from
        // deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `drafts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `token` TEXT NOT NULL, `draft_key` TEXT NOT NULL, `draft_value` TEXT)");
        // The unique index allows at most one row per (token, draft_key) pair; a second insert of
        // the same pair fails unless the DAO uses a replace or ignore conflict strategy.
        _db.execSQL("CREATE UNIQUE INDEX `index_drafts_token_draft_key` ON `drafts` (`token`, `draft_key`)");
        _db.execSQL("CREATE  INDEX `index_drafts_draft_key` ON `drafts` (`draft_key`)");
        // The master table always holds a single row with id 42; INSERT OR REPLACE overwrites that
        // row instead of adding another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"09eb1770fb9577f02447400a791d4cb1\")");
      }

      @Override
      public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Only the five entity tables are dropped; SQLite removes the two drafts indexes with
        // their table, and room_master_table stays in place.
        _db.execSQL("DROP TABLE IF EXISTS `category`");
        _db.execSQL("DROP TABLE IF EXISTS `parent_categories`");
        _db.execSQL("DROP TABLE IF EXISTS `states`");
        _db.execSQL("DROP TABLE IF EXISTS `subcategory`");
        _db.execSQL("DROP TABLE IF EXISTS `drafts`");
      }

      @Override
      protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the null check skips the loop;
        // each callback's onCreate runs after createAllTables has built the schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker set up before user callbacks run, so
        // a callback that queries through this instance finds both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Validation builds the expected TableInfo for each table, reads the actual one from the
        // file with TableInfo.read, and compares them; the first mismatch throws and stops the
        // open.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsCategory = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(4);
        // Column arguments are name, declared type, NOT NULL flag and primary key position, where
        // 1 marks the single key column and 0 a plain column.
        _columnsCategory.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCategory.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", true, 0));
        _columnsCategory.put("name_vi", new android.arch.persistence.room.util.TableInfo.Column("name_vi", "TEXT", false, 0));
        _columnsCategory.put("image", new android.arch.persistence.room.util.TableInfo.Column("image", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesCategory = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoCategory = new android.arch.persistence.room.util.TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final android.arch.persistence.room.util.TableInfo _existingCategory = android.arch.persistence.room.util.TableInfo.read(_db, "category");
        // A difference in any column type, nullability, key position, foreign key or index fails
        // equality; for example, leaving `name_vi` NOT NULL after a migration would throw here.
        if (! _infoCategory.equals(_existingCategory)) {
          throw new IllegalStateException("Migration didn't properly handle category(com.calsalia.viet.room.table.CategoryDB).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsParentCategories = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(4);
        _columnsParentCategories.put("p_id", new android.arch.persistence.room.util.TableInfo.Column("p_id", "INTEGER", true, 1));
        _columnsParentCategories.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", false, 0));
        _columnsParentCategories.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", false, 0));
        _columnsParentCategories.put("vi", new android.arch.persistence.room.util.TableInfo.Column("vi", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysParentCategories = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesParentCategories = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoParentCategories = new android.arch.persistence.room.util.TableInfo("parent_categories", _columnsParentCategories, _foreignKeysParentCategories, _indicesParentCategories);
        final android.arch.persistence.room.util.TableInfo _existingParentCategories = android.arch.persistence.room.util.TableInfo.read(_db, "parent_categories");
        if (! _infoParentCategories.equals(_existingParentCategories)) {
          throw new IllegalStateException("Migration didn't properly handle parent_categories(com.calsalia.viet.room.table.ParentCategoriesDB).\n"
                  + " Expected:\n" + _infoParentCategories + "\n"
                  + " Found:\n" + _existingParentCategories);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsStates = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(4);
        _columnsStates.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsStates.put("country_id", new android.arch.persistence.room.util.TableInfo.Column("country_id", "INTEGER", true, 0));
        _columnsStates.put("state_code", new android.arch.persistence.room.util.TableInfo.Column("state_code", "TEXT", false, 0));
        _columnsStates.put("state_name", new android.arch.persistence.room.util.TableInfo.Column("state_name", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysStates = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesStates = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoStates = new android.arch.persistence.room.util.TableInfo("states", _columnsStates, _foreignKeysStates, _indicesStates);
        final android.arch.persistence.room.util.TableInfo _existingStates = android.arch.persistence.room.util.TableInfo.read(_db, "states");
        if (! _infoStates.equals(_existingStates)) {
          throw new IllegalStateException("Migration didn't properly handle states(com.calsalia.viet.room.table.StatesDB).\n"
                  + " Expected:\n" + _infoStates + "\n"
                  + " Found:\n" + _existingStates);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsSubcategory = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(5);
        _columnsSubcategory.put("auto_id", new android.arch.persistence.room.util.TableInfo.Column("auto_id", "INTEGER", true, 1));
        _columnsSubcategory.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", true, 0));
        _columnsSubcategory.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", false, 0));
        _columnsSubcategory.put("parent_id", new android.arch.persistence.room.util.TableInfo.Column("parent_id", "TEXT", false, 0));
        _columnsSubcategory.put("vi", new android.arch.persistence.room.util.TableInfo.Column("vi", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysSubcategory = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesSubcategory = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoSubcategory = new android.arch.persistence.room.util.TableInfo("subcategory", _columnsSubcategory, _foreignKeysSubcategory, _indicesSubcategory);
        final android.arch.persistence.room.util.TableInfo _existingSubcategory = android.arch.persistence.room.util.TableInfo.read(_db, "subcategory");
        if (! _infoSubcategory.equals(_existingSubcategory)) {
          throw new IllegalStateException("Migration didn't properly handle subcategory(com.calsalia.viet.room.table.SubCategoryDB).\n"
                  + " Expected:\n" + _infoSubcategory + "\n"
                  + " Found:\n" + _existingSubcategory);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsDrafts = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(4);
        _columnsDrafts.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDrafts.put("token", new android.arch.persistence.room.util.TableInfo.Column("token", "TEXT", true, 0));
        _columnsDrafts.put("draft_key", new android.arch.persistence.room.util.TableInfo.Column("draft_key", "TEXT", true, 0));
        _columnsDrafts.put("draft_value", new android.arch.persistence.room.util.TableInfo.Column("draft_value", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysDrafts = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        // Capacity 2 for the two indexes created in createAllTables; the boolean marks uniqueness
        // and the list gives column order, so (token, draft_key) must not be swapped.
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesDrafts = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(2);
        _indicesDrafts.add(new android.arch.persistence.room.util.TableInfo.Index("index_drafts_token_draft_key", true, Arrays.asList("token","draft_key")));
        _indicesDrafts.add(new android.arch.persistence.room.util.TableInfo.Index("index_drafts_draft_key", false, Arrays.asList("draft_key")));
        final android.arch.persistence.room.util.TableInfo _infoDrafts = new android.arch.persistence.room.util.TableInfo("drafts", _columnsDrafts, _foreignKeysDrafts, _indicesDrafts);
        final android.arch.persistence.room.util.TableInfo _existingDrafts = android.arch.persistence.room.util.TableInfo.read(_db, "drafts");
        // Drafts is the last table checked; if this check passes, every table matched and the
        // migration is accepted.
        if (! _infoDrafts.equals(_existingDrafts)) {
          throw new IllegalStateException("Migration didn't properly handle drafts(com.calsalia.viet.room.table.DraftsDB).\n"
                  + " Expected:\n" + _infoDrafts + "\n"
                  + " Found:\n" + _existingDrafts);
        }
      }
    }, "09eb1770fb9577f02447400a791d4cb1", "0636aac25e6a470c36a8a73fe694cd02");
    // The helper config carries only the context, the file name and the RoomOpenHelper above, so
    // schema creation, validation and callbacks all run through that one delegate.
    final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final android.arch.persistence.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the real tables; a table left out of this list would not notify
    // observers when its rows change.
    return new InvalidationTracker(this, "category","parent_categories","states","subcategory","drafts");
  }

  @Override
  public void clearAllTables() {
    // Clearing does blocking disk work, so calling it on the main thread throws before any row is
    // touched.
    super.assertNotMainThread();
    final android.arch.persistence.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction, so a failure midway rolls back and leaves every
      // table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `category`");
      _db.execSQL("DELETE FROM `parent_categories`");
      _db.execSQL("DELETE FROM `states`");
      _db.execSQL("DELETE FROM `subcategory`");
      _db.execSQL("DELETE FROM `drafts`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even on an exception, which keeps the transaction nesting balanced.
      super.endTransaction();
      // A full WAL checkpoint copies pending write-ahead log pages into the main file before
      // VACUUM; the cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so when this method was called within an outer
      // transaction the rows are still deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CategoryDao categoryDao() {
    // Fast path with no lock once the DAO exists; the check inside the synchronized block stops
    // two threads that both saw null from building two instances.
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      // All five getters lock on this same instance, so a first build in one getter can briefly
      // block a first build in another.
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public ParentCategoriesDao parentCategoriesDao() {
    // Same lazy, build-once pattern as categoryDao, holding one ParentCategoriesDao_Impl per
    // database instance.
    if (_parentCategoriesDao != null) {
      return _parentCategoriesDao;
    } else {
      synchronized(this) {
        if(_parentCategoriesDao == null) {
          _parentCategoriesDao = new ParentCategoriesDao_Impl(this);
        }
        return _parentCategoriesDao;
      }
    }
  }

  @Override
  public StatesDao statesDao() {
    // Same lazy, build-once pattern; the StatesDao_Impl is given this database, so its queries use
    // the helper created above.
    if (_statesDao != null) {
      return _statesDao;
    } else {
      synchronized(this) {
        if(_statesDao == null) {
          _statesDao = new StatesDao_Impl(this);
        }
        return _statesDao;
      }
    }
  }

  @Override
  public SubCategoryDao subCategoryDao() {
    // Same lazy, build-once pattern for the subcategory DAO.
    if (_subCategoryDao != null) {
      return _subCategoryDao;
    } else {
      synchronized(this) {
        if(_subCategoryDao == null) {
          _subCategoryDao = new SubCategoryDao_Impl(this);
        }
        return _subCategoryDao;
      }
    }
  }

  @Override
  public DraftDao draftDao() {
    // Same lazy, build-once pattern; the drafts DAO works under the unique (token, draft_key)
    // index checked during validation.
    if (_draftDao != null) {
      return _draftDao;
    } else {
      synchronized(this) {
        if(_draftDao == null) {
          _draftDao = new DraftDao_Impl(this);
        }
        return _draftDao;
      }
    }
  }
}
