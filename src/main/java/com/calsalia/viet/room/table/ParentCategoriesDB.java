/*
 * Room entity for parent_categories keyed by the int pId, which Parceler can also pass between
 * components through ParentCategoriesDB$$Parcelable; that adapter needs the no-argument
 * constructor and these exact field names.
 */
package com.calsalia.viet.room.table;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Parcel
@Entity(
        tableName = "parent_categories"
)
@NoArgsConstructor
@AllArgsConstructor
public class ParentCategoriesDB {
    @ColumnInfo(
            name = "p_id"
    )
    @PrimaryKey
    @NonNull
    private int pId ;

    @ColumnInfo(
            name = "id"
    )
    private String id;

    @ColumnInfo(
            name = "name"
    )
    private String name;

    /**
     * Stored in the column vi, not name_vi.
     */
    @ColumnInfo(
            name = "vi"
    )
    private String name_vi;
}
