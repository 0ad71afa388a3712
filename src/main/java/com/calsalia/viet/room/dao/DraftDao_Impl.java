/*
 * Backs the draft store with concrete SQLite calls. The constructor builds one insertion adapter
 * and one shared delete statement, which are reused on every call. Each query method binds its
 * parameters, reads the cursor and copies rows into DraftsDB objects, closing the cursor and
 * releasing the statement in a finally block. insertOrModifyDraft wraps the inherited logic in a
 * database transaction, so the owner check, delete and insert it calls commit or roll back
 * together.
 */
package com.calsalia.viet.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.calsalia.viet.room.table.DraftsDB;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DraftDao_Impl extends DraftDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDraftsDB;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDraft;

  public DraftDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds one DraftsDB at a time into a single compiled INSERT statement that is reused for
    // every entity in the list.
    this.__insertionAdapterOfDraftsDB = new EntityInsertionAdapter<DraftsDB>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of an id of 0, so rows built without an id fall back to
        // the table's handling of a missing id, while a nonzero id is inserted as given. OR ABORT
        // makes a constraint violation fail the statement with an exception.
        return "INSERT OR ABORT INTO `drafts`(`id`,`token`,`draft_key`,`draft_value`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DraftsDB value) {
        // The id is always bound as a number. The three text columns bind NULL when the field is
        // null, because bindString does not accept a null value.
        stmt.bindLong(1, value.getId());
        if (value.getToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToken());
        }
        if (value.getDraftKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDraftKey());
        }
        if (value.getDraftValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDraftValue());
        }
      }
    };
    // This one compiled DELETE is reused across calls, so each acquire must be paired with a
    // release.
    this.__preparedStmtOfDeleteDraft = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM drafts WHERE token = ?";
        return _query;
      }
    };
  }

  @Override
  protected void insert(List<DraftsDB> drafts) {
    // Inserts the whole list in one transaction, so an exception on any row rolls back the rows
    // inserted before it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDraftsDB.insert(drafts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDraft(String token) {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDraft.acquire();
    __db.beginTransaction();
    try {
      // A null token binds NULL; because token = NULL is never true in SQL, nothing is deleted.
      if (token == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, token);
      }
      _stmt.executeUpdateDelete();
      // Only reaching this line commits; an exception skips it, and endTransaction then rolls
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDraft.release(_stmt);
    }
  }

  @Override
  public synchronized String insertOrModifyDraft(String token, Map<String, CharSequence> parameters) {
    // This transaction spans the single, deleteDraft and insert calls made by the super method.
    // Their own begin and end pairs nest inside it, so all of their writes commit only when this
    // outer transaction is marked successful.
    __db.beginTransaction();
    try {
      // A null result from the owner check still reaches setTransactionSuccessful; nothing has
      // been written on that path.
      String _result = super.insertOrModifyDraft(token, parameters);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DraftsDB> queryDraft(String token) {
    final String _sql = "SELECT * FROM drafts WHERE token = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (token == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, token);
    }
    // Reads outside any explicit transaction; the cursor is closed in finally whether or not
    // mapping succeeds.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfDraftKey = _cursor.getColumnIndexOrThrow("draft_key");
      final int _cursorIndexOfDraftValue = _cursor.getColumnIndexOrThrow("draft_value");
      // The capacity is preset to the row count. An unknown token yields an empty list, never
      // null.
      final List<DraftsDB> _result = new ArrayList<DraftsDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DraftsDB _item;
        _item = new DraftsDB();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _item.setToken(_tmpToken);
        final String _tmpDraftKey;
        _tmpDraftKey = _cursor.getString(_cursorIndexOfDraftKey);
        _item.setDraftKey(_tmpDraftKey);
        final String _tmpDraftValue;
        _tmpDraftValue = _cursor.getString(_cursorIndexOfDraftValue);
        _item.setDraftValue(_tmpDraftValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DraftsDB> getDraftTitles(String userId) {
    // The key constants are written into the text. The inner select finds tokens whose user_id row
    // equals the argument, and the outer select keeps only those tokens' post_title rows, highest
    // id first.
    final String _sql = "SELECT * FROM drafts WHERE token IN (SELECT token FROM drafts WHERE draft_key = 'user_id' AND draft_value = ?) AND draft_key = 'post_title' ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null userId binds NULL, which equals nothing, so the list comes back empty.
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfDraftKey = _cursor.getColumnIndexOrThrow("draft_key");
      final int _cursorIndexOfDraftValue = _cursor.getColumnIndexOrThrow("draft_value");
      final List<DraftsDB> _result = new ArrayList<DraftsDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DraftsDB _item;
        _item = new DraftsDB();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _item.setToken(_tmpToken);
        final String _tmpDraftKey;
        _tmpDraftKey = _cursor.getString(_cursorIndexOfDraftKey);
        _item.setDraftKey(_tmpDraftKey);
        final String _tmpDraftValue;
        _tmpDraftValue = _cursor.getString(_cursorIndexOfDraftValue);
        _item.setDraftValue(_tmpDraftValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DraftsDB single(String token, String field) {
    // The field is bound twice, at positions 2 and 3, because the SQL uses it twice. For
    // single("abc", "user_id") the filter becomes token='abc' AND ('user_id' IS NULL OR
    // draft_key='user_id'). A null field makes the IS NULL test true, so the key test is skipped.
    final String _sql = "SELECT * FROM drafts WHERE token = ? AND (? IS NULL OR draft_key = ?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (token == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, token);
    }
    if (field == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, field);
    }
    if (field == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, field);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfDraftKey = _cursor.getColumnIndexOrThrow("draft_key");
      final int _cursorIndexOfDraftValue = _cursor.getColumnIndexOrThrow("draft_value");
      final DraftsDB _result;
      // Only the first row is read, and LIMIT 1 keeps the cursor to at most one row; when nothing
      // matches, null is returned.
      if(_cursor.moveToFirst()) {
        _result = new DraftsDB();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _result.setToken(_tmpToken);
        final String _tmpDraftKey;
        _tmpDraftKey = _cursor.getString(_cursorIndexOfDraftKey);
        _result.setDraftKey(_tmpDraftKey);
        final String _tmpDraftValue;
        _tmpDraftValue = _cursor.getString(_cursorIndexOfDraftValue);
        _result.setDraftValue(_tmpDraftValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
