/*
 * Declares one query that loads every category row whose id appears in a given array of ids.
 */
package com.calsalia.viet.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.calsalia.viet.room.table.CategoryDB;

import java.util.List;

@Dao
public interface CategoryDao {
    @Query("SELECT * FROM category WHERE id IN (:categoryIds)")
    List<CategoryDB> loadAllByIds(int[] categoryIds);
}
