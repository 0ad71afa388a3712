package com.calsalia.viet.room.table;

import android.arch.b.b.a_2;
import android.arch.b.b.g;
import android.arch.b.b.p;
import android.support.annotation.af;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Row of the "category" table; name must never be null, so both the constructor and setter reject
 * null with NullPointerException("name").
 */
@Data
@g(
        a = "category"
)
@NoArgsConstructor
public class CategoryDB {

    @a_2(
            a = "id"
    )
    @p
    @af
    private int id ;

    @a_2(
            a = "name"
    )
    @af
    private String name;

    @a_2(
            a = "name_vi"
    )
    private String name_vi;

    @a_2(
            a = "image"
    )
    private String image;

    /**
     * Checks name before assigning any field, so a rejected call leaves no partial state.
     */
    public CategoryDB(@af int id, @af String name, String name_vi, String image) {
        if (name == null) {
            throw new NullPointerException("name");
        }
        this.id = id;
        this.name = name;
        this.name_vi = name_vi;
        this.image = image;
    }

    public void setName(@af String name) {
        if (name == null) {
            throw new NullPointerException("name");
        }
        this.name = name;
    }
}
