/*
 * Loads every parent category row in name order with a fixed query that has no parameters. It
 * copies each row's four columns into a new ParentCategoriesDB, then closes the cursor and
 * releases the statement.
 */
package com.calsalia.viet.room.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.calsalia.viet.room.table.ParentCategoriesDB;

import java.util.ArrayList;
import java.util.List;

public class ParentCategoriesDao_Impl implements ParentCategoriesDao {
  private final RoomDatabase __db;

  public ParentCategoriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<ParentCategoriesDB> getAll() {
    final String _sql = "SELECT * FROM parent_categories ORDER BY name";
    // Takes zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPId = _cursor.getColumnIndexOrThrow("p_id");
      // The id column is read as a string, unlike the integer p_id, so the entity keeps it as
      // text.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      // The column named vi fills the name_vi property. Renaming the column means changing this
      // string, or getColumnIndexOrThrow throws.
      final int _cursorIndexOfNameVi = _cursor.getColumnIndexOrThrow("vi");
      final List<ParentCategoriesDB> _result = new ArrayList<ParentCategoriesDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ParentCategoriesDB _item;
        _item = new ParentCategoriesDB();
        final int _tmpPId;
        _tmpPId = _cursor.getInt(_cursorIndexOfPId);
        _item.setPId(_tmpPId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpName_vi;
        _tmpName_vi = _cursor.getString(_cursorIndexOfNameVi);
        _item.setName_vi(_tmpName_vi);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
