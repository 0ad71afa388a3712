package com.calsalia.viet.room.table;

import android.arch.b.b.a_2;
import android.arch.b.b.g;
import android.arch.b.b.p;
import android.support.annotation.af;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Row of the "states" table with an int key and an int country_id that is never null.
 */
@Data
@g(
        a = "states"
)
@NoArgsConstructor
@AllArgsConstructor

public class StatesDB {
    @a_2(
            a = "id"
    )
    @p
    @af
    private int id ;

    @a_2(
            a = "country_id"
    )
    @af
    private int countryId;

    @a_2(
            a = "state_code"
    )
    private String stateCode;

    @a_2(
            a = "state_name"
    )
    private String stateName;
}
