/*
 * Room entity for the category table, holding an int primary key, a required name, an optional
 * name_vi and an optional image string; Lombok generates the accessors and the no-argument
 * constructor, while the hand-written constructor and name setter reject null.
 */
package com.calsalia.viet.room.table;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Entity(
        tableName = "category"
)
@NoArgsConstructor
public class CategoryDB {

    @ColumnInfo(
            name = "id"
    )
    @PrimaryKey
    @NonNull
    private int id ;

    @ColumnInfo(
            name = "name"
    )
    @NonNull
    private String name;

    @ColumnInfo(
            name = "name_vi"
    )
    private String name_vi;

    @ColumnInfo(
            name = "image"
    )
    private String image;

    public CategoryDB(@NonNull int id, @NonNull String name, String name_vi, String image) {
        // Rejects null up front so an object with a missing name never reaches the NOT NULL name
        // column.
        if (name == null) {
            throw new NullPointerException("name");
        }
        this.id = id;
        this.name = name;
        this.name_vi = name_vi;
        this.image = image;
    }

    public void setName(@NonNull String name) {
        if (name == null) {
            throw new NullPointerException("name");
        }
        this.name = name;
    }
}
