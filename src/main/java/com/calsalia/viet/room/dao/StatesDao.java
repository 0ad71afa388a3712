package com.calsalia.viet.room.dao;

import android.arch.b.b.b_2;
import android.arch.b.b.q;

import com.calsalia.viet.room.table.StatesDB;

import java.util.List;

@b_2
public interface StatesDao {
    /**
     * Returns null when no state matches; with several matches only the first is used.
     */
    @q(a = "SELECT * FROM states WHERE state_name==:stateName")
    StatesDB findStateByFullName(String stateName);

    @q(a = "SELECT * FROM states WHERE state_code==:stateCode")
    StatesDB findStateByCode(String stateCode);

    /**
     * Every lookup returns at most one row; getAll keeps the id order.
     */
    @q(a = "SELECT * FROM states WHERE id==:stateId")
    StatesDB findStateById(int stateId);

    @q(a = "SELECT * FROM states ORDER BY id")
    List<StatesDB> getAll();
}
