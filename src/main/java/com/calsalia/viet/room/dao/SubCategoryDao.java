package com.calsalia.viet.room.dao;

import android.arch.b.b.b_2;
import android.arch.b.b.q;

import com.calsalia.viet.room.table.SubCategoryDB;

import java.util.List;

@b_2
public interface SubCategoryDao {
    /**
     * Returns all subcategories sorted by name with no filtering by parent.
     */
    @q(a = "SELECT * FROM subcategory ORDER BY name")
    List<SubCategoryDB> getAll();
}
