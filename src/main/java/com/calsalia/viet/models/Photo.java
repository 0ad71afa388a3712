package com.calsalia.viet.models;

import com.google.b.a.c_2;

import org.e.h;

/**
 * Field names are capitalized and differ from the snake_case keys in each annotation.
 */
@lombok.Data
@h
public class Photo {
    @c_2(a = "content_id")
    protected Long ContentId;
    @c_2(a = "height")
    protected Long Height;
    @c_2(a = "id")
    protected Long Id;
    @c_2(a = "img_path")
    protected String ImgPath;
    @c_2(a = "version")
    protected Long Version;
    @c_2(a = "width")
    protected Long Width;
}
