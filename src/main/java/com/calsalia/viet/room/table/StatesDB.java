/*
 * Room entity for the states table, keyed by the int id, with a Lombok all-arguments constructor
 * taking id, countryId, stateCode and stateName in declaration order.
 */
package com.calsalia.viet.room.table;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Entity(
        tableName = "states"
)
@NoArgsConstructor
@AllArgsConstructor

public class StatesDB {
    @ColumnInfo(
            name = "id"
    )
    @PrimaryKey
    @NonNull
    private int id ;

    /**
     * No foreign key is declared, so Room does not check this value against any other table.
     */
    @ColumnInfo(
            name = "country_id"
    )
    @NonNull
    private int countryId;

    @ColumnInfo(
            name = "state_code"
    )
    private String stateCode;

    @ColumnInfo(
            name = "state_name"
    )
    private String stateName;
}
