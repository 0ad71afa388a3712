package com.calsalia.viet.models;

import com.google.b.a.c_2;

import java.util.List;

import lombok.Data;

@Data
public class ZipCodeInfo {
    /**
     * Unlike the other fields, page carries no c_2 annotation.
     */
    private int page;
    @c_2(a = "total_page")
    private int totalPage;
    /**
     * The field is named cities but is annotated with "items".
     */
    @c_2(a = "items")
    private List<City> cities;
}
