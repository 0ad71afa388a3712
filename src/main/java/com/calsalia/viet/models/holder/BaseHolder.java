package com.calsalia.viet.models.holder;

import com.google.b.a.c_2;

import lombok.Data;

@Data
class BaseHolder {
    @c_2(a = "page")
    private int page;

    @c_2(a = "total_page")
    private int totalPage;

    /**
     * Boxed, so this stays null unless set, while page and totalPage default to 0.
     */
    @c_2(a = "time_elapsed")
    private Long timeElapsed;


}
