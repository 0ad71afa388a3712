package com.calsalia.viet.models.holder;

import com.google.b.a.c_2;
import com.calsalia.viet.models.Region;

import java.util.List;

import lombok.Data;

/**
 * Lombok's equals here leaves out the inherited page fields, so two holders with the same regions
 * but different pages compare equal.
 */
@Data
public class RegionHolder extends BaseHolder {
    @c_2(a = "items")
    private List<Region> regions;
}
