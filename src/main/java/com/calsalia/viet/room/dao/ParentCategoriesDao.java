/*
 * Declares one query that returns every parent_categories row, sorted by the name column.
 */
package com.calsalia.viet.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.calsalia.viet.room.table.ParentCategoriesDB;

import java.util.List;

@Dao
public interface ParentCategoriesDao {
    @Query("SELECT * FROM parent_categories ORDER BY name")
    List<ParentCategoriesDB> getAll();
}
