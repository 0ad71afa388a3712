/*
 * Room entity for the subcategory table, keyed by the int autoId rather than by the string id,
 * which is required but has no unique constraint; name, parentId and nameVi are optional strings.
 * The explicit constructor and id setter throw NullPointerException on a null id.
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
        tableName = "subcategory"
)
@NoArgsConstructor
public class SubCategoryDB {
    /**
     * autoGenerate is not set, so each caller must supply a distinct autoId.
     */
    @ColumnInfo(
            name = "auto_id"
    )
    @PrimaryKey
    @NonNull
    private int autoId ;

    @ColumnInfo(
            name = "id"
    )
    @NonNull
    private String id;

    @ColumnInfo(
            name = "name"
    )
    private String name;

    @ColumnInfo(
            name = "parent_id"
    )
    private String parentId;

    @ColumnInfo(
            name = "vi"
    )
    private String nameVi;

    public SubCategoryDB(@NonNull int autoId, @NonNull String id, String name, String parentId, String nameVi) {
        if (id == null) {
            throw new NullPointerException("id");
        }
        this.autoId = autoId;
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.nameVi = nameVi;
    }

    public void setId(@NonNull String id) {
        if (id == null) {
            throw new NullPointerException("id");
        }
        this.id = id;
    }
}
