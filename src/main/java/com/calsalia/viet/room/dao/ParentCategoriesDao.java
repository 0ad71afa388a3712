package com.calsalia.viet.room.dao;

import android.arch.b.b.b_2;
import android.arch.b.b.q;

import com.calsalia.viet.room.table.ParentCategoriesDB;

import java.util.List;

@b_2
public interface ParentCategoriesDao {
    @q(a = "SELECT * FROM parent_categories ORDER BY name")
    List<ParentCategoriesDB> getAll();
}
