/*
 * Reads the whole subcategory table in name order and turns each row into a SubCategoryDB, copying
 * auto_id, id, name, parent_id and vi. The cursor and the acquired statement are freed in the
 * finally block.
 */
package com.calsalia.viet.room.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.calsalia.viet.room.table.SubCategoryDB;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryDao_Impl implements SubCategoryDao {
  private final RoomDatabase __db;

  public SubCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<SubCategoryDB> getAll() {
    final String _sql = "SELECT * FROM subcategory ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // auto_id is read as an int, while id and parent_id are read as strings to match the setter
      // types.
      final int _cursorIndexOfAutoId = _cursor.getColumnIndexOrThrow("auto_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
      // The vi column fills setNameVi; this string must match the column name exactly, or
      // getColumnIndexOrThrow throws.
      final int _cursorIndexOfNameVi = _cursor.getColumnIndexOrThrow("vi");
      final List<SubCategoryDB> _result = new ArrayList<SubCategoryDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubCategoryDB _item;
        _item = new SubCategoryDB();
        final int _tmpAutoId;
        _tmpAutoId = _cursor.getInt(_cursorIndexOfAutoId);
        _item.setAutoId(_tmpAutoId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpParent_id;
        _tmpParent_id = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParent_id);
        final String _tmpName_vi;
        _tmpName_vi = _cursor.getString(_cursorIndexOfNameVi);
        _item.setNameVi(_tmpName_vi);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally keeps the cursor from staying open when a setter throws partway through
      // the rows.
      _cursor.close();
      _statement.release();
    }
  }
}
