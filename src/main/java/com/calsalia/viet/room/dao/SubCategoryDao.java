/*
 * Declares one query that returns every subcategory row, sorted by the name column.
 */
package com.calsalia.viet.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.calsalia.viet.room.table.SubCategoryDB;

import java.util.List;

@Dao
public interface SubCategoryDao {
    @Query("SELECT * FROM subcategory ORDER BY name")
    List<SubCategoryDB> getAll();
}
