package com.calsalia.viet.room.table;

import android.arch.b.b.a_2;
import android.arch.b.b.g;
import android.arch.b.b.p;
import android.support.annotation.af;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Row of "subcategory" keyed by autoId; the String id must never be null, and nameVi is stored
 * under the column "vi".
 */
@Data
@g(
        a = "subcategory"
)
@NoArgsConstructor
public class SubCategoryDB {
    @a_2(
            a = "auto_id"
    )
    @p
    @af
    private int autoId ;

    @a_2(
            a = "id"
    )
    @af
    private String id;

    @a_2(
            a = "name"
    )
    private String name;

    @a_2(
            a = "parent_id"
    )
    private String parentId;

    @a_2(
            a = "vi"
    )
    private String nameVi;

    /**
     * Rejects a null id with NullPointerException("id") before any field is set, matching the
     * check in setId.
     */
    public SubCategoryDB(@af int autoId, @af String id, String name, String parentId, String nameVi) {
        if (id == null) {
            throw new NullPointerException("id");
        }
        this.autoId = autoId;
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.nameVi = nameVi;
    }

    public void setId(@af String id) {
        if (id == null) {
            throw new NullPointerException("id");
        }
        this.id = id;
    }
}
