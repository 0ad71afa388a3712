package com.calsalia.viet.room.table;

import android.arch.b.b.a_2;
import android.arch.b.b.g;
import android.arch.b.b.p;
import android.support.annotation.af;

import org.e.h;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Row of "parent_categories" keyed by the int pId; the String id is a separate, nullable column,
 * and name_vi is stored under the column "vi".
 */
@Data
@h
@g(
        a = "parent_categories"
)
@NoArgsConstructor
@AllArgsConstructor
public class ParentCategoriesDB {
    @a_2(
            a = "p_id"
    )
    @p
    @af
    private int pId ;

    @a_2(
            a = "id"
    )
    private String id;

    @a_2(
            a = "name"
    )
    private String name;

    @a_2(
            a = "vi"
    )
    private String name_vi;
}
