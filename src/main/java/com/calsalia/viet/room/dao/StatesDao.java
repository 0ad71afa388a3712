/*
 * Declares lookups on the states table by full name, by code or by numeric id, each returning one
 * StatesDB, plus a list of all states ordered by id.
 */
package com.calsalia.viet.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.calsalia.viet.room.table.StatesDB;

import java.util.List;

@Dao
public interface StatesDao {
    @Query("SELECT * FROM states WHERE state_name==:stateName")
    StatesDB findStateByFullName(String stateName);

    @Query("SELECT * FROM states WHERE state_code==:stateCode")
    StatesDB findStateByCode(String stateCode);

    @Query("SELECT * FROM states WHERE id==:stateId")
    StatesDB findStateById(int stateId);

    @Query("SELECT * FROM states ORDER BY id")
    List<StatesDB> getAll();
}
