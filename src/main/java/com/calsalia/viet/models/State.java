package com.calsalia.viet.models;

import com.google.b.a.c_2;

/**
 * Key names differ from the field names, except id, which has no annotation.
 */
@lombok.Data
public class State {
    int id;
    @c_2(a = "state_code")
    String stateCode;
    @c_2(a = "state_name")
    String stateName;
    @c_2(a = "total_region")
    int totalRegion;
}
