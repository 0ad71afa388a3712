package com.calsalia.viet.models.holder;

import com.google.b.a.c_2;
import com.calsalia.viet.models.Discussion;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality includes the inherited page, totalPage and timeElapsed fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DiscussionHolder extends BaseHolder {
    @c_2(a = "items")
    List<Discussion> discussions;

}
