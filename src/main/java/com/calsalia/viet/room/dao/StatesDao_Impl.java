/*
 * Implements the state lookups with four fixed SQL statements. Each single-row finder binds its
 * one argument, reads only the first row and returns null when nothing matches, while getAll
 * copies every row in id order. All four map the id, country_id, state_code and state_name columns
 * into StatesDB the same way. Each closes its cursor and releases its statement in a finally
 * block, whether mapping succeeds or throws.
 */
package com.calsalia.viet.room.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.calsalia.viet.room.table.StatesDB;

import java.util.ArrayList;
import java.util.List;

public class StatesDao_Impl implements StatesDao {
  private final RoomDatabase __db;

  public StatesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public StatesDB findStateByFullName(String stateName) {
    // == is SQLite's equality operator, equivalent to =.
    final String _sql = "SELECT * FROM states WHERE state_name==?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null name binds NULL; state_name == NULL is never true, so the method returns null.
    if (stateName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, stateName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up once per call; a renamed column makes getColumnIndexOrThrow throw
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("country_id");
      final int _cursorIndexOfStateCode = _cursor.getColumnIndexOrThrow("state_code");
      final int _cursorIndexOfStateName = _cursor.getColumnIndexOrThrow("state_name");
      final StatesDB _result;
      // If several rows share a name, only the first one returned is mapped; if none match, the
      // result is null.
      if(_cursor.moveToFirst()) {
        _result = new StatesDB();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpCountryId;
        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        _result.setCountryId(_tmpCountryId);
        final String _tmpState_code;
        _tmpState_code = _cursor.getString(_cursorIndexOfStateCode);
        _result.setStateCode(_tmpState_code);
        final String _tmpState_name;
        _tmpState_name = _cursor.getString(_cursorIndexOfStateName);
        _result.setStateName(_tmpState_name);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StatesDB findStateByCode(String stateCode) {
    // Follows the same single-row pattern as the name lookup but matches on state_code; duplicate
    // codes yield only the first row.
    final String _sql = "SELECT * FROM states WHERE state_code==?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null code binds NULL and therefore matches no row, giving null.
    if (stateCode == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, stateCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("country_id");
      final int _cursorIndexOfStateCode = _cursor.getColumnIndexOrThrow("state_code");
      final int _cursorIndexOfStateName = _cursor.getColumnIndexOrThrow("state_name");
      final StatesDB _result;
      if(_cursor.moveToFirst()) {
        _result = new StatesDB();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpCountryId;
        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        _result.setCountryId(_tmpCountryId);
        final String _tmpState_code;
        _tmpState_code = _cursor.getString(_cursorIndexOfStateCode);
        _result.setStateCode(_tmpState_code);
        final String _tmpState_name;
        _tmpState_name = _cursor.getString(_cursorIndexOfStateName);
        _result.setStateName(_tmpState_name);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StatesDB findStateById(int stateId) {
    final String _sql = "SELECT * FROM states WHERE id==?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The int id is bound as a long with no null branch, since a primitive cannot be null.
    _statement.bindLong(1, stateId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("country_id");
      final int _cursorIndexOfStateCode = _cursor.getColumnIndexOrThrow("state_code");
      final int _cursorIndexOfStateName = _cursor.getColumnIndexOrThrow("state_name");
      final StatesDB _result;
      // An id with no matching row returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        _result = new StatesDB();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpCountryId;
        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        _result.setCountryId(_tmpCountryId);
        final String _tmpState_code;
        _tmpState_code = _cursor.getString(_cursorIndexOfStateCode);
        _result.setStateCode(_tmpState_code);
        final String _tmpState_name;
        _tmpState_name = _cursor.getString(_cursorIndexOfStateName);
        _result.setStateName(_tmpState_name);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StatesDB> getAll() {
    final String _sql = "SELECT * FROM states ORDER BY id";
    // Takes zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("country_id");
      final int _cursorIndexOfStateCode = _cursor.getColumnIndexOrThrow("state_code");
      final int _cursorIndexOfStateName = _cursor.getColumnIndexOrThrow("state_name");
      // Rows arrive in ascending id order, so list position follows id; an empty table gives an
      // empty list.
      final List<StatesDB> _result = new ArrayList<StatesDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StatesDB _item;
        _item = new StatesDB();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCountryId;
        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        _item.setCountryId(_tmpCountryId);
        final String _tmpState_code;
        _tmpState_code = _cursor.getString(_cursorIndexOfStateCode);
        _item.setStateCode(_tmpState_code);
        final String _tmpState_name;
        _tmpState_name = _cursor.getString(_cursorIndexOfStateName);
        _item.setStateName(_tmpState_name);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
