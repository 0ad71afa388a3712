/*
 * Runs the category lookup by building an IN clause with one placeholder per requested id, binding
 * each id in order, and copying every returned row into a new CategoryDB. The SQL text depends on
 * the array length, so it is built on each call instead of being held as a fixed string.
 */
package com.calsalia.viet.room.dao;

import android.arch.persistence.room.util.StringUtil;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.calsalia.viet.room.table.CategoryDB;

import java.util.ArrayList;
import java.util.List;

public class CategoryDao_Impl implements CategoryDao {
  private final RoomDatabase __db;

  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<CategoryDB> loadAllByIds(int[] categoryIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM category WHERE id IN (");
    // A null array fails here with a NullPointerException before any SQL is built.
    final int _inputSize = categoryIds.length;
    // Appends one ? per id, so an array of three ids gives IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind positions start at 1, so the first id goes to position 1 and the last id to
    // position length.
    int _argIndex = 1;
    for (int _item : categoryIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved once, before the loop; if a column is missing,
      // getColumnIndexOrThrow throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfNameVi = _cursor.getColumnIndexOrThrow("name_vi");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final List<CategoryDB> _result = new ArrayList<CategoryDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoryDB _item_1;
        _item_1 = new CategoryDB();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item_1.setName(_tmpName);
        final String _tmpName_vi;
        _tmpName_vi = _cursor.getString(_cursorIndexOfNameVi);
        _item_1.setName_vi(_tmpName_vi);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item_1.setImage(_tmpImage);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
