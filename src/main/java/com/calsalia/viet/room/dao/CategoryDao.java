package com.calsalia.viet.room.dao;

import android.arch.b.b.b_2;
import android.arch.b.b.q;

import com.calsalia.viet.room.table.CategoryDB;

import java.util.List;

@b_2
public interface CategoryDao {
    /**
     * The id list is expanded into one bind placeholder per element, so an empty array yields "IN
     * ()" and matches no rows.
     */
    @q(a = "SELECT * FROM category WHERE id IN (:categoryIds)")
    List<CategoryDB> loadAllByIds(int[] categoryIds);
}
